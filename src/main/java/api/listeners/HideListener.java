/*
 * Single-method callback taking no arguments and returning nothing; implementers supply onHide.
 */
package api.listeners;

public interface HideListener {
    void onHide();
}
