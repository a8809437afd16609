/*
 * Checked exception that JobCreatorImpl throws for an empty or unknown job tag.
 */
package app.job;

public class JobCreationException extends Exception {

    public JobCreationException(String detailMessage) {
        super(detailMessage);
    }
}
