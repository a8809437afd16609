/*
 * Buffers log entries in memory. sendPending writes them to the Android log at info level, in the
 * order they were added, and then empties the buffer.
 */
package app.ads.sdk.logging;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the SDK's log entries; LogJob sends the pending ones to the system log.
 */
public class Logger {

    public final List<String> pending = new ArrayList<>();

    /**
     * Both methods lock this Logger, so an entry logged during a flush waits and lands in the next
     * flush.
     */
    public synchronized void log(String entry) {
        pending.add(entry);
    }

    /** Writes the pending entries to the system log under the tag and forgets them. */
    public synchronized void sendPending(String tag) {
        for (String entry : pending) {
            Log.i(tag, entry);
        }
        pending.clear();
    }
}
