/*
 * Responds to a failed splash-screen request with the same non-cancelable no-network dialog as
 * SplashNoNetworkDialogListener, built from string resources. The try-again button restarts
 * OneSplashActivity from its own intent so the splash work runs again, and the cancel button
 * dismisses the dialog and finishes the activity.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garbetra.gamehub.R;
import com.garbetra.gamehub.activities.OneSplashActivity;

public class SplashNoNetworkListener implements Response.ErrorListener {
    public final OneSplashActivity activity;

    public SplashNoNetworkListener(OneSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.i("Northwind Volley Error: ", "" + error);

        AlertDialog.Builder builder =
                new AlertDialog.Builder(activity);
        String dialogTitle = activity.getResources().getString(R.string.txt_whoops);
        builder.setTitle(dialogTitle);
        String dialogMsg = activity.getResources().getString(R.string.txt_no_network_connection_found);
        builder.setMessage(dialogMsg);
        // With cancelable false, the back key and outside taps do nothing, so the dialog ends only
        // through one of its buttons.
        builder.setCancelable(false);
        builder.setPositiveButton(activity.getResources().getString(R.string.txt_try_again),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                        activity.startActivity(activity.getIntent());
                    }
                });
        builder.setNegativeButton(activity.getResources().getString(R.string.txt_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is closed before its activity finishes.
                        dialog.cancel();
                        activity.finish();
                    }
                });
        builder.create().show();
    }
}
