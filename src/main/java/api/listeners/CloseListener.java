/*
 * Single-method callback taking no arguments and returning nothing; implementers supply onClose.
 */
package api.listeners;

public interface CloseListener {
    void onClose();
}
