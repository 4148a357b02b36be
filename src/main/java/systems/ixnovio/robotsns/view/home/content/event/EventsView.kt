/*
 * Shows the events from setEvents and reports a tapped one, with its position, to the listener.
 */
package systems.ixnovio.robotsns.view.home.content.event

import android.content.Context
import android.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.widget.FrameLayout
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.databinding.ListviewLayoutBinding
import systems.ixnovio.robotsns.model.Event

/**
 * The event list; a tapped row opens the event pager at that event.
 */
class EventsView(context: Context?) : FrameLayout(context) {
    private val binding: ListviewLayoutBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.listview_layout, this, true)
    private var listener: EventsViewListener? = null
    private var items: List<Event> = emptyList()

    val events: List<Event> get() = items

    init {
        // The position indexes items directly, because the adapter shows the same list with no
        // extra rows. Taps are ignored until a listener is set.
        binding.list.setOnItemClickListener { _, _, position, _ -> listener?.onEventSelected(this, items[position], position) }
    }

    fun setEvents(events: List<Event>) {
        items = events
        // items and the adapter are replaced together so that row positions keep matching items.
        binding.list.adapter = EventListAdapter(context, R.layout.event_list_item, R.layout.event_list_item, events)
    }

    fun setListener(listener: EventsViewListener) {
        this.listener = listener
    }
}
