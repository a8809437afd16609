/*
 * Empty marker interface with no methods; it only tags implementing types.
 */
package api.listeners;

public interface BaseState {
}
