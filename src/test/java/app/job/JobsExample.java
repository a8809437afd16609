/*
 * Prints a walk-through of every job JobCreatorImpl builds, run in one sequence against the test
 * backend with two reports already stored. Before each job it lists the stored reports. After each
 * job it prints the result code, the config's placement IDs, the AdManager's pending placements
 * and the JobInfo's remaining URLs; any reschedule request is printed instead of being scheduled.
 * The last tag matches no job, so its line shows the JobCreationException message.
 */
package app.job;

import app.ApiUrls;
import app.ads.sdk.AdManager;
import app.ads.sdk.ConfigStore;
import app.ads.sdk.actions.ActionHandler;
import app.ads.sdk.logging.Logger;
import app.ads.sdk.model.Report;
import app.ads.sdk.persistence.ReportSender;
import app.ads.sdk.persistence.ReportStore;

import com.garbetra.gamehub.TestBackend;
import com.vungle.warren.VungleApiClient;

import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Example: the report repository and each job JobCreatorImpl makes, run by its tag. */
@RunWith(RobolectricTestRunner.class)
public class JobsExample {

    @Test
    public void run() throws Exception {
        TestBackend.start();
        ReportSender sender = new ReportSender(RuntimeEnvironment.getApplication(),
                Executors.newSingleThreadExecutor(), Runnable::run);
        ReportStore store = new ReportStore(sender);
        // Storing one ok and one retry report first gives the opening send job one report it
        // delivers and one it must keep.
        for (String path : new String[]{"ok/1", "retry/2"}) {
            store.save(new Report(ApiUrls.reportsUrl + path));
        }
        ConfigStore config = new ConfigStore();
        Logger logger = new Logger();
        AdManager ads = new AdManager(logger);
        VungleApiClient client = new VungleApiClient();
        JobCreatorImpl creator = new JobCreatorImpl(sender, store, client, new ActionHandler(config, client),
                new ReconfigureJob.ReconfigureHandler() { }, ads, config, logger);

        JobInfo load = new JobInfo(AdLoadJob.TAG + " home");
        load.extras.putString("placement", "home");
        JobInfo urls = ActionJob.createActionJobInfo(1, null,
                new String[]{ApiUrls.reportsUrl + "ok/3", ApiUrls.reportsUrl + "retry/4"});
        // Routes the app's log output to standard output, so the jobs' own messages appear between
        // the printed lines.
        ShadowLog.stream = System.out;
        for (JobInfo info : new JobInfo[]{SendReportsJob.createSendReportsJobInfo(false),
                ActionJob.createActionJobInfo(0, "{\"placements\":[\"home\"]}", null), load,
                PlacementCloseJob.createPlacementJobInfo("home"), urls, ReconfigureJob.createReconfigureJobInfo("app"), new JobInfo(LogJob.TAG), new JobInfo("x")}) {
            System.out.println("== " + info.tag + " (reports stored: " + describe(sender) + ")");
            try {
                int result = creator.createJob(info.tag).runJob(info.extras,
                        next -> System.out.println("   reschedule " + next.tag + " after " + next.startDelay + " ms"));
                System.out.println("   -> " + result + "; placements " + config.placementIds + ", ads pending "
                        + ads.pending.keySet()
                        + ", urls left " + String.join(" ", info.extras.getStringArray("extra_urls") == null
                        ? new String[0] : info.extras.getStringArray("extra_urls")));
            } catch (JobCreationException e) {
                System.out.println("   -> " + e.getMessage());
            }
        }
    }

    /**
     * Lists every stored report as its path after ApiUrls.reportsUrl plus its status, e.g. "ok/1
     * status 1; ". It assumes each stored URL begins with that prefix, as the ones saved here do.
     */
    private static String describe(ReportSender sender) throws Exception {
        StringBuilder out = new StringBuilder();
        for (Report r : sender.enqueue(() -> ReportSender.loadAll(sender, Report.class))) {
            out.append(r.url.substring(ApiUrls.reportsUrl.length())).append(" status ").append(r.status).append("; ");
        }
        return out.toString();
    }
}
