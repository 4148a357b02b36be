/*
 * Callback through which the article list reports the article the user picked and its position.
 */
package systems.ixnovio.robotsns.view.analysis

import systems.ixnovio.robotsns.model.Article

interface AnalysisArticlesViewListener {

    fun onAnalysisArticleSelected(view: AnalysisArticlesView, article: Article, index: Int)
}
