package app.job;

/**
 * The JobCreator has the responsibility of returning the Job to be run based on the provided tag on
 * the {@link #createJob(String)}
 */
public interface JobCreator {

    /**
     * Returns the job based on the provided tag
     *
     * @param tag Identifier of the job
     * @return an instance of {@link Job} to be executed
     */
    public Job createJob(String tag) throws JobCreationException;
}
