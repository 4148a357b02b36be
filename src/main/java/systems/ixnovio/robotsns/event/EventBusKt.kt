package systems.ixnovio.robotsns.event

import systems.ixnovio.robotsns.event.EventBus

/**
 * Repeated calls for one subscriber leave a single registration.
 */
fun EventBus.registerOnce(subscriber: Any) {
    if (!this.isRegistered(subscriber)) {
        this.register(subscriber)
    }
}
