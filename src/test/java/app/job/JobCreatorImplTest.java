/*
 * Exercises JobCreatorImpl end to end against the test backend. Each test builds a real
 * ReportSender, ReportStore and the other collaborators, creates a job from a JobInfo's tag and
 * runs it with that JobInfo's extras. Rescheduled jobs are collected in a list instead of being
 * scheduled. Stored reports are read back through the sender's executor, so a test can check both
 * a job's result code and what the job left in the report table.
 */
package app.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import app.ApiUrls;
import app.ads.sdk.AdManager;
import app.ads.sdk.ConfigStore;
import app.ads.sdk.actions.ActionHandler;
import app.ads.sdk.logging.Logger;
import app.ads.sdk.model.Report;
import app.ads.sdk.persistence.ReportSender;
import app.ads.sdk.persistence.ReportStore;
import app.report.sync.DeleteReportCallable;
import app.report.sync.LoadPendingReportsCallable;
import app.report.sync.LoadSentReportsCallable;

import com.garbetra.gamehub.TestBackend;
import com.vungle.warren.VungleApiClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JobCreatorImplTest {

    /**
     * Every JobInfo a job asks to reschedule is appended here by run(). JUnit builds a new
     * instance for each test method, so each test starts with an empty list.
     */
    private final List<JobInfo> rescheduled = new ArrayList<>();
    private ReportSender sender;
    private ReportStore store;
    private ConfigStore config;
    private AdManager ads;
    private JobCreatorImpl creator;

    @Before
    public void setUp() {
        TestBackend.start();
        // Runnable::run, passed as the last executor, runs each task at once on the thread that
        // hands it over.
        sender = new ReportSender(RuntimeEnvironment.getApplication(), Executors.newSingleThreadExecutor(), Runnable::run);
        store = new ReportStore(sender);
        config = new ConfigStore();
        Logger logger = new Logger();
        ads = new AdManager(logger);
        VungleApiClient client = new VungleApiClient();
        // The creator gets the same sender, store, config and AdManager that the tests inspect, so
        // a job's effects show up in these fields.
        creator = new JobCreatorImpl(sender, store, client, new ActionHandler(config, client),
                new ReconfigureJob.ReconfigureHandler() { }, ads, config, logger);
    }

    @After
    public void tearDown() {
        // Closes the database and stops the sender's background executor so neither outlives the
        // test; the next setUp builds new ones.
        sender.database.close();
        sender.backgroundExecutor.shutdown();
    }

    /**
     * Runs the job with the JobInfo's own extras Bundle, so changes the job makes to its extras,
     * such as the remaining URLs, are visible to the caller.
     */
    private int run(JobInfo info) throws Exception {
        return creator.createJob(info.tag).runJob(info.extras, rescheduled::add);
    }

    /**
     * Loads every Report row, whatever its status, as a task on the sender and returns the list
     * that task produced.
     */
    private List<Report> all() throws Exception {
        return sender.enqueue(() -> ReportSender.loadAll(sender, Report.class));
    }

    @Test
    public void eachTagRunsItsJob() throws Exception {
        assertEquals(0, run(ActionJob.createActionJobInfo(0, "{\"placements\":[\"7\"]}", null)));
        // An AdLoadJob tag carries the placement after a space, and the placement also goes into
        // the extras.
        JobInfo load = new JobInfo(AdLoadJob.TAG + " 7");
        load.extras.putString("placement", "7");
        assertEquals(0, run(load));
        assertEquals(0, run(PlacementCloseJob.createPlacementJobInfo("7")));

        // the load's report is stored, then sent (200) and gone
        assertEquals(ApiUrls.reportsUrl + "7", all().get(0).url);
        // Sending with the flag false finishes with 0, and the delivered report is deleted from
        // the table, not just marked.
        assertEquals(0, run(SendReportsJob.createSendReportsJobInfo(false)));
        assertTrue(all().isEmpty());

        // With one URL the backend accepts and one it answers with retry, the job returns 2 and
        // leaves one URL in extra_urls.
        JobInfo urls = ActionJob.createActionJobInfo(1, null,
                new String[]{ApiUrls.reportsUrl + "ok/1", ApiUrls.reportsUrl + "retry/2"});
        assertEquals(2, run(urls));
        assertEquals(1, urls.extras.getStringArray("extra_urls").length);
        assertEquals(0, run(ReconfigureJob.createReconfigureJobInfo("app")));
        assertEquals(0, run(new JobInfo(LogJob.TAG)));
        // Index 1 is the second message logged under LogJob's tag; the test expects it to name the
        // placement handled above.
        assertEquals("delivered ad for 7", ShadowLog.getLogsForTag(LogJob.TAG).get(1).msg);
        assertThrows(JobCreationException.class, () -> creator.createJob("zzz"));
    }

    @Test
    public void sendStopsAtRetryAfterAndKeepsEveryReport() throws Exception {
        // Reports come back from all() in the order they were saved, which the index checks below
        // rely on.
        store.save(new Report(ApiUrls.reportsUrl + "retry/1"));
        store.save(new Report(ApiUrls.reportsUrl + "ok/2"));
        store.save(new Report(ApiUrls.reportsUrl + "ok/3"));
        // A retry answer on the first report ends the send with 1 and queues one rescheduled
        // JobInfo, whose delay is expected to be 30 000 ms.
        assertEquals(1, run(SendReportsJob.createSendReportsJobInfo(false)));
        assertEquals(30_000L, rescheduled.get(0).startDelay);
        // the failed report and the two untried ones are kept for the rescheduled run
        List<Report> kept = all();
        assertEquals(3, kept.size());
        assertEquals(ApiUrls.reportsUrl + "retry/1", kept.get(0).url);
        // Status 3 marks the report that was tried and refused; the untried ok/3 keeps status 1,
        // the status it was saved with.
        assertEquals(3, kept.get(0).status);
        assertEquals(ApiUrls.reportsUrl + "ok/3", kept.get(2).url);
        assertEquals(1, kept.get(2).status);
    }

    @Test
    public void aNetworkErrorKeepsThatReportAndTheRestButNotTheSentOnes() throws Exception {
        store.save(new Report(ApiUrls.reportsUrl + "ok/1"));
        store.save(new Report("http://127.0.0.1:1/reports/2")); // nothing listens there
        store.save(new Report(ApiUrls.reportsUrl + "ok/3"));
        // Port 1 refuses the connection, so the second report fails with a network error. The job
        // returns 2, unlike the 1 of a retry answer; ok/1 is already deleted, and the failed
        // report and the untried ok/3 stay.
        assertEquals(2, run(SendReportsJob.createSendReportsJobInfo(false)));
        List<Report> kept = all();
        assertEquals(2, kept.size());
        assertEquals("http://127.0.0.1:1/reports/2", kept.get(0).url);
        assertEquals(3, kept.get(0).status);
        assertEquals(ApiUrls.reportsUrl + "ok/3", kept.get(1).url);
    }

    @Test
    public void pendingReportsAreNewOrFailedAllAreEvery() throws Exception {
        // Saves one report for each of the statuses 1, 2 and 3; their URLs are never requested
        // here.
        for (int status = 1; status <= 3; status++) {
            Report report = new Report("r" + status);
            report.status = status;
            store.save(report);
        }
        // Pending means status 1 or 3, in saving order. The status-2 report is left out of that
        // list but is still stored, as all() and the sent loader show.
        List<Report> pending = sender.enqueue(new LoadPendingReportsCallable(sender));
        assertEquals("r1", pending.get(0).url);
        assertEquals("r3", pending.get(1).url);
        assertEquals(2, pending.size());
        assertEquals("r2", all().get(0).url);
        assertEquals(1, sender.enqueue(new LoadSentReportsCallable(sender)).size());
    }

    @Test
    public void storageFailureEndsTheSendWithOne() throws Exception {
        store.save(new Report(ApiUrls.reportsUrl + "ok/1"));
        // A trigger that aborts every DELETE on the report table makes any removal fail inside the
        // database.
        sender.database.getDatabase().execSQL(
                "CREATE TRIGGER keep BEFORE DELETE ON report BEGIN SELECT RAISE(ABORT, 'kept'); END");
        assertNull(sender.enqueue(new LoadSentReportsCallable(sender)));
        // Sending with the flag true then ends with 1, and the report is still stored because its
        // removal failed.
        assertEquals(1, run(SendReportsJob.createSendReportsJobInfo(true)));
        Report kept = all().get(0);
        // Deleting the kept report directly surfaces the trigger's abort as
        // ReportSender.DbException through enqueue.
        assertThrows(ReportSender.DbException.class, () -> sender.enqueue(new DeleteReportCallable(sender, kept)));
    }
}
