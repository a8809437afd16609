/*
 * Gives tests one shared HTTP backend and a small client for it. Every helper goes through call(),
 * which first calls start() so the server exists and ApiUrls points at it in the current class
 * loader. call() then sends a GET or a form-encoded POST and returns the body as text. The admin
 * paths reset or edit the backend's tables, and await() lets tests wait for the app's asynchronous
 * answers by pumping the main looper.
 */
package com.garbetra.gamehub;

import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import app.ApiUrls;
import backend.BackendServer;

/**
 * Test helper: the stand-in backend (stubs/backend) running in the test JVM. start() starts it
 * once per JVM on the backend.port setting's port (default 8089, where the json_entries,
 * mrewards_entries and fan_ads string resources point) and points ApiUrls at it; reset() reloads
 * the seed. Robolectric loads test classes in class loaders of its own, so the running server is
 * found through a system property and reset over HTTP. If another process holds the port, the
 * server takes a free one (then only the three string-resource URLs reach the other process).
 */
public final class TestBackend {

    /**
     * System property holding the running server's port. System properties are shared by every
     * class loader in the JVM, unlike this class's statics.
     */
    private static final String RUNNING = "backend.test.port";

    private TestBackend() {
    }

    /** Starts the backend if this JVM has none yet; returns its port. */
    public static synchronized int start() {
        String running = System.getProperty(RUNNING);
        int port;
        // A port recorded by an earlier start(), possibly by another class loader's copy of this
        // class, is reused instead of starting a second server.
        if (running != null) {
            port = Integer.parseInt(running);
        } else {
            port = startServer(Integer.getInteger("backend.port", 8089));
            System.setProperty(RUNNING, String.valueOf(port));
        }
        // Set on every call, because each class loader has its own ApiUrls whose base URL must
        // point at the server.
        ApiUrls.setBaseUrl("http://127.0.0.1:" + port + "/");
        return port;
    }

    private static int startServer(int port) {
        try {
            // port() is the port actually bound, which differs from the argument when 0 was
            // requested.
            return BackendServer.start(port).port();
        } catch (BindException e) {
            // If the configured port is taken, the server retries with 0 so the OS picks a free
            // port. If even that fails, the recursion stops and the start fails.
            if (port != 0) {
                return startServer(0);
            }
            throw new IllegalStateException("backend stand-in did not start", e);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    /** Starts the backend if needed and puts every table back to the seed. */
    public static void reset() {
        start();
        post("admin/reset");
    }

    /** Changes one key of the settings row the backend serves. */
    public static void setSetting(String key, String value) {
        post("admin/set", "table", "settings", key, value);
    }

    /** Changes one key of a user's row (user_coin, user_status, ...). */
    public static void setUser(String userId, String key, String value) {
        post("admin/set", "table", "users", "user_id", userId, key, value);
    }

    /** GETs a backend path (e.g. "api/user_coins?user_id=1") and returns the body. */
    public static String get(String path) {
        return call("GET", path, null);
    }

    /** POSTs form pairs (key, value, key, value, ...) to a backend path and returns the body. */
    public static String post(String path, String... pairs) {
        StringBuilder form = new StringBuilder();
        // Values are read as key/value pairs and a trailing key without a value is ignored; e.g.
        // "table", "settings", "k", "a b" gives table=settings&k=a+b.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(pairs[i], StandardCharsets.UTF_8))
                    .append('=').append(URLEncoder.encode(pairs[i + 1], StandardCharsets.UTF_8));
        }
        return call("POST", path, form.toString());
    }

    private static String call(String method, String path, String form) {
        try {
            // start() supplies the port and makes sure the server runs, so these helpers work
            // without an earlier start() call.
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + start() + "/" + path).openConnection();
            c.setRequestMethod(method);
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Bodies of 4xx and 5xx answers are read from the error stream, so the caller gets the
            // backend's message instead of an IOException. A missing body gives an empty string.
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(method + " " + path, e);
        }
    }

    /** Runs the main looper until cond holds (Volley answers arrive there); fails after ~10 s. */
    public static void await(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Each round first runs the work queued on the main looper, so callbacks posted there
            // can change what cond reads.
            ShadowLooper.idleMainLooper();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 10 s");
            }
            try {
                // The short sleep gives network and background threads time to deliver the next
                // answer.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag before failing, so code further up can still see the
                // interrupt.
                Thread.currentThread().interrupt();
                fail("interrupted");
            }
        }
    }
}
