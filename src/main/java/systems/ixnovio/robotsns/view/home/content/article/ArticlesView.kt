/*
 * Keeps two lists. items holds the articles from setArticles and only serves to report an
 * article's index. rows holds what the adapter shows: articles from setRows, with adverts inserted
 * by setAds. setRows replaces rows and drops any adverts, so it has to come before setAds. Every
 * setRows or setAds call builds a new adapter over rows.
 */
package systems.ixnovio.robotsns.view.home.content.article

import android.content.Context
import android.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.widget.FrameLayout
import jp.co.imobile.sdkads.android.ImobileSdkAdsNativeAdData
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.databinding.ListviewLayoutBinding
import systems.ixnovio.robotsns.model.Article

/**
 * The news list: articles with an advert row after every ad_view_index - 1 articles.
 */
class ArticlesView(context: Context?) : FrameLayout(context) {
    private val binding: ListviewLayoutBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.listview_layout, this, true)
    private var listener: ArticlesViewListener? = null
    private var items: List<Article> = emptyList()
    private var rows: MutableList<Any> = mutableListOf()

    val articles: List<Article> get() = items

    init {
        // Advert rows are ignored. An article's reported index is its place in items, not its row,
        // and is -1 if the article is not in items.
        binding.list.setOnItemClickListener { _, _, position, _ ->
            (rows[position] as? Article)?.let { listener?.onArticleSelected(this, it, items.indexOf(it)) }
        }
    }

    fun setArticles(articles: List<Article>) {
        items = articles
    }

    fun setRows(articles: MutableList<Article>) {
        // Copied so that inserting adverts never changes the caller's list.
        rows = articles.toMutableList()
        refresh()
    }

    fun setAds(ads: List<ImobileSdkAdsNativeAdData>) {
        val every = resources.getInteger(R.integer.ad_view_index)
        ads.forEachIndexed { i, ad ->
            val at = (i + 1) * every - 1
            // Positions are computed on the list as it grows. With every = 5, the adverts land at
            // rows 4, 9 and 14, so four articles sit between adverts. An advert past the end is
            // dropped; one exactly at the end is appended.
            if (at <= rows.size) rows.add(at, ad)
        }
        refresh()
    }

    fun setListener(listener: ArticlesViewListener) {
        this.listener = listener
    }

    private fun refresh() {
        // A new adapter is built over rows on each call.
        binding.list.adapter = ArticleListAdapter(context, R.layout.article_list_item, R.layout.article_list_item, rows)
    }
}
