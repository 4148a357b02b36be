/*
 * Callback letting an EventDetailView's owner react when the event's source link is tapped.
 */
package systems.ixnovio.robotsns.view.home.content.event

import systems.ixnovio.robotsns.model.Event

interface EventDetailViewListener {
    fun onEventSourceClicked(eventDetailView: EventDetailView, event: Event)
}
