/*
 * Empty marker interface with no methods; implementing it adds no behaviour.
 */
package api.listeners;

public interface Dismissable {
}
