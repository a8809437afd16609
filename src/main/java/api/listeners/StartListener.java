/*
 * Single-method callback taking no arguments and returning nothing; implementers supply onStart.
 */
package api.listeners;

public interface StartListener {
    void onStart();
}
