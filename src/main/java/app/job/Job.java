package app.job;

import android.os.Bundle;

/**
 * The jobs in this package return 0, 1 or 2 from runJob.
 */
public interface Job {

    /**
     * Runs the Job with the provided {@code bundle} as extra data
     *
     * @param bundle Extra data to be input for the Job, to use specific for that type of Job
     * @param callback used by the Job to reschedule itself
     * @return an {@code int} specifying the result of this Job
     */
    public int runJob(Bundle bundle, JobCallback callback);
}
