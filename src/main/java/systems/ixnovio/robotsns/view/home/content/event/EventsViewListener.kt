/*
 * Callback that an EventsView uses to report which event was picked, and at what index.
 */
package systems.ixnovio.robotsns.view.home.content.event

import systems.ixnovio.robotsns.model.Event

interface EventsViewListener {
    fun onEventSelected(view: EventsView, event: Event, index: Int)
}
