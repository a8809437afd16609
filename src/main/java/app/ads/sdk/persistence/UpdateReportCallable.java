/*
 * A Callable, meant to run through ReportSender.enqueue, that writes one Report's url and status
 * to the row with its id.
 */
package app.ads.sdk.persistence;

import android.content.ContentValues;

import app.ads.sdk.model.Report;

import java.util.concurrent.Callable;

/**
 * Writes a report back to its row (by id), adding the row again when loading took it out.
 */
public class UpdateReportCallable implements Callable<Void> {

    public final ReportSender store;
    public final Report report;

    public UpdateReportCallable(ReportSender store, Report report) {
        this.store = store;
        this.report = report;
    }

    @Override
    public Void call() throws Exception {
        ContentValues values = new ContentValues();
        values.put("id", report.id);
        values.put("url", report.url);
        values.put("status", report.status);
        // replaceOrThrow performs an SQLite REPLACE: a row with this id is deleted and the new
        // values are inserted, or the row is simply inserted under that id when none exists.
        // Failures propagate out of call.
        store.database.getDatabase().replaceOrThrow("report", null, values);
        return null;
    }
}
