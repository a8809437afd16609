/*
 * Class with no members; its only role is implementing Detachable.
 */
package app.control;

import api.listeners.Detachable;

public final class SdkCallbacks implements Detachable {
}
