package app.callbacks;

import static org.junit.Assert.assertEquals;

import com.garbetra.gamehub.TestBackend;
import com.garbetra.gamehub.activities.OneSplashActivity;
import com.garbetra.gamehub.utils.AppController;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings and user-data rows the backend serves reach the AppController fields the screens read. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndUserDataListenerTest {

    @Test
    public void settingsReachAppController() throws Exception {
        TestBackend.reset();
        OneSplashActivity splash = Robolectric.buildActivity(OneSplashActivity.class).get();
        new SettingsResponseListener(splash).onResponse(new JSONArray(TestBackend.get("api/settings")));

        AppController app = (AppController) splash.getApplication();
        assertEquals("2", app.banner);
        assertEquals("1", app.ignored);
        assertEquals("1", app.event);
        assertEquals("0", app.platform);
        assertEquals("0", app.maintenanceSwitch);
        assertEquals("1", app.versionCode);
        assertEquals("FAN_BANNER_SQUARE", app.sponsorUrl);
        assertEquals("Top games this week", app.topicTitle);
    }

    @Test
    public void userDataReachesAppController() throws Exception {
        TestBackend.reset();
        OneSplashActivity splash = Robolectric.buildActivity(OneSplashActivity.class).get();
        new UserDataListener(splash).onResponse(new JSONArray(TestBackend.get("api/user_data?user_username=09170000001")));

        AppController app = (AppController) splash.getApplication();
        assertEquals("1", app.language);
        assertEquals("1500", app.installSource);
        assertEquals("juan@example.com", app.userEmail);
        assertEquals("avatar_1.png", app.deviceModel);
        assertEquals("2", app.banner);
        assertEquals("5", app.refreshToken);
        assertEquals("100", app.avatarUrl);
        assertEquals("0.01", app.nickname);
        assertEquals("3600", app.transId);
        assertEquals(60000, app.retryCount);
        assertEquals(1, app.interstitialDelay);
        assertEquals("Welcome to Game Hub", app.announcementTitle);
        assertEquals("Leave the game now? Your play time so far still counts.", app.exitMessage);
    }
}
