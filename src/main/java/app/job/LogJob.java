/*
 * Passes its own TAG to the logger's sendPending and always returns 0. The bundle and the callback
 * are never read.
 */
package app.job;

import android.os.Bundle;

import app.ads.sdk.logging.Logger;

/**
 * This is a Job that sends the logger's pending entries
 */
public class LogJob implements Job {

    public static final String TAG = "c.q.a.d1.f";
    public final Logger logger;

    public LogJob(Logger logger) {
        this.logger = logger;
    }

    @Override
    public int runJob(Bundle bundle, JobCallback callback) {
        logger.sendPending(TAG);
        return 0;
    }
}
