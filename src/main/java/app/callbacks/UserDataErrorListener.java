/*
 * Turns a failed request on the splash screen into a modal dialog with two ways out: try again
 * restarts the splash, and cancel closes it.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garbetra.gamehub.R;
import com.garbetra.gamehub.activities.OneSplashActivity;

/**
 * Every Volley error on the splash is reported as no network connection, whatever its cause.
 */
public class UserDataErrorListener implements Response.ErrorListener {
    public final OneSplashActivity activity;

    public UserDataErrorListener(OneSplashActivity activity) {
        this.activity = activity;
    }

    @Override
        public void onErrorResponse(VolleyError error) {

            // The error's details go only to the info log.
            Log.i("ExampleStudio Volley Error: ", ""+error);

            // The builder takes the activity, not the application context, because an AlertDialog
            // needs an activity window to show in.
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            dialog.setTitle(activity.getResources().getString(R.string.txt_whoops));
            dialog.setMessage(activity.getResources().getString(R.string.txt_no_network_connection_found));
            // Cannot be dismissed without a choice, so the splash never stays open behind a closed
            // dialog.
            dialog.setCancelable(false);
            dialog.setPositiveButton(activity.getResources().getString(R.string.txt_try_again), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // finish only schedules this activity's end, so startActivity can still be
                    // called on it right after.
                    activity.finish();

                    // Restarting with the same intent runs the splash and its request again from
                    // the start.
                    activity.startActivity(activity.getIntent());
                }
            }).setNegativeButton(activity.getResources().getString(R.string.txt_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                    // Cancel closes the dialog and then leaves the splash.
                    activity.finish();
                }
            }).show();
        }
    }
