/*
 * Fills a list with Event rows, putting the title, place, date, a fixed source label, a favorite
 * marker and a remote image into each row. The row's position picks its layout: positions that are
 * multiples of bigViewIndex use bigResource and all others use resource, so position 0 always uses
 * the big one.
 */
package systems.ixnovio.robotsns.view.home.content.event

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide

import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.model.Event

class EventListAdapter(context: Context, private val resource: Int, private val bigResource: Int, private val items: List<Event>) : ArrayAdapter<Event>(context, resource, bigResource, items) {

    private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * Read once from resources; it must be nonzero, since getView takes the position modulo this
     * value.
     */
    private val bigViewIndex = context.resources.getInteger(R.integer.big_view_index)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Every bigViewIndex-th row uses the big layout
        val res = if (position % bigViewIndex == 0) bigResource else resource
        // Each call inflates a new row rather than reusing convertView.
        val view = inflater.inflate(res, null)
        val event = items[position]
        view.findViewById<TextView>(R.id.eventName).text = event.title
        view.findViewById<TextView>(R.id.eventPlace).text = event.place
        view.findViewById<TextView>(R.id.eventDate).text = event.date
        view.findViewById<TextView>(R.id.eventSource).text = "Walkerplus"
        // INVISIBLE rather than GONE keeps the icon's space in the row.
        view.findViewById<ImageView>(R.id.favicon).visibility = if (event.isFavorited) View.VISIBLE else View.INVISIBLE
        // Glide shows the placeholder drawable until the event image has loaded.
        Glide.with(context).load(event.image).placeholder(R.drawable.thumb_nw01).into(view.findViewById<ImageView>(R.id.eventImage))
        return view
    }
}
