/*
 * Maps a row click back to the article at that position in the list last given to setArticles, and
 * hands the article and position to the listener. setArticles only keeps the list for this lookup
 * and sets no adapter.
 */
package systems.ixnovio.robotsns.view.analysis

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView
import systems.ixnovio.robotsns.model.Article

/**
 * 分析記事のリスト。タップされた記事をリスナーに渡します。
 */
class AnalysisArticlesView(context: Context, attrs: AttributeSet?) : ListView(context, attrs) {

    private var shownArticles: List<Article> = emptyList()
    private var articlesListener: AnalysisArticlesViewListener? = null

    init {
        // getOrNull drops a click whose position lies past the stored list instead of throwing,
        // and a null listener drops it too.
        setOnItemClickListener { _, _, position, _ ->
            shownArticles.getOrNull(position)?.let {
                articlesListener?.onAnalysisArticleSelected(this, it, position)
            }
        }
    }

    fun setArticles(articles: List<Article>) {
        shownArticles = articles
    }

    fun setListener(listener: AnalysisArticlesViewListener?) {
        articlesListener = listener
    }
}
