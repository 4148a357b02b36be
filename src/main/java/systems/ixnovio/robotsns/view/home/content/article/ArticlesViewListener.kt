/*
 * Contract for reporting an article chosen in ArticlesView, with its index.
 */
package systems.ixnovio.robotsns.view.home.content.article

import systems.ixnovio.robotsns.model.Article

interface ArticlesViewListener {
    fun onArticleSelected(view: ArticlesView, article: Article, index: Int)
}
