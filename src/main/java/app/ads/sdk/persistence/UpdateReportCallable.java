package app.ads.sdk.persistence;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.ads.sdk.model.Report;

import java.util.concurrent.Callable;

/**
 * Writes a report's current state back to its row (by id), adding the row when it is gone.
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
        ContentValues values = ReportStore.toValues(report);
        values.put("id", report.id);
        store.database.getDatabase().insertWithOnConflict("report", null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        return null;
    }
}
