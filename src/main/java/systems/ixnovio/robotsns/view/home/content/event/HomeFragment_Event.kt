/*
 * Adds event loading to HomeFragment: events come either for a region or from the favorited list.
 * Both requests call loadingContentsStart first and report to eventsCallback. If the fragment
 * still has its view, the callback puts an EventsView in featureArea, enables the talk button and
 * ends loading; otherwise it reports failure. Picking an event opens an EventPagerFragment over
 * the whole shown list, starting at the picked index.
 */
package systems.ixnovio.robotsns.view.home.content.event

import android.widget.FrameLayout

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import systems.ixnovio.robotsns.model.Event
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.network.APIRouter
import systems.ixnovio.robotsns.network.contentService
import systems.ixnovio.robotsns.view.home.HomeFragment
import systems.ixnovio.robotsns.view.home.content.contentInsetParams
import systems.ixnovio.robotsns.view.home.content.contentLayoutParams
import systems.ixnovio.robotsns.view.home.content.loadingContentsEnd
import systems.ixnovio.robotsns.view.home.content.loadingContentsStart
import systems.ixnovio.robotsns.view.home.content.onFailedLoadContents
import systems.ixnovio.robotsns.view.home.content.showContentPagerFragment
import systems.ixnovio.robotsns.view.home.dialogue.tryEnableTalkButton

fun HomeFragment.loadEvent(region: String) {
    loadingContentsStart()
    APIRouter.contentService.events(region).enqueue(eventsCallback)
}

internal fun HomeFragment.loadFavoritedEvents() {
    loadingContentsStart()
    APIRouter.contentService.favoritedEvents().enqueue(eventsCallback)
}

private fun HomeFragment.showEvents(events: List<Event>) {
    EventsView(context).apply {
        setEvents(events)
        layoutParams = contentLayoutParams()
        contentInsetParams().run {
            // The pair gives the top (first) and bottom (second) padding, and the sides are fixed
            // at 20 pixels.
            setPadding(20, first, 20, second)
        }
        setListener(eventsViewListener)
        // The old content is cleared first, so featureArea holds only the new EventsView.
        view!!.findViewById<FrameLayout>(R.id.featureArea).removeAllViews()
        view!!.findViewById<FrameLayout>(R.id.featureArea).addView(this)
    }
}

private val HomeFragment.eventsCallback: Callback<List<Event>>
    get() = object : Callback<List<Event>> {
        override fun onFailure(call: Call<List<Event>>?, t: Throwable?) {
            // No failure UI is shown once the fragment has no view.
            if (view == null) return
            onFailedLoadContents()
        }

        override fun onResponse(call: Call<List<Event>>?, response: Response<List<Event>>?) {
            // A result that arrives after the fragment lost its view is dropped.
            if (view == null) return
            // A null response, or a null body (which Retrofit gives for a non-success status),
            // falls through to onFailedLoadContents.
            response?.body()?.run {
                showEvents(this)
                tryEnableTalkButton()
                loadingContentsEnd()
            } ?: onFailedLoadContents()
        }
    }

private val HomeFragment.eventsViewListener
    get() = object : EventsViewListener {
        override fun onEventSelected(view: EventsView, event: Event, index: Int) {
            // The list comes from the view that was tapped, so index matches a position in it.
            val events = view.events
            // Built by reflection, which needs the fragment's no-argument constructor.
            EventPagerFragment::class.java.newInstance().apply {
                this.contents = events
                this.index = index
            }.run {
                showContentPagerFragment(this)
            }
        }
    }
