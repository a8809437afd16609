/*
 * Declares no members, unlike the platform class, which offers newInstance and execute.
 */
package android.net.http;

/**
 * Stand-in for the platform's AndroidHttpClient, which neither android-all nor any served package
 * holds. Volley's Volley class names it in a branch for API levels below 9 only; the JVM's
 * verifier needs the class to exist. It is never called.
 */
public final class AndroidHttpClient {
    private AndroidHttpClient() {
    }
}
