// Stand-in for the Vungle ads SDK's entry class (com.vungle.warren.Vungle), which can't be had
// here: only the member ReconfigureJob calls.
package com.vungle.warren;

import android.util.Log;

public class Vungle {

    public static void reConfigure() {
        Log.d("Vungle", "reConfigure");
    }
}
