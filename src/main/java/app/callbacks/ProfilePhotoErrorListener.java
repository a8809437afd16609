/*
 * Volley error callback for UploadProfilePhotoActivity. It shows the error text in a toast, hides
 * the progress wheel and re-enables the upload button so the user can try again.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garbetra.gamehub.activities.UploadProfilePhotoActivity;

public class ProfilePhotoErrorListener implements Response.ErrorListener {

    /**
     * This class listen and handle errors that exists
     * During send request and get response from server
     * For UploadProfilePhotoActivity.
     */

    public final UploadProfilePhotoActivity activity;

    public ProfilePhotoErrorListener(UploadProfilePhotoActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // Display Error Message to user
        Toast.makeText(activity, "Error: " + error, Toast.LENGTH_LONG).show();
        activity.progressWheel.setVisibility(View.GONE);
        // This mirrors the failure branch of ProfilePhotoUploadListener, which also re-enables the
        // button when the server rejects the upload.
        activity.uploadButton.setEnabled(true);
    }
}
