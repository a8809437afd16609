/*
 * Holds every backend address the app's requests use as public static strings, all recomputed from
 * one base URL by setBaseUrl. The static initializer makes the first call, so the fields are
 * filled before any other code can read them. A later setBaseUrl call replaces every field
 * together. A value copied into a variable before that call keeps the old base. formatDate is a
 * separate helper that turns the server's timestamp text into a short display date and returns
 * text it can't parse unchanged.
 */
package app;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The backend's addresses. Every URL derives from one base URL, a setting: the system property
 * backend.url, else the stand-in backend on this machine (stubs/backend, port: system property
 * backend.port, default 8089); setBaseUrl points them elsewhere.
 */
public final class ApiUrls {

    public static final String textDirection = "ltr";

    /**
     * After setBaseUrl this always ends with a slash, and every other address field is this value
     * plus a fixed suffix.
     */
    public static String baseUrl;
    /**
     * imagesUrl and PROFILE_IMAGE_URL hold the same string as imageBaseUrl; callers append an
     * image file name to them directly.
     */
    public static String imageBaseUrl, imagesUrl, PROFILE_IMAGE_URL;
    public static String contentDetailUrl, contentRequestUrl, ratingUrl, currencyUrl, coinUpdateUrl;
    public static String bookmarkStatusUrl, BOOKMARK_ADD_URL, BOOKMARK_REMOVE_URL, ADD_COMMENT_URL;
    public static String userGameUsageUrl, withdrawalUrl, MILESTONE_WITHDRAWAL_URL, USER_BALANCE_URL;
    public static String referralsUrl, helpUrl, termsUrl, privacyPolicyUrl;
    // Requests of the launcher, main and other screens (parameters as each request sends them):
    // settingsUrl GET; userDataUrl GET ?user_username=mobile; loginUrl POST user_username;
    // contentsUrl GET ?last_id=&category_id=; categoriesUrl GET; scoreUrl / userCoinsUrl POST user_id;
    // referralValidateUrl POST user_id, milestone_ref_validated; commentsUrl GET ?content_id=&last_id=;
    // upgradeUrl GET (the upgrades on offer) and POST user_id, upgrade_tag; profilePhotoUrl POST coded_image, user_id, img_name,
    // old_user_image; surveyUrl GET (the survey panel's page); reportsUrl GET (the SDK's reports)
    public static String settingsUrl, userDataUrl, loginUrl, contentsUrl, categoriesUrl, scoreUrl;
    public static String userCoinsUrl, referralValidateUrl, commentsUrl, upgradeUrl, profilePhotoUrl;
    public static String surveyUrl, reportsUrl;

    static {
        // Integer.getInteger falls back to 8089 when backend.port is missing or not a number. The
        // port plays no part when backend.url is set. With neither property the base is the
        // loopback host on port 8089.
        setBaseUrl(System.getProperty("backend.url",
                "http://127.0.0.1:" + Integer.getInteger("backend.port", 8089) + "/"));
    }

    private ApiUrls() {
    }

    public static void setBaseUrl(String url) {
        // Adds the trailing slash only when it is missing, so a base given with or without one
        // yields the same fields, for example base plus api/rating for ratingUrl. A null url
        // throws NullPointerException here, before any field changes.
        baseUrl = url.endsWith("/") ? url : url + "/";
        imageBaseUrl = baseUrl + "images/";
        imagesUrl = imageBaseUrl;
        PROFILE_IMAGE_URL = imageBaseUrl;
        // Request endpoints sit under api/, while help, terms, privacy, survey and reports hang
        // directly off the base.
        String api = baseUrl + "api/";
        // This one ends with a slash so a content id can be appended; reportsUrl below does the
        // same.
        contentDetailUrl = api + "content/";
        contentRequestUrl = api + "content_view";
        ratingUrl = api + "rating";
        currencyUrl = api + "currency";
        coinUpdateUrl = api + "coin_update";
        bookmarkStatusUrl = api + "bookmark_status";
        BOOKMARK_ADD_URL = api + "bookmark_add";
        BOOKMARK_REMOVE_URL = api + "bookmark_remove";
        ADD_COMMENT_URL = api + "comment_add";
        userGameUsageUrl = api + "game_usage";
        withdrawalUrl = api + "withdrawal";
        MILESTONE_WITHDRAWAL_URL = api + "milestone_withdrawal";
        USER_BALANCE_URL = api + "user_balance";
        referralsUrl = api + "referrals";
        helpUrl = baseUrl + "pages/help";
        termsUrl = baseUrl + "pages/terms";
        privacyPolicyUrl = baseUrl + "pages/privacy";
        settingsUrl = api + "settings";
        userDataUrl = api + "user_data";
        loginUrl = api + "login";
        contentsUrl = api + "contents";
        categoriesUrl = api + "categories";
        scoreUrl = api + "score";
        userCoinsUrl = api + "user_coins";
        referralValidateUrl = api + "referral_validate";
        commentsUrl = api + "comments";
        upgradeUrl = api + "upgrade";
        profilePhotoUrl = api + "profile_photo";
        surveyUrl = baseUrl + "survey";
        reportsUrl = baseUrl + "reports/";
    }

    /** The server's content_publish_date ("yyyy-MM-dd HH:mm:ss") as a readable date; else as given. */
    public static String formatDate(String date) {
        try {
            // New formatters are made on every call because SimpleDateFormat keeps mutable state
            // and is not thread-safe. Locale.US keeps English month names on any device. The
            // output is a three-letter month, the day without a leading zero and a four-digit
            // year. Parsing is lenient by default, so an out-of-range field rolls over rather than
            // failing, and text after the matched pattern is ignored.
            Date parsed = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date);
            return new SimpleDateFormat("MMM d, yyyy", Locale.US).format(parsed);
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }
}
