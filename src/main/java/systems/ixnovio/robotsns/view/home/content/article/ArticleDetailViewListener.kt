/*
 * Contract through which ArticleDetailView reports its source button clicks.
 */
package systems.ixnovio.robotsns.view.home.content.article

import systems.ixnovio.robotsns.model.Article

interface ArticleDetailViewListener {
    fun onSourceButtonClicked(view: ArticleDetailView, article: Article)
}
