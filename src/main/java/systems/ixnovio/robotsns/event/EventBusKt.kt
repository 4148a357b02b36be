/*
 * Registers a subscriber only if it is not registered yet, so repeated calls add nothing.
 */
package systems.ixnovio.robotsns.event

import org.greenrobot.eventbus.EventBus

fun EventBus.registerOnce(subscriber: Any) {
    if (!this.isRegistered(subscriber)) {
        this.register(subscriber)
    }
}
