package systems.ixnovio.robotsns.view.home.content.article

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import jp.co.imobile.sdkads.android.ImobileSdkAdListener
import jp.co.imobile.sdkads.android.ImobileSdkAdsNativeAdData
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.model.Article
import systems.ixnovio.robotsns.model.thumb

/**
 * Items mix Article and ImobileSdkAdsNativeAdData entries. A row of any other type is inflated but left unfilled.
 */
class ArticleListAdapter(context: Context,
                         private val aResource: Int,
                         private val aBigResource: Int,
                         private val aItems: List<Any>)
    : ArrayAdapter<Any>(context, aResource, aBigResource, aItems) {

    private val aInflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private val bigViewIndex: Int = context.resources.getInteger(R.integer.big_view_index)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // every bigViewIndex-th row uses the large layout
        val resource = if (position % bigViewIndex == 0) aBigResource else aResource
        // A fresh row is inflated on every call, so each row starts with no text and no image.
        val view = aInflater.inflate(resource, null)
        when (val item = aItems[position]) {
            is Article -> {
                view.findViewById<TextView>(R.id.articleTitle).text = item.title
                view.findViewById<TextView>(R.id.articleSource).text = item.siteName

                val date = DateFormat.format("yyyy/MM/dd", item.date).toString()
                view.findViewById<TextView>(R.id.articleDate).text = date

                Glide.with(context).load(item.imageUrl).placeholder(item.thumb ?: R.drawable.thumb_news01).into(view.findViewById<ImageView>(R.id.articleImage))
            }
            is ImobileSdkAdsNativeAdData -> {
                item.setClickEvent(view)
                view.findViewById<TextView>(R.id.articleTitle).text = item.title
                // The date field shows a fixed prefix plus item.description. The source field is blanked
                // because the layout is shared with article rows.
                view.findViewById<TextView>(R.id.articleDate).text = "[広告] " + item.description
                view.findViewById<TextView>(R.id.articleSource).text = ""

                // The image arrives later through this callback on a Handler made on the calling
                // thread. Until then the row shows no image.
                item.getAdImage(Handler(), object : ImobileSdkAdListener() {
                    override fun onNativeAdImageReciveCompleted(bitmap: Bitmap?) {
                        view.findViewById<ImageView>(R.id.articleImage).setImageBitmap(bitmap)
                    }
                })
            }
        }

        return view
    }

}
