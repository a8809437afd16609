/*
 * Inserts Report objects into the report table of the database owned by the given ReportSender.
 */
package app.ads.sdk.persistence;

import android.content.ContentValues;
import android.database.SQLException;

import app.ads.sdk.model.Report;

/**
 * Adds new reports to the repository's "report" table, for SendReportsJob to send.
 */
public class ReportStore {

    public final ReportSender sender;

    public ReportStore(ReportSender sender) {
        this.sender = sender;
    }

    /** Inserts the report and gives it the id of its new row. */
    public void save(Report report) throws ReportSender.DbException {
        try {
            ContentValues values = new ContentValues();
            values.put("url", report.url);
            values.put("status", report.status);
            // insertOrThrow returns the new row id, which is written back so that
            // UpdateReportCallable and ReportSender.delete can find the row. On failure the id
            // keeps its old value and a DbException is thrown.
            report.id = sender.database.getDatabase().insertOrThrow("report", null, values);
        } catch (SQLException e) {
            throw new ReportSender.DbException(e);
        }
    }
}
