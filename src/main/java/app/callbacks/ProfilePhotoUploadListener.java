/*
 * Handles the server's text reply to a profile photo upload. On "Success" it stores the new image
 * name in the application object, then restarts the app from its launcher entry with CLEAR_TOP.
 * Any other reply is shown as a toast, and the upload button is enabled again for another try.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.garbetra.gamehub.R;
import com.garbetra.gamehub.activities.UploadProfilePhotoActivity;
import com.garbetra.gamehub.utils.AppController;

public class ProfilePhotoUploadListener implements Response.Listener {

    /**
     * This class listen and handle events of
     * StringRequest For Upload User Photo.
     */

    public final UploadProfilePhotoActivity activity;

    public ProfilePhotoUploadListener(UploadProfilePhotoActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {

        // Create response string
        String msg = ((String) response).toString();

        // Check upload image status
        if (msg.equals("Success")) {

            // Only the exact string "Success" counts as a successful upload.
            Toast.makeText(activity, R.string.txt_your_profile_photo_has_been_changed_successfully,
                    Toast.LENGTH_LONG).show();

            ((AppController) activity.getApplication()).userImage = activity.imageName;

            // The launch intent for the app's own package brings up the launcher activity.
            // FLAG_ACTIVITY_CLEAR_TOP drops any activities above it if it is already in the task.
            Intent intent = activity.getPackageManager()
                    .getLaunchIntentForPackage(activity.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();

        } else {

            // The server's text is shown as the toast message as-is.
            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
            activity.uploadButton.setEnabled(true);
        }
        // This runs in both branches, even after finish has been called.
        activity.progressWheel.setVisibility(View.GONE);
    }
}
