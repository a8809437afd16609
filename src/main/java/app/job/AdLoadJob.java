/*
 * runJob reads the placement id from the bundle, asks the AdManager to load that ad, and hands the
 * ReportSender a callable that saves a Report for the placement. It returns 1 for a missing
 * placement or a DbException from enqueue, and 0 otherwise.
 */
package app.job;

import android.os.Bundle;

import app.ApiUrls;
import app.ads.sdk.AdManager;
import app.ads.sdk.model.Report;
import app.ads.sdk.persistence.ReportSender;
import app.ads.sdk.persistence.ReportStore;

import java.util.concurrent.Callable;

/**
 * This is a Job that loads the ad of a placement and stores the report of its load, which
 * SendReportsJob sends to the SDK's report URL
 */
public class AdLoadJob implements Job {

    public static final String TAG = "c.q.a.d1.b";
    public final ReportStore reportStore;
    public final ReportSender reportSender;
    public final AdManager manager;

    public AdLoadJob(ReportStore reportStore, ReportSender reportSender, AdManager manager) {
        this.reportStore = reportStore;
        this.reportSender = reportSender;
        this.manager = manager;
    }

    @Override
    public int runJob(Bundle bundle, JobCallback callback) {
        String id = bundle.getString("placement", null);
        if (id == null) {
            // With no placement, nothing is loaded or stored.
            return 1;
        }
        manager.loadAd(id);
        // The report URL is reportsUrl with the id appended. For example, id "p7" gives reportsUrl
        // + "p7".
        final Report report = new Report(ApiUrls.reportsUrl + id);
        try {
            reportSender.enqueue(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    reportStore.save(report);
                    return null;
                }
            });
        } catch (ReportSender.DbException e) {
            return 1;
        }
        // Returned once enqueue comes back without throwing.
        return 0;
    }
}
