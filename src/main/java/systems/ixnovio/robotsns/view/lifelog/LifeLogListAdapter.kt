/*
 * Fills each list row from a LifeData item, reusing the recycled row view when one is passed in.
 * Each row gets its type label text, a background colour for that label, and the log text.
 * typeColor picks the colour by matching the type string exactly against three fixed labels and
 * falls back to a default colour for anything else.
 */
package systems.ixnovio.robotsns.view.lifelog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.model.LifeData

class LifeLogListAdapter(context: Context, private val layoutResource: Int, private val items: List<LifeData>) :
        ArrayAdapter<LifeData>(context, layoutResource, items) {

    private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view still holds the previous row's values, so every field below has to be
        // set again for each position.
        val view : View = convertView ?: inflater.inflate(layoutResource, null)

        // This reads the constructor list directly, so position must be a valid index into items.
        val item = items[position]

        view.findViewById<TextView>(R.id.typeText).setBackgroundColor(typeColor(item))

        val t = view.findViewById<TextView>(R.id.typeText)
        t.text = item.type

        val text = view.findViewById<TextView>(R.id.logText)
        text.text = item.text

        return view
    }

    /**
     * Any type that is not one of the three labels, including an empty string, gets the default
     * colour.
     */
    private fun typeColor(item: LifeData): Int = when(item.type) {
        "予定" -> context.resources.getColor(R.color.lifelog_type_schedule)
        "記録" -> context.resources.getColor(R.color.lifelog_type_record)
        "プロフィール" -> context.resources.getColor(R.color.lifelog_type_profile)
        else -> context.resources.getColor(R.color.lifelog_type_default)
    }

}
