/*
 * Decides when the reward dialog of a ShowWebViewContentActivity appears, reading timing values
 * from the activity's bundle and writing each computed value back onto the activity's fields.
 * Without play_game_time the dialog opens at once; once the play period is over it opens
 * immediately, otherwise a Handler posts it shortly before the period ends. The last two paths
 * share the activity's dialogShown flag, so between them the dialog opens only once. The
 * activity's bundle and cal must be non-null when run is called.
 */
package app.callbacks;

import android.os.Handler;
import android.widget.Toast;

import com.garbetra.gamehub.activities.ShowWebViewContentActivity;
import com.garbetra.gamehub.utils.AppController;

public class PlayGameTimer implements Runnable {
    public final ShowWebViewContentActivity activity;

    public PlayGameTimer(ShowWebViewContentActivity activity){
        this.activity=activity;
    }


    @Override
    public void run() {

        if (activity.bundle.containsKey("play_game_time")) {

            // Both bundle values are strings; a non-numeric one makes the parse throw
            // NumberFormatException, which run does not catch. Without the key the offset defaults
            // to 30 seconds.
            if (activity.bundle.containsKey("time_difference_offset")) {
                activity.timeDifferenceOffset =
                        Integer.parseInt(activity.bundle.getString("time_difference_offset"));
            } else {
                activity.timeDifferenceOffset = 30;
            }

            activity.playGameTime = Long.parseLong(activity.bundle.getString("play_game_time"));

            // Example: play_game_time 120 with savedTransId 1000 gives a total of 1120, which is
            // compared below against the current time in whole seconds.
            activity.playGameTimeTotal = activity.playGameTime + activity.savedTransId;
            activity.currentTime = activity.cal.getTimeInMillis() / 1000;
            if (activity.currentTime < activity.playGameTimeTotal) {

                if (((AppController) activity.getApplication()).debugging != null &&
                        ((AppController) activity.getApplication()).debugging.equals("1")) {

                    Toast.makeText(activity, "dialogRewardedLoaded" +
                            "\nelse currentTime > playGameTimeTotal", Toast.LENGTH_SHORT).show();

                }

                // Seconds remaining; with total 1120 and current time 1000 this is 120, so offset
                // 30 posts the dialog (120 - 30) * 1000 = 90000 ms later. When fewer seconds
                // remain than the offset, Handler treats the negative delay as zero.
                activity.timeDifference = activity.playGameTimeTotal - activity.currentTime;
                activity.alarmPending = true;

                activity.stopHandler = new Handler();
                activity.pendingRunnable = new Runnable() {
                    @Override
                    public void run() {

                        if (!activity.dialogShown) {

                            activity.dialogShown = true;

                            if (((AppController) activity.getApplication()).debugging != null &&
                                    ((AppController) activity.getApplication()).debugging.equals("1")) {

                                Toast.makeText(activity, "dialogRewardedLoaded" +
                                        "\nmDifferenceHandler", Toast.LENGTH_SHORT).show();

                            }

                            activity.showRewardDialog();
                        }

                    }
                };

                // fire the offset (in seconds) before the remaining time runs out
                activity.stopHandler.postDelayed(activity.pendingRunnable, (activity.timeDifference - activity.timeDifferenceOffset) * 1000);

            } else {

                if (((AppController) activity.getApplication()).debugging != null &&
                        ((AppController) activity.getApplication()).debugging.equals("1")) {

                    Toast.makeText(activity, "dialogRewardedLoaded" +
                            "\nelse currentTime < playGameTimeTotal", Toast.LENGTH_SHORT).show();

                }

                if (!activity.dialogShown) {

                    activity.dialogShown = true;

                    activity.showRewardDialog();

                }

            }

        } else {

            if (((AppController) activity.getApplication()).debugging != null &&
                    ((AppController) activity.getApplication()).debugging.equals("1")) {

                Toast.makeText(activity, "dialogRewardedLoaded" +
                        "\nelse play_game_time", Toast.LENGTH_SHORT).show();

            }

            activity.showRewardDialog();

        }



    }

}
