/*
 * Empty marker interface; SdkCallbacks implements it without adding any members.
 */
package api.listeners;

public interface Detachable {
}
