package app.ads.sdk.persistence;

import android.content.ContentValues;

import app.ads.sdk.model.Report;

import java.util.concurrent.Callable;

/**
 * Writes a report's status to its row (by id); a row already removed stays removed.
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
        values.put("status", report.status);
        store.database.getDatabase().update("report", values, "id = ?",
                new String[]{String.valueOf(report.id)});
        return null;
    }
}
