/*
 * Backs a menu list whose rows show an item's thumbnail and title, and greys out and disables a
 * fixed set of titles while Maintenance reports maintenance. getView and isEnabled apply the same
 * title-plus-maintenance test, so a row drawn grey is exactly the row that ignores taps. The two
 * must stay in step if the set of titles changes.
 */
package systems.ixnovio.robotsns.view.debug

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.model.Maintenance

class MenuListAdapter(
        context: Activity,
        private val resource: Int,
        private val items: List<MenuListItem>
        ) : ArrayAdapter<MenuListItem>(context, resource, items) {
    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    // Menu entries that are disabled while the service is in maintenance
    private val maintenanceTitles: List<String> = listOf("人工知能が知っておきたいこと", "背景設定", "引き継ぎ設定")

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses a recycled row when one is passed, else inflates the layout given as resource.
        // Because rows are reused, every field below is set on each call, including the background
        // in both branches.
        val view = convertView ?: inflater.inflate(resource, null)

        val item = items[position]
        view.findViewById<ImageView>(R.id.menuThumbnail).setImageBitmap(item.getBitmap(context.resources))
        view.findViewById<TextView>(R.id.menuTitle).text = item.menuTitle

        // Matching is by exact title string, so renaming a menu entry takes it out of maintenance
        // handling.
        val maintenanced = maintenanceTitles.contains(item.menuTitle)
        if (Maintenance.isInMaintenance() && maintenanced) {
            view.setBackgroundColor(context.resources.getColor(R.color.colorPaleGray))
        } else {
            view.setBackgroundDrawable(context.resources.getDrawable(R.drawable.listselector))
        }
        // 204 of 255 is about 80% opacity, applied after either background so both states share
        // it.
        view.background.alpha = 204

        return view
    }

    /**
     * Returning false stops the list from reacting to taps on that row. Maintenance is checked at
     * call time, so the result can change without rebuilding the adapter.
     */
    override fun isEnabled(position: Int): Boolean {
        val item = items[position]
        val maintenanced = maintenanceTitles.contains(item.menuTitle)
        return !(Maintenance.isInMaintenance() && maintenanced)
    }
}
