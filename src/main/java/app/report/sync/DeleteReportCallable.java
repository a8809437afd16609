/*
 * Wraps ReportSender.delete for one report so it can be enqueued, as SendReportsJob does after a
 * 200 response; call returns null and lets delete's exceptions propagate.
 */
package app.report.sync;

import app.ads.sdk.persistence.ReportSender;

import java.util.concurrent.Callable;

public class DeleteReportCallable implements Callable<Void> {

        public final ReportSender store;
        public final Object report;

        public DeleteReportCallable(ReportSender store, Object report) {
            this.store = store;
            this.report = report;
        }

        @Override
        public Void call() throws Exception {
            ReportSender.delete(store, report);
            return null;
        }
    }
