/*
 * Volley error callback for the withdrawal types request started from Recycler. It logs the error
 * at error level and dismisses the progress dialog it was given, leaving the list of redeem items
 * as it was.
 */
package app.callbacks;

import android.app.ProgressDialog;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garbetra.gamehub.activities.Recycler;

public class WithdrawalTypesErrorListener implements Response.ErrorListener {

    /**
     * This class listen and handle errors that exists
     * During send request and get response from server
     * For Recycler.
     */

    public final Recycler recycler;
    public final ProgressDialog dialog;

    public WithdrawalTypesErrorListener(Recycler recycler, ProgressDialog dialog) {

        this.recycler = recycler;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // Log error and close dialog
        Log.e("Volley", error.toString());
        // Dismissing here keeps the dialog from staying on screen after a failed load.
        dialog.dismiss();
    }
}
