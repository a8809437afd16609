/*
 * Application subclass that acts as the process-wide holder of configuration and user state.
 * onCreate stores the instance in a static field that getInstance returns. It also installs a
 * ViewPump with one Calligraphy interceptor, so inflated views get the default Roboto font. Other
 * code reads and writes the public fields directly or through the setters. Network requests go
 * through addToRequestQueue, which creates one Volley queue on first use. getInstance returns null
 * until onCreate has run.
 */
package com.garbetra.gamehub.utils;

import android.app.Application;

import com.android.volley.toolbox.Volley;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.garbetra.gamehub.R;

import io.github.inflationx.viewpump.Interceptor;
import io.github.inflationx.viewpump.ViewPump;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppController extends Application {

    /**
     * The simple class name, usable as a log or request tag.
     */
    public static final String TAG = AppController.class.getSimpleName();
    /**
     * Coin amounts and prices are kept as strings, so callers must parse them before doing
     * arithmetic; a malformed value only fails at that parse.
     */
    public String interstitialAdClickCoin;
    public String interstitialAdClickNonfanCoin;
    public String playGameCoin;
    /**
     * clientId and sessionToken stay null until their setters are called.
     */
    public String clientId;
    public String sessionToken;
    public String timeDifferenceOffset;
    public String buildNumber;
    public String debugging;
    public String userImage;
    public String osVersion;
    public String locale;
    public String region;
    public String timezone;
    public String userCoin;
    public String adId;
    public String pushToken;
    public String userId;
    public String username;
    public String priceOfEachCoin;
    public String email;
    public String withdrawalCoinMinimum;
    /**
     * These preference flags live in memory only; nothing in this class saves or loads them, and
     * each starts as false.
     */
    public boolean soundEnabled;
    public boolean vibrationEnabled;
    public boolean notificationsEnabled;
    public boolean interstitialLoaded;
    public String milestoneDesc;
    public String gameTitle;
    public String promoCode;
    public String referralCode;
    public boolean adsEnabled;
    public String sponsorName;
    public String sponsorUrl;
    public String imageBaseUrl;
    public String sessionKey;
    public String phoneNumber;
    public String simCountry;
    public String networkType;
    public String networkName;
    public String countryCode;
    public String versionCode;
    public String userGameUsage;
    public String apiHost;
    public String lastSyncTime;
    /**
     * An int field that starts at 0 until setRetryCount changes it.
     */
    public int retryCount;
    public String serverUrl;
    public String installDate;
    public String cacheKey;
    public String userRegion;
    public String appName;
    public String packageName;
    public String sponsorOwner;
    // Set from the settings and user-data rows (key in brackets) and read by the screens.
    public String adsNetworks; // the ad-network switch "1"/"2"/"3" [setting_ad_networks]
    public String admobInterstitialSwitch; // [admob_setting_interstitial_status]
    public String maintenanceSwitch, maintenanceMsg; // [setting_android_maintenance, setting_text_maintenance]
    public String interstitialGameExitSwitch; // [admob_setting_interstitial_game_exit_switch]
    public String exitMessage; // [exit_dialog]
    // seconds until the next reward: play game [reward_coin_play_game_exp], interstitial click
    // [reward_coin_interstitial_ad_exp]; sent as the coin updates' expiration_time
    public String playGameExp, interstitialAdExp;
    public int interstitialDelay; // [setting_ad_showable]
    public String fanInterstitialAppId, fanRewardedVideoAppId; // [fan_interstitial_exit, fan_interstitial_activity_shift]
    public String referralFriend, referralUser; // [reward_coin_referral_friend, reward_coin_referral_user]
    public String writeReview; // the coins a review earns [reward_coin_write_review]
    public String pollfishSwitch, topicTitle; // [setting_pollfish, setting_todo]
    public String announcementSwitch, announcementTitle, announcementContent; // [announcement_*]
    /**
     * These user profile fields have no setters here; callers assign them directly, and each is
     * null until then.
     */
    public String userUsername, userFirstname, userLastname, userEmail, userReferral, userRoleId, userRoleTitle;
    public String userHideInterstitialAd;
    public String userMrClaimedLevel; // the claimed milestone level [user_mr_claimed_level]
    public String milestoneRefValidated; // the user's valid milestone referrals [milestone_ref_validated]
    // Audience Network placement ids from the fan_ads list (FanAdsResponseListener)
    public String locale2, interstitialPlacementId, defaultInterstitialPlacementId;
    // Runtime state of the play screen
    public boolean vibration, installedApps;

    /**
     * Created lazily by addToRequestQueue and null until the first request.
     */
    public RequestQueue requestQueue;

    /**
     * Static so code without a Context can reach the application object; it is assigned in
     * onCreate.
     */
    public static AppController instance;

    /**
     * synchronized only guards this read. It returns null if called before onCreate has assigned
     * instance.
     */
    public static synchronized AppController getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned first, so getInstance already works for anything that runs later in this method
        // or afterwards.
        instance = this;

        // A raw list that here ends up holding exactly one entry, the Calligraphy interceptor.
        ArrayList list = new ArrayList<>();
        // Views with no font attribute get the Roboto regular file from the assets fonts folder.
        // R.attr.fontPath names the attribute a layout can use to choose another font.
        CalligraphyConfig calligraphyConfig = new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Roboto-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build();
        list.add(new CalligraphyInterceptor(calligraphyConfig));
        // The size picks the list form: 0 gives an empty list, 1 gives an immutable single-item
        // list, and more gives a copy. Here the size is 1, so the singleton branch runs.
        int size = list.size();
        List interceptors;
        if (size != 0) {
            if (size != 1) {
                interceptors = new ArrayList<>(list);
            } else {
                interceptors = Collections.singletonList(list.get(0));
            }
        } else {
            interceptors = Collections.emptyList();
        }
        // init makes this instance the one used process-wide. The three flags are passed as they stand.
        ViewPump.Builder builder = ViewPump.builder().setPrivateFactoryInjectionEnabled(true)
                .setCustomViewInflationEnabled(true).setStoreLayoutResId(false);
        // Interceptors are added in list order; the cast assumes every entry is a ViewPump
        // Interceptor.
        for (Object interceptor : interceptors) {
            builder.addInterceptor((Interceptor) interceptor);
        }
        ViewPump viewPump = builder.build();
        ViewPump.init(viewPump);

    }

    /**
     * On the first call the queue is built from the application context, so it is not tied to any
     * activity; later calls reuse the same queue.
     */
    public <T> void addToRequestQueue(Request<T> req) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(req);
    }


    /**
     * Each setter from here down to setMilestoneDesc stores its argument in one field unchanged,
     * with no check for null or format.
     */
    public void setInterstitialAdClickCoin(String coins) {
        interstitialAdClickCoin = coins;
    }

    public void setInterstitialAdClickNonfanCoin(String coins) {
        interstitialAdClickNonfanCoin = coins;
    }

    public void setPlayGameCoin(String coins) {
        playGameCoin = coins;
    }

    public void setClientId(String id) {
        clientId = id;
    }

    public void setSessionToken(String token) {
        sessionToken = token;
    }

    public void setTimeDifferenceOffset(String offset) {
        timeDifferenceOffset = offset;
    }

    public void setBuildNumber(String build) {
        buildNumber = build;
    }

    public void setDebugging(String toastForDebug) {
        debugging = toastForDebug;
    }

    public void setUserImage(String image) {
        userImage = image;
    }

    public void setOsVersion(String version) {
        osVersion = version;
    }

    public void setExitMessage(String message) {
        exitMessage = message;
    }

    public void setRegion(String value) {
        region = value;
    }

    public void setTimezone(String zone) {
        timezone = zone;
    }

    public void setPushToken(String token) {
        pushToken = token;
    }

    public void setUserId(String id) {
        userId = id;
    }

    public void setReferralFriend(String coins) {
        referralFriend = coins;
    }

    public void setWithdrawalCoinMinimum(String coins) {
        withdrawalCoinMinimum = coins;
    }

    public void setUserGameUsage(String usage) {
        userGameUsage = usage;
    }

    public void setApiHost(String host) {
        apiHost = host;
    }

    public void setMilestoneRefValidated(String validated) {
        milestoneRefValidated = validated;
    }

    public void setServerUrl(String url) {
        serverUrl = url;
    }

    public void setCacheKey(String key) {
        cacheKey = key;
    }

    public void setUserRegion(String region) {
        userRegion = region;
    }

    public void setAppName(String name) {
        appName = name;
    }

    public void setPackageName(String name) {
        packageName = name;
    }

    public void setSponsorOwner(String owner) {
        sponsorOwner = owner;
    }

    /**
     * Stores the delay as given; the field comment names the settings key it comes from.
     */
    public void setInterstitialDelay(int delay) {
        interstitialDelay = delay;
    }

    public void setRetryCount(int count) {
        retryCount = count;
    }

    public void setFanInterstitialAppId(String value) {
        fanInterstitialAppId = value;
    }

    public void setFanRewardedVideoAppId(String value) {
        fanRewardedVideoAppId = value;
    }

    public void setSponsorName(String value) {
        sponsorName = value;
    }

    public void setSponsorUrl(String value) {
        sponsorUrl = value;
    }

    public void setPlayGameExp(String value) {
        playGameExp = value;
    }

    public void setInterstitialAdExp(String value) {
        interstitialAdExp = value;
    }

    public void setReferralUser(String value) {
        referralUser = value;
    }

    public void setPriceOfEachCoin(String value) {
        priceOfEachCoin = value;
    }

    public void setAnnouncementSwitch(String value) {
        announcementSwitch = value;
    }

    public void setAnnouncementTitle(String value) {
        announcementTitle = value;
    }

    public void setAnnouncementContent(String value) {
        announcementContent = value;
    }

    public void setPollfishSwitch(String value) {
        pollfishSwitch = value;
    }

    public void setTopicTitle(String value) {
        topicTitle = value;
    }

    public void setMilestoneDesc(String value) {
        milestoneDesc = value;
    }

    // These setters accept a value but do not store it.
    public void setAppTitle(String value) {
    }

    public void setAppSubtitle(String value) {
    }

    public void setContactUrl(String value) {
    }

    public void setPrivacyUrl(String value) {
    }

    public void setTermsUrl(String value) {
    }

    public void setShareText(String value) {
    }

    public void setShareUrl(String value) {
    }

    public void setSupportEmail(String value) {
    }

    public void setRateUrl(String value) {
    }

    public void setMoreAppsUrl(String value) {
    }

    public void setLaunchCount(int value) {
    }

    public void setBannerText(String value) {
    }

    public void setBannerUrl(String value) {
    }

    public void setBannerImage(String value) {
    }

    public void setNewsUrl(String value) {
    }

    public void setShopUrl(String value) {
    }

    public void setCoinsUrl(String value) {
    }

    public void setRewardText(String value) {
    }

    public void setRewardUrl(String value) {
    }

    public void setExitText(String value) {
    }

    public void setExitUrl(String value) {
    }

    public void setNoticeText(String value) {
    }

    public void setNoticeUrl(String value) {
    }

    public void setFooterText(String value) {
    }

    /**
     * These change callbacks, like the setters above them, have empty bodies: a call passes its
     * value and returns with no effect.
     */
    public void onBuildChanged(String value) {
    }

    public void onDeviceModelChanged(String value) {
    }

    public void onAdIdChanged(String value) {
    }

    public void onUserIdChanged(String value) {
    }

    public void onUserRegionChanged(String value) {
    }

    public void onOsVersionChanged(String value) {
    }

    public void onPushTokenChanged(String value) {
    }

    public void onInstallSourceChanged(String value) {
    }

    public void onClientChanged(String value) {
    }

    public void onSessionChanged(String value) {
    }

    public void onBuildNumberChanged(String value) {
    }

    public void onPlatformChanged(String value) {
    }

    public void onPhoneChanged(String value) {
    }

    public void onPackageChanged(String value) {
    }

    public void onCountryChanged(String value) {
    }

    public void onAvatarChanged(String value) {
    }

    public void onReferralChanged(String value) {
    }

    public void onUsernameChanged(String value) {
    }

    public void onSimChanged(String value) {
    }

    public void onPromoChanged(String value) {
    }

    public void onEmailChanged(String value) {
    }

    public void onLocaleChanged(String value) {
    }

    /**
     * One of the few storing methods among the empty ones; it fills writeReview.
     */
    public void setWriteReview(String value) {
        writeReview = value;
    }

    /**
     * Unlike the other change callbacks it takes an int, and it is also empty.
     */
    public void onVersionChanged(int value) {
    }

}
