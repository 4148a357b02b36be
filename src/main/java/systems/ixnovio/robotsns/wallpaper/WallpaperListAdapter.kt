/*
 * Binds wallpaper choices to list rows, showing the title and description for each. A marker is
 * shown on the entry matching the robot's saved key, which falls back to "daytime". The image
 * comes from a drawable whose id is looked up by the wallpaper's file name and loaded with Glide.
 */
package systems.ixnovio.robotsns.wallpaper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.model.Robot

/**
 * 壁紙選択のアダプタ.
 */
class WallpaperListAdapter(context: Context, private val wResource: Int,
                           private val wItems: List<Wallpaper>, private val robot: Robot)
    : ArrayAdapter<Wallpaper>(context, wResource, wItems) {
    private val aInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
            as LayoutInflater

    /**
     * Reuses convertView when given, and sets every field on each call so a recycled row keeps
     * nothing from its previous item.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView

        if (view == null) {
            view = aInflater.inflate(wResource, null)!!
        }

        val item = wItems[position]
        // タイトル部.
        val title: TextView = view.findViewById(R.id.wallpaperTitle)
        title.text = item.title
        // 詳細部.
        val detail: TextView = view.findViewById(R.id.wallpaperDetail)
        detail.text = item.description;
        // 選択部.
        val selected = robot.wallpaper?.key ?: "daytime"
        val textSelect: TextView = view.findViewById(R.id.selectText)
        textSelect.visibility = if (item.name == selected) View.VISIBLE else View.INVISIBLE

        // This overwrites `file` on the shared list item, so stripping ".png" persists beyond this
        // row and lets the name match a drawable resource name.
        item.file = item.file.replace(".png", "") // やや強引?.

        // 画像部.
        // getIdentifier returns 0 when no drawable has that name.
        val wallpaperRes = context.resources.getIdentifier(item.file, "drawable",
                context.packageName)

        // The entry titled "デフォルト" always shows back_a_default; any other entry uses the looked-up
        // id, which may be 0.
        val wallpaperResWithDefault =
                if (item.title == "デフォルト")
                    R.drawable.back_a_default
                else wallpaperRes

        // back_a_default is shown while the image loads.
        Glide.with(context)
                .load(wallpaperResWithDefault)
                .placeholder(R.drawable.back_a_default)
                .into(view.findViewById<ImageView>(R.id.wallpaperImage))

        return view
    }
}
