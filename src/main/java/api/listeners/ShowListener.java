/*
 * Single-method callback taking no arguments and returning nothing; implementers supply onShow.
 */
package api.listeners;

public interface ShowListener {
    void onShow();
}
