/*
 * Loads the reports with status 1 or 3 for SendReportsJob's non-sendAll path and removes them from
 * storage before returning them, so a later load does not return them again. The caller writes
 * back any report that fails to send.
 */
package app.report.sync;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.ads.sdk.model.Report;
import app.ads.sdk.persistence.ReportSender;

import java.util.List;
import java.util.concurrent.Callable;

public class LoadPendingReportsCallable implements Callable<List<Report>> {

        public final ReportSender store;

        public LoadPendingReportsCallable(ReportSender store) {
            this.store = store;
        }

        @Override
        public List<Report> call() throws Exception {
            // The two placeholders bind in order to the strings "1" and "3" from selectionArgs.
            String selection = "status = ?  OR status = ? ";
            String[] selectionArgs = {
                    String.valueOf(1),
                    String.valueOf(3)
            };

            SQLiteDatabase database = store.database.getDatabase();
            // Null columns select every column, and with no orderBy the row order is left to
            // SQLite.
            Cursor cursor = database.query("report",
                    null, selection, selectionArgs, null, null,
                    null, null);
            List<Report> reports = store.cursorToList(Report.class, cursor);

            // Only the matched rows are set to status 2 and deleted, in one transaction: a
            // DbException returns null and keeps every row.
            database.beginTransaction();
            try {
                for (Report report : reports) {
                    report.status = 2;
                    try {
                        ReportSender.delete(store, report);
                    } catch (ReportSender.DbException e) {
                        // a storage failure discards the whole result
                        reports = null;
                        break;
                    }
                }
                if (reports != null) {
                    database.setTransactionSuccessful();
                }
            } finally {
                database.endTransaction();
            }
            // With no matching rows the loop is skipped, the empty transaction commits and an
            // empty list is returned.
            return reports;
        }
    }
