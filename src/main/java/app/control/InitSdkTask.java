/*
 * Runnable that passes its activity, with a holder-supplied argument, to IronSource.j, then
 * initializes the shared controller and shows its panel with false; the three steps run in that
 * fixed order.
 */
package app.control;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;

public final class InitSdkTask implements Runnable {

    public final Activity activity;

    public InitSdkTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        IronSource.j(SdkHolder.getIronSourceArgument(), activity);
        SdkHolder.getController().initialize();
        SdkHolder.getController().showPanel(false);
    }
}
