/*
 * Single-method callback taking no arguments and returning nothing; implementers supply onReady.
 */
package api.listeners;

public interface ReadyListener {
    void onReady();
}
