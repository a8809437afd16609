/*
 * Dialog button handler for OneSplashActivity. It calls finish, which closes only the splash
 * activity, unlike the exit handler that uses finishAffinity.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.garbetra.gamehub.activities.OneSplashActivity;

public class SplashFinishClickListener implements DialogInterface.OnClickListener {

    /**
     * This class listen and handle click
     * On finish button.
     */

    public final OneSplashActivity activity;

    public SplashFinishClickListener(OneSplashActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
