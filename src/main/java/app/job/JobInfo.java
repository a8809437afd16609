package app.job;

import android.os.Bundle;
import android.util.Log;

/**
 * The JobInfo is the data object which is passed to define how the Job is scheduled and what are
 * the parameters for it.
 */
public class JobInfo implements Cloneable {

    public final String tag;
    public boolean recurring;
    public Bundle extras = new Bundle();
    public long startDelay;
    public long intervalMs;
    public long flexMs;
    /**
     * Defaults for factories that leave them unset: networkType 1, backoffPolicy 2, no flags.
     */
    public int networkType = 1;
    public int backoffPolicy = 2;
    public int flags = 0;

    /**
     * Creates a JobInfo
     *
     * @param tag the identifier of the Job
     */
    public JobInfo(String tag) {
        this.tag = tag;
    }

    /**
     * Returns a copy of this JobInfo, or null if it can't be cloned
     */
    public JobInfo copy() {
        try {
            // Object.clone is shallow, so the copy shares the same extras Bundle. Changing one's
            // extras changes the other's.
            return (JobInfo) this.clone();
        } catch (CloneNotSupportedException e) {
            Log.e("JobInfo", Log.getStackTraceString(e));
            return null;
        }
    }
}
