/*
 * Runnable that turns the main activity's close button back on, labels it "Close" and paints it
 * with the accent color. It changes views, so it has to run on the main thread.
 */
package app.callbacks;

import com.garbetra.gamehub.R;
import com.garbetra.gamehub.activities.MainActivity;

public class CloseButtonEnabler implements Runnable {

    public final MainActivity activity;

    public CloseButtonEnabler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.closeButton.setEnabled(true);
        activity.closeButton.setText("Close");
        activity.closeButton.setBackgroundColor(activity.getResources().getColor(R.color.colorAccent));
    }
}
