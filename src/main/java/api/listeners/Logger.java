/*
 * Empty marker interface; it declares no methods for implementers to supply.
 */
package api.listeners;

public interface Logger {
}
