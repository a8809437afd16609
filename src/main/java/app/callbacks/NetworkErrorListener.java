/*
 * On any Volley error for the content link screen, logs the error and shows a dialog offering to
 * try again or give up. Try again finishes the activity and restarts it with its original intent,
 * so the screen and its requests start over. Cancel closes the dialog and finishes the activity.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garbetra.gamehub.R;
import com.garbetra.gamehub.activities.OneContentLinkActivity;

public class NetworkErrorListener implements Response.ErrorListener {

    public final OneContentLinkActivity activity;

    public NetworkErrorListener(OneContentLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.i("Acme Volley Error: ", "" + volleyError);

        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle(activity.getResources().getString(R.string.txt_whoops));
        dialog.setMessage(activity.getResources().getString(R.string.txt_no_network_connection_found));
        // The back key and taps outside the dialog cannot dismiss it, so the user has to pick one
        // of the two buttons.
        dialog.setCancelable(false);

        dialog.setPositiveButton(activity.getResources().getString(R.string.txt_try_again), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // finish only schedules the end of the activity, so startActivity still runs
                // afterwards with the same intent.
                activity.finish();
                activity.startActivity(activity.getIntent());
            }
        });

        dialog.setNegativeButton(activity.getResources().getString(R.string.txt_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                activity.finish();
            }
        });

        dialog.create().show();
    }
}
