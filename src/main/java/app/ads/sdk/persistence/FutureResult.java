/*
 * Blocks in get until the wrapped Future finishes, then returns its value.
 */
package app.ads.sdk.persistence;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Waits for a queued storage task; get gives its value, or null when the task failed.
 */
public class FutureResult<T> {

    private final Future<T> future;

    public FutureResult(Future<T> future) {
        this.future = future;
    }

    public T get() {
        try {
            // An interruption restores the thread's interrupt flag before returning null, and a
            // task that threw also yields null. So null can mean a failure or a task that really
            // returned null.
            return future.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        } catch (ExecutionException e) {
            return null;
        }
    }
}
