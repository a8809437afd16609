package app.job;

/**
 * Interface to provide to the Job a way to re-schedule itself
 */
public interface JobCallback {

    /**
     * Triggers a rescheduling of the Job
     *
     * @param info {@link JobInfo} to be rescheduled
     */
    public void reschedule(JobInfo info);
}
