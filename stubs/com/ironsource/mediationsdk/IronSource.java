// Stand-in for the ironSource mediation SDK (com.ironsource.mediationsdk.IronSource), which can't
// be had here: only the member InitSdkTask calls, which hands it the survey SDK's callbacks with the
// host activity.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

public class IronSource {

    public static void j(Object callbacks, Activity activity) {
        Log.d("IronSource", "init for " + activity.getClass().getSimpleName());
    }
}
