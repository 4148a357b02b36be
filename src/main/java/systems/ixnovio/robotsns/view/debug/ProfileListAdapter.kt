/*
 * Fills each list row with an item's title and its value, and shows a placeholder text when the
 * value is null.
 */
package systems.ixnovio.robotsns.view.debug

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import systems.ixnovio.robotsns.R

class ProfileListAdapter(
        context: Context,
        private val resource: Int,
        private val items: List<ProfileListItem>
        ) : ArrayAdapter<ProfileListItem>(context, resource, items) {
    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Placeholder shown in place of a missing value.
     */
    private val noSetting = "未設定"

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Rows are recycled, so the value text is set in both branches and a reused row never
        // keeps an earlier value.
        val view = convertView ?: inflater.inflate(resource, null)

        val item = items[position]
        view.findViewById<TextView>(R.id.profileKey).text = item.title

        val textView = view.findViewById<TextView>(R.id.profileText)
        // Only null triggers the placeholder; an empty string is shown as a blank value.
        if ( item.value != null) {
            textView.text = item.value
        } else {
            textView.text = noSetting
        }
        return view
    }
}
