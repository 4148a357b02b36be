/*
 * Binds each Article to one list row, filling in the title, the site name, a slash-separated date
 * and a Glide-loaded thumbnail. The row layout comes from the constructor's resource id, and a row
 * handed back by the list is reused rather than inflated again.
 */
package systems.ixnovio.robotsns.view.analysis

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.model.Article

class AnalysisArticleListAdapter(
        context: Context, private val aResource: Int, private val aItems: List<Article>
) : ArrayAdapter<Article>(context, aResource, aItems) {

    private val aInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is refilled in place, so every field below must be set on each call or
        // the previous item's values would stay visible.
        val view = convertView ?: aInflater.inflate(aResource, null)
        val item = aItems[position]

        val titleView = view.findViewById<TextView>(R.id.articleTitle)
        titleView.text = item.title

        val sourceView = view.findViewById<TextView>(R.id.articleSource)
        sourceView.text = item.siteName

        val dateView = view.findViewById<TextView>(R.id.articleDate)
        dateView.text = DateFormat.format("yyyy/MM/dd", item.date).toString()

        // サムネイル未指定時は既定の画像を表示
        item.thumb.let { resId ->
            val imageView = view.findViewById<ImageView>(R.id.articleImage)
            // Glide loads the remote image into the row. Until it arrives, the item's thumb
            // resource shows, or the fixed fallback when thumb is null.
            Glide.with(context).load(item.imageUrl)
                    .placeholder(resId ?: R.drawable.thumb_news01)
                    .into(imageView)
        }

        return view
    }

}
