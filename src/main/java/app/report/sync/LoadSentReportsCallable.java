package app.report.sync;

import android.database.sqlite.SQLiteDatabase;

import app.ads.sdk.model.Report;
import app.ads.sdk.persistence.ReportSender;

import java.util.List;
import java.util.concurrent.Callable;

public class LoadSentReportsCallable implements Callable<List<Report>> {

        public final ReportSender store;

        public LoadSentReportsCallable(ReportSender store) {
            this.store = store;
        }

        @Override
        public List<Report> call() throws Exception {
            // Loads every stored Report whatever its status. Each one is set to status 2 and
            // deleted in turn, in one transaction: a failure returns null and keeps every row.
            List<Report> reports = ReportSender.loadAll(store, Report.class);
            SQLiteDatabase database = store.database.getDatabase();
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
            return reports;
        }
    }
