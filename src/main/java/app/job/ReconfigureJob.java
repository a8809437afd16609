/*
 * Recurring job that carries an app id and, when run with one, calls Vungle.reConfigure(). The
 * handler is only checked for null, and none of its methods are used.
 */
package app.job;

import android.os.Bundle;

import com.vungle.warren.Vungle;

public class ReconfigureJob implements Job {

    public static final String TAG = "c.q.a.d1.h";

    public ReconfigureHandler reconfigureHandler;

    public ReconfigureJob(ReconfigureHandler reconfigureHandler) {
        this.reconfigureHandler = reconfigureHandler;
    }

    public static JobInfo createReconfigureJobInfo(String appId) {
        Bundle extras = new Bundle();
        extras.putString("appId", appId);

        JobInfo jobInfo = new JobInfo(TAG);
        jobInfo.extras = extras;
        jobInfo.recurring = true;
        jobInfo.backoffPolicy = 4;
        return jobInfo;
    }

    @Override
    public int runJob(Bundle bundle, JobCallback callback) {
        String appId = bundle.getString("appId", null);
        // Without an appId the job returns 1 and nothing is reconfigured.
        if (appId == null) {
            return 1;
        }

        // a handler is required before reconfiguring
        if (reconfigureHandler == null) {
            throw new NullPointerException();
        }
        Vungle.reConfigure();
        return 0;
    }

    /**
     * Declares no methods; runJob only tests the field for null.
     */
    public interface ReconfigureHandler {
    }
}
