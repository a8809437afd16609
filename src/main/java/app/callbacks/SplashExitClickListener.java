/*
 * Dialog button handler for OneSplashActivity. It calls finishAffinity, which closes the splash
 * activity along with the activities below it in the task that share its affinity.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.garbetra.gamehub.activities.OneSplashActivity;

public class SplashExitClickListener implements DialogInterface.OnClickListener {

    /**
     * This class listen and handle click
     * On exit button.
     */

    public final OneSplashActivity activity;

    public SplashExitClickListener(OneSplashActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finishAffinity();
    }
}
