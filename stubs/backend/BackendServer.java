package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import javax.imageio.ImageIO;

/**
 * Stands in for the app's backend: every URL of app.ApiUrls and of the string resources
 * json_entries, mrewards_entries and fan_ads. A small HTTP server on 127.0.0.1 (port: system
 * property backend.port, default 8089) that keeps its state in memory, seeded at start from
 * stubs/backend/seed.json (system property backend.seed). Answers are the JSON arrays and plain
 * words the app's listeners parse; an empty page or an unknown user/content of a JSON request is a
 * 404, so Volley takes the error listener. POST /admin/reset reloads the seed and
 * POST /admin/set changes a settings or user row (tests use both through TestBackend).
 */
public final class BackendServer {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);

    final HttpServer http;
    final Path seedFile;
    final String base;
    final byte[] placeholder;
    JsonObject rules, settings, pages;
    List<JsonObject> users, roles, categories, types, contents, comments, bookmarks, withdrawals;
    JsonArray withdrawalTypes, milestoneRewards, fanAds;
    final Map<String, byte[]> images = new HashMap<>();
    final Map<String, Long> nextCoinTime = new HashMap<>();

    /** One answer: status, content type, body and extra headers. */
    record Reply(int status, String type, byte[] body, Map<String, String> headers) {
        static Reply text(String s) {
            return new Reply(200, "text/plain; charset=UTF-8", s.getBytes(StandardCharsets.UTF_8), Map.of());
        }
        static Reply html(String title, String body) {
            String page = "<!DOCTYPE html><html><head><meta charset='utf-8'><title>" + title + "</title></head><body>"
                    + body + "</body></html>";
            return new Reply(200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8), Map.of());
        }
        static Reply json(JsonElement e) {
            return new Reply(200, "application/json; charset=UTF-8", e.toString().getBytes(StandardCharsets.UTF_8), Map.of());
        }
        static Reply rows(List<JsonObject> rows) {
            if (rows.isEmpty()) {
                return notFound();
            }
            JsonArray a = new JsonArray();
            rows.forEach(a::add);
            return json(a);
        }
        static Reply notFound() {
            return new Reply(404, "text/plain; charset=UTF-8", "Not Found".getBytes(StandardCharsets.UTF_8), Map.of());
        }
    }

    public BackendServer(int port, Path seedFile) throws IOException {
        this.seedFile = seedFile;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                image.setRGB(x, y, 0xBDBDBD);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        placeholder = png.toByteArray();
        load();
        http.createContext("/", this::handle);
    }

    /** Starts a server on the port (0: any free port) from the seed file the settings name. */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port, Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json")));
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(Integer.getInteger("backend.port", 8089));
        System.out.println("Backend stand-in listening on " + server.base + " (seed " + server.seedFile + ")");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** (Re)loads every table from the seed file; "{base}" in it becomes this server's address. */
    synchronized void load() throws IOException {
        String text = Files.readString(seedFile).replace("{base}", base);
        JsonObject seed = new Gson().fromJson(text, JsonObject.class);
        rules = seed.getAsJsonObject("rules");
        settings = seed.getAsJsonObject("settings");
        pages = seed.getAsJsonObject("pages");
        users = list(seed, "users");
        roles = list(seed, "roles");
        categories = list(seed, "categories");
        types = list(seed, "content_types");
        contents = list(seed, "contents");
        comments = list(seed, "comments");
        bookmarks = list(seed, "bookmarks");
        withdrawals = list(seed, "withdrawals");
        withdrawalTypes = seed.getAsJsonArray("withdrawal_types");
        milestoneRewards = seed.getAsJsonArray("milestone_rewards");
        fanAds = seed.getAsJsonArray("fan_ads");
        images.clear();
        nextCoinTime.clear();
    }

    static List<JsonObject> list(JsonObject seed, String name) {
        List<JsonObject> rows = new ArrayList<>();
        seed.getAsJsonArray(name).forEach(e -> rows.add(e.getAsJsonObject()));
        return rows;
    }

    void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Map<String, String> p = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = ex.getRequestBody().readAllBytes();
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), p);
            }
            synchronized (this) {
                reply = route(ex.getRequestMethod(), ex.getRequestURI().getPath(), p);
            }
        } catch (Exception e) {
            reply = new Reply(500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8), Map.of());
        }
        ex.getResponseHeaders().set("Content-Type", reply.type());
        reply.headers().forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        boolean empty = reply.body() == null || reply.body().length == 0;
        ex.sendResponseHeaders(reply.status(), empty ? -1 : reply.body().length);
        if (!empty) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body());
            }
        }
        ex.close();
    }

    static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    Reply route(String method, String path, Map<String, String> p) throws IOException {
        if (path.startsWith("/images/")) {
            String name = path.substring(8);
            return new Reply(200, name.matches(".*\\.jpe?g") ? "image/jpeg" : "image/png",
                    images.getOrDefault(name, placeholder), Map.of());
        }
        if (path.startsWith("/pages/") && pages.has(path.substring(7))) {
            String name = path.substring(7);
            return Reply.html(name, pages.get(name).getAsString());
        }
        if (path.equals("/survey")) {
            return Reply.html("Survey", pages.get("survey").getAsString());
        }
        if (path.startsWith("/games/")) {
            JsonObject c = find(contents, "content_id", path.substring(7));
            return c == null ? Reply.notFound() : Reply.html(s(c, "content_title"),
                    "<h1>" + s(c, "content_title") + "</h1><canvas id='game' width='320' height='240'></canvas>");
        }
        if (path.startsWith("/reports/")) {
            // the SDK's report sync: /reports/ok/N is accepted, /reports/retry/N asks to come back later
            if (path.startsWith("/reports/retry/")) {
                return new Reply(503, "application/json", "{}".getBytes(StandardCharsets.UTF_8),
                        Map.of("Retry-After", s(rules, "retry_after_seconds")));
            }
            return Reply.json(new JsonObject());
        }
        if (path.equals("/admin/reset")) {
            load();
            return Reply.text("Success");
        }
        if (path.equals("/admin/set")) {
            JsonObject row = "users".equals(p.get("table")) ? find(users, "user_id", p.get("user_id")) : settings;
            if (row == null) {
                return Reply.text("Failed");
            }
            p.forEach((k, v) -> {
                if (!k.equals("table") && !k.equals("user_id")) {
                    row.addProperty(k, v);
                }
            });
            return Reply.text("Success");
        }
        if (!path.startsWith("/api/")) {
            return Reply.notFound();
        }
        String name = path.substring(5);
        if (name.startsWith("content/")) {
            JsonObject c = find(contents, "content_id", name.substring(8).replace("/", ""));
            return c == null ? Reply.notFound() : Reply.rows(List.of(contentRow(c)));
        }
        JsonObject user = find(users, "user_id", p.get("user_id"));
        switch (name) {
            case "json_entries": return Reply.json(withdrawalTypes);
            case "mrewards_entries": return Reply.json(milestoneRewards);
            case "fan_ads": return Reply.json(fanAds);
            case "settings": return Reply.rows(List.of(settings));
            case "categories": return Reply.rows(categories);
            case "login": return Reply.text(find(users, "user_username", p.get("user_username")) != null ? "Success" : "Failed");
            case "user_data":
            case "user_balance": {
                JsonObject u = find(users, "user_username", p.get("user_username"));
                return u == null ? Reply.notFound() : Reply.rows(List.of(userRow(u)));
            }
            case "contents": return contents(p);
            case "content_view": {
                JsonObject c = find(contents, "content_id", p.get("content_id"));
                if (c == null) {
                    return Reply.text("Failed");
                }
                c.addProperty("content_viewed", String.valueOf(num(c, "content_viewed") + 1));
                return Reply.text("Success");
            }
            case "rating": return rating(p.get("content_id"));
            case "comments": return comments(p);
            case "comment_add": return addComment(p);
            case "bookmark_status":
            case "bookmark_add":
            case "bookmark_remove": return bookmark(name, user, p.get("content_id"));
            case "currency": return user == null ? Reply.notFound() : Reply.text(s(user, "user_game_usage"));
            case "game_usage": {
                if (user == null || !p.getOrDefault("user_game_usage", "").matches("\\d+")) {
                    return Reply.text("Failed");
                }
                user.addProperty("user_game_usage", p.get("user_game_usage"));
                return Reply.text("Success");
            }
            case "score":
                // minutes of play the user has recorded
                return user == null ? Reply.notFound() : Reply.text(String.valueOf(num(user, "user_game_usage") / 60000));
            case "user_coins": return user == null ? Reply.notFound() : Reply.text(s(user, "user_coin"));
            case "coin_update": return method.equals("GET") ? coinTime(user) : coinUpdate(user, p);
            case "withdrawal":
            case "milestone_withdrawal": return withdrawal(name, p);
            case "referrals": return user == null ? Reply.notFound() : referrals(user);
            case "referral_validate": {
                if (user == null) {
                    return Reply.text("Failed");
                }
                // a referral counts once the referred user has verified a mobile number
                long valid = users.stream().filter(u -> s(u, "user_referred_by").equals(s(user, "user_id"))
                        && s(u, "user_mobile_verified").equals("1")).count();
                user.addProperty("milestone_ref_validated", String.valueOf(valid));
                return Reply.text(String.valueOf(valid));
            }
            case "upgrade": return upgrade(user, p.get("upgrade_tag"));
            case "profile_photo": return profilePhoto(user, p);
            default: return Reply.notFound();
        }
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static long num(JsonObject o, String key) {
        try {
            return Long.parseLong(s(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject find(List<JsonObject> rows, String key, String value) {
        if (value == null) {
            return null;
        }
        return rows.stream().filter(r -> s(r, key).equals(value)).findFirst().orElse(null);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static long epochSeconds(String time) {
        return LocalDateTime.parse(time, TIME).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    /** A user row joined with its role title, the settings row and user_referral: how many users it referred. */
    JsonObject userRow(JsonObject u) {
        JsonObject row = settings.deepCopy();
        u.entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
        JsonObject role = find(roles, "user_role_id", s(u, "user_role_id"));
        row.addProperty("user_role_title", role == null ? "" : s(role, "user_role_title"));
        row.addProperty("user_referral",
                String.valueOf(users.stream().filter(r -> s(r, "user_referred_by").equals(s(u, "user_id"))).count()));
        return row;
    }

    /** A content row joined with its category, type, role and publisher. */
    JsonObject contentRow(JsonObject c) {
        JsonObject row = c.deepCopy();
        JsonObject category = find(categories, "category_id", s(c, "content_category_id"));
        JsonObject type = find(types, "content_type_id", s(c, "content_type_id"));
        JsonObject role = find(roles, "user_role_id", s(c, "content_user_role_id"));
        JsonObject publisher = find(users, "user_id", s(c, "content_user_id"));
        row.addProperty("category_title", category == null ? "" : s(category, "category_title"));
        row.addProperty("content_type_title", type == null ? "" : s(type, "content_type_title"));
        row.addProperty("user_role_title", role == null ? "" : s(role, "user_role_title"));
        row.addProperty("user_username", publisher == null ? "" : s(publisher, "user_username"));
        return row;
    }

    /** Newest first; the next page holds the rows whose id is below last_id. */
    List<JsonObject> page(List<JsonObject> rows, String idKey, String lastId, Predicate<JsonObject> filter) {
        long last = lastId == null || !lastId.matches("\\d+") || lastId.equals("0") ? Long.MAX_VALUE : Long.parseLong(lastId);
        return rows.stream().filter(filter).filter(r -> num(r, idKey) < last)
                .sorted(Comparator.comparingLong((JsonObject r) -> num(r, idKey)).reversed())
                .limit(num(rules, "page_size")).toList();
    }

    Reply contents(Map<String, String> p) {
        String category = p.getOrDefault("category_id", "");
        List<JsonObject> rows = page(contents, "content_id", p.get("last_id"),
                c -> category.isEmpty() || category.equals("0") || s(c, "content_category_id").equals(category));
        return Reply.rows(rows.stream().map(this::contentRow).toList());
    }

    Reply rating(String contentId) {
        if (find(contents, "content_id", contentId) == null) {
            return Reply.notFound();
        }
        int count = 0;
        double total = 0;
        int[] stars = new int[6];
        for (JsonObject c : comments) {
            if (s(c, "comment_content_id").equals(contentId)) {
                double rate = Double.parseDouble(s(c, "comment_rate"));
                count++;
                total += rate;
                stars[(int) Math.max(1, Math.min(5, Math.round(rate)))]++;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("content_id", contentId);
        row.addProperty("total_rate", total == Math.rint(total) ? String.valueOf((long) total) : String.valueOf(total));
        row.addProperty("row_rate", String.valueOf(count));
        row.addProperty("rate_average", String.format(Locale.US, "%.1f", count == 0 ? 0 : total / count));
        String[] names = {"", "one", "two", "three", "four", "five"};
        for (int i = 1; i <= 5; i++) {
            row.addProperty(names[i] + "_star_average", String.valueOf(count == 0 ? 0 : Math.round(stars[i] * 100f / count)));
        }
        return Reply.rows(List.of(row));
    }

    Reply comments(Map<String, String> p) {
        String contentId = p.get("content_id");
        if (find(contents, "content_id", contentId) == null) {
            return Reply.notFound();
        }
        List<JsonObject> rows = page(comments, "comment_id", p.get("last_id"),
                c -> s(c, "comment_content_id").equals(contentId));
        return Reply.rows(rows.stream().map(c -> {
            JsonObject row = c.deepCopy();
            JsonObject author = find(users, "user_id", s(c, "comment_user_id"));
            row.addProperty("user_username", author == null ? "" : s(author, "user_username"));
            row.addProperty("user_image", author == null ? "" : s(author, "user_image"));
            return row;
        }).toList());
    }

    Reply addComment(Map<String, String> p) {
        JsonObject user = find(users, "user_id", p.get("comment_user_id"));
        String rate = p.getOrDefault("comment_rate", "");
        if (user == null || find(contents, "content_id", p.get("comment_content_id")) == null
                || !rate.matches("\\d+(\\.\\d+)?") || Double.parseDouble(rate) <= 0 || Double.parseDouble(rate) > 5) {
            return Reply.text("Failed");
        }
        List<JsonObject> own = comments.stream().filter(c -> s(c, "comment_user_id").equals(s(user, "user_id"))).toList();
        long nowSeconds = epochSeconds(now());
        for (JsonObject c : own) {
            if (nowSeconds - epochSeconds(s(c, "comment_time")) < num(rules, "review_interval_seconds")) {
                return Reply.text("YouSetReviewRecently");
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("comment_id", String.valueOf(comments.stream().mapToLong(r -> num(r, "comment_id")).max().orElse(0) + 1));
        c.addProperty("comment_user_id", s(user, "user_id"));
        c.addProperty("comment_content_id", p.get("comment_content_id"));
        c.addProperty("comment_text", p.getOrDefault("comment_text", ""));
        c.addProperty("comment_rate", rate);
        c.addProperty("comment_device_type_id", p.getOrDefault("comment_device_type_id", ""));
        c.addProperty("comment_time", now());
        comments.add(c);
        // reviews are rewarded up to a limit per user; past it the review is still stored
        if (own.size() >= num(rules, "review_reward_limit")) {
            return Reply.text("Review Limit Exceeded");
        }
        user.addProperty("user_coin", String.valueOf(num(user, "user_coin") + num(settings, "reward_coin_write_review")));
        return Reply.text("Success");
    }

    Reply bookmark(String action, JsonObject user, String contentId) {
        if (user == null || find(contents, "content_id", contentId) == null) {
            return action.equals("bookmark_status") ? Reply.notFound() : Reply.text("Failed");
        }
        JsonObject mark = bookmarks.stream().filter(b -> s(b, "user_id").equals(s(user, "user_id"))
                && s(b, "content_id").equals(contentId)).findFirst().orElse(null);
        if (action.equals("bookmark_status")) {
            return Reply.text(mark != null ? "ContentIsBookmark" : "ContentIsNotBookmark");
        }
        if (action.equals("bookmark_add") && mark == null) {
            JsonObject b = new JsonObject();
            b.addProperty("user_id", s(user, "user_id"));
            b.addProperty("content_id", contentId);
            bookmarks.add(b);
        } else if (action.equals("bookmark_remove")) {
            bookmarks.remove(mark);
        }
        return Reply.text("Success");
    }

    Reply coinTime(JsonObject user) {
        if (user == null) {
            return Reply.notFound();
        }
        JsonObject row = new JsonObject();
        row.addProperty("user_id", s(user, "user_id"));
        row.addProperty("update_coin_time", s(user, "update_coin_time"));
        return Reply.rows(List.of(row));
    }

    /** Credits user_coin coins once the previous update of this type has expired; answers the type. */
    Reply coinUpdate(JsonObject user, Map<String, String> p) {
        String type = p.getOrDefault("update_coin_type", "");
        String coins = p.getOrDefault("user_coin", "");
        if (user == null || type.isEmpty() || !coins.matches("\\d+")) {
            return Reply.text("Failed");
        }
        long nowSeconds = System.currentTimeMillis() / 1000;
        String key = s(user, "user_id") + "/" + type;
        if (nowSeconds < nextCoinTime.getOrDefault(key, 0L)) {
            return Reply.text(""); // the countdown is still running
        }
        String expiration = p.getOrDefault("expiration_time", "");
        nextCoinTime.put(key, nowSeconds + (expiration.matches("\\d+") ? Long.parseLong(expiration) : 0));
        user.addProperty("user_coin", String.valueOf(num(user, "user_coin") + Long.parseLong(coins)));
        user.addProperty("update_coin_time", String.valueOf(nowSeconds));
        return Reply.text(type);
    }

    Reply withdrawal(String kind, Map<String, String> p) {
        JsonObject user = find(users, "user_id", p.get("withdrawal_user_id"));
        String req = p.getOrDefault("withdrawal_req_coin", "");
        if (user == null || !req.matches("\\d+")) {
            return Reply.text("Failed");
        }
        if (kind.equals("milestone_withdrawal")) {
            // milestone rewards are paid for validated referrals, one level after another
            if (num(user, "milestone_ref_validated") < Long.parseLong(req)) {
                return Reply.text("NotEnoughReferral");
            }
            user.addProperty("user_mr_claimed_level", String.valueOf(num(user, "user_mr_claimed_level") + 1));
        } else {
            long coins = num(user, "user_coin");
            if (coins < Long.parseLong(req) || coins < num(settings, "reward_coin_withdrawal_coin_minimum_req")) {
                return Reply.text("NotEnoughCoin");
            }
            user.addProperty("user_coin", String.valueOf(coins - Long.parseLong(req)));
        }
        JsonObject w = new JsonObject();
        w.addProperty("withdrawal_id", String.valueOf(withdrawals.size() + 1));
        w.addProperty("withdrawal_kind", kind);
        for (String key : new String[] {"withdrawal_user_id", "withdrawal_req_coin", "withdrawal_account_type",
                "withdrawal_account_name", "withdrawal_user_comment"}) {
            w.addProperty(key, p.getOrDefault(key, ""));
        }
        w.addProperty("withdrawal_status", "pending");
        w.addProperty("withdrawal_time", now());
        withdrawals.add(w);
        return Reply.text("Success");
    }

    Reply referrals(JsonObject user) {
        JsonArray a = new JsonArray();
        for (JsonObject u : users) {
            if (s(u, "user_referred_by").equals(s(user, "user_id"))) {
                JsonObject row = new JsonObject();
                for (String key : new String[] {"user_id", "user_username", "user_firstname", "user_lastname", "user_coin"}) {
                    row.addProperty(key, s(u, key));
                }
                a.add(row);
            }
        }
        return Reply.json(a);
    }

    /** Without upgrade_tag: the upgrades on offer. With it: the user pays the VIP coins and gets the role. */
    Reply upgrade(JsonObject user, String tag) {
        if (tag == null) {
            JsonArray offers = new JsonArray();
            for (JsonObject r : roles) {
                if (!s(r, "upgrade_tag").isEmpty()) {
                    JsonObject o = r.deepCopy();
                    o.addProperty("upgrade_coin_req", s(settings, "reward_coin_vip_user_coin_req"));
                    offers.add(o);
                }
            }
            return Reply.json(offers);
        }
        JsonObject role = tag.isEmpty() ? null : find(roles, "upgrade_tag", tag);
        if (user == null || role == null) {
            return Reply.text("Failed");
        }
        if (s(user, "user_role_id").equals(s(role, "user_role_id"))) {
            return Reply.text("AlreadyUpgraded");
        }
        long cost = num(settings, "reward_coin_vip_user_coin_req");
        if (num(user, "user_coin") < cost) {
            return Reply.text("NotEnoughCoin");
        }
        user.addProperty("user_coin", String.valueOf(num(user, "user_coin") - cost));
        user.addProperty("user_role_id", s(role, "user_role_id"));
        user.addProperty("user_hide_banner_ad", "1");
        user.addProperty("user_hide_interstitial_ad", "1");
        return Reply.text("Success");
    }

    Reply profilePhoto(JsonObject user, Map<String, String> p) {
        String name = p.getOrDefault("img_name", "");
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(p.getOrDefault("coded_image", ""));
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        if (user == null || image.length == 0 || !name.matches("[\\w.-]+")) {
            return Reply.text("Failed");
        }
        images.remove(p.getOrDefault("old_user_image", ""));
        images.put(name, image);
        user.addProperty("user_image", name);
        return Reply.text("Success");
    }
}
