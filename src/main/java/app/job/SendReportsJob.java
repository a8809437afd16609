package app.job;

import android.os.Bundle;
import android.util.Log;

import app.ads.sdk.model.Report;
import app.ads.sdk.network.ApiResponse;
import app.ads.sdk.network.ApiResult;
import app.report.sync.DeleteReportCallable;
import app.ads.sdk.persistence.FutureResult;
import app.report.sync.LoadPendingReportsCallable;
import app.report.sync.LoadSentReportsCallable;
import app.ads.sdk.persistence.ReportSender;
import app.ads.sdk.persistence.UpdateReportCallable;

import com.google.gson.JsonObject;

import com.vungle.warren.VungleApiClient;

import java.io.IOException;
import java.util.List;

/**
 * This is a Job to send the stored reports through the API client
 */
public class SendReportsJob implements Job {

    public static final String TAG = "c.q.a.d1.j";
    public ReportSender reportSender;
    public VungleApiClient apiClient;

    public SendReportsJob(ReportSender reportSender, VungleApiClient client) {
        this.reportSender = reportSender;
        this.apiClient = client;
    }

    public static JobInfo createSendReportsJobInfo(boolean sendAllReports) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("sendAll", sendAllReports);

        JobInfo jobInfo = new JobInfo(TAG);
        jobInfo.extras = bundle;
        jobInfo.backoffPolicy = 5;
        jobInfo.intervalMs = 30000L;
        jobInfo.networkType = 1;
        return jobInfo;
    }

    @Override
    public int runJob(Bundle bundle, JobCallback callback) {
        // sendAll picks every stored report, otherwise only status 1 or 3. Both loaders return
        // null on a storage failure, which ends the job with 1.
        boolean sendAllReports = bundle.getBoolean("sendAll", false);
        final List<Report> reports;

        if (sendAllReports) {
            reports = new FutureResult<>(reportSender.backgroundExecutor
                    .submit(new LoadSentReportsCallable(reportSender))).get();
        } else {
            reports = new FutureResult<>(reportSender.backgroundExecutor
                    .submit(new LoadPendingReportsCallable(reportSender))).get();
        }

        if (reports == null) {
            return 1;
        }

        for (Report report : reports) {

            try {
                // One request per report, in list order. An exception here stops the remaining
                // reports too.
                ApiResponse<JsonObject> response = apiClient.g(report.getUrl());

                ApiResult<JsonObject> result = response.getResult();
                if (result.rawResponse.code == 200) {
                    // report was sent
                    reportSender.enqueue(new DeleteReportCallable(reportSender, report));
                } else {
                    // Any code other than 200 sets status 3 on the report before it is written back
                    // for a later run.
                    report.status = 3;
                    reportSender.enqueue(new UpdateReportCallable(reportSender, report));

                    // A positive retry-after stops the loop. A single non-sendAll job is scheduled
                    // with that start delay; the reports after this one are not sent in this run,
                    // but written back as pending (status 1) for it.
                    long retryAfter = apiClient.c(result);
                    if (retryAfter > 0L) {
                        for (Report untried : reports.subList(reports.indexOf(report) + 1, reports.size())) {
                            untried.status = 1;
                            reportSender.enqueue(new UpdateReportCallable(reportSender, untried));
                        }
                        JobInfo jobInfo = createSendReportsJobInfo(false);
                        jobInfo.startDelay = retryAfter;
                        callback.reschedule(jobInfo);
                        return 1;
                    }
                }
            } catch (IOException e1) {
                Log.d(TAG, "SendReportsJob: IOEx");
                // This report and the ones after it get status 3 and are written back; the ones
                // already answered with 200 in this run stay deleted. The job then returns 2.
                for (Report unsent : reports.subList(reports.indexOf(report), reports.size())) {
                    unsent.status = 3;
                    try {
                        reportSender.enqueue(new UpdateReportCallable(reportSender, unsent));
                    } catch (ReportSender.DbException dbException) {
                        return 1;
                    }
                }
                Log.e(TAG, Log.getStackTraceString(e1));
                return 2;
            } catch (ReportSender.DbException e2) {
                return 1;
            }
        }
        return 0;
    }
}
