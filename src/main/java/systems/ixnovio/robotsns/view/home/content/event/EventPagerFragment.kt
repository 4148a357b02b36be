/*
 * Pages through Event detail views, one built by viewForContent for each event. Each view gets a
 * listener that shows the event's url in a WebFragment in webFragmentArea, with slide animations
 * and a back-stack entry. The share action opens the current event's url with an ACTION_VIEW
 * intent.
 */
package systems.ixnovio.robotsns.view.home.content.event

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup

import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.model.Event
import systems.ixnovio.robotsns.view.debug.WebFragment
import systems.ixnovio.robotsns.view.home.content.ContentPagerFragment

class EventPagerFragment : ContentPagerFragment<Event>() {

    /**
     * The getter builds a new listener object each time it is read.
     */
    private val eventDetailViewListener: EventDetailViewListener
        get() = object : EventDetailViewListener {
            override fun onEventSourceClicked(eventDetailView: EventDetailView, event: Event) {
                val fragment = WebFragment()
                fragment.arguments = Bundle().apply {
                    putString("url", event.url)
                }
                // The back-stack entry lets Back remove the web page, and Back plays the third and
                // fourth animations.
                fragmentManager!!.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                    .replace(R.id.webFragmentArea, fragment).addToBackStack(null).commit()
            }
        }

    override fun viewForContent(content: Event): ViewGroup {
        return EventDetailView(context, content).apply {
            listener = eventDetailViewListener
        }
    }

    override fun onShareClick() {
        // The pager position is offset by one from the contents index, so position 0 maps to index
        // -1. getOrNull then gives null and nothing opens, and the same happens when the url is
        // null.
        contents.getOrNull( binding.pager.currentItem - 1)?.url?.run {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(this)))
        }
    }
}
