/*
 * Pages through Article contents on the ContentPagerFragment base, supplying an ArticleDetailView
 * for each article. The source button pushes a WebFragment for the article URL into
 * webFragmentArea, and the share action hands the URL to an external viewer.
 */
package systems.ixnovio.robotsns.view.home.content.article

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.model.Article
import systems.ixnovio.robotsns.view.debug.WebFragment
import systems.ixnovio.robotsns.view.home.content.ContentPagerFragment

class ArticlePagerFragment : ContentPagerFragment<Article>() {

    /**
     * Each detail view gets a fresh listener. The transaction goes on the back stack so Back pops
     * it, playing the last two slide animations.
     */
    private fun articleDetailViewListener() = object : ArticleDetailViewListener {
        override fun onSourceButtonClicked(view: ArticleDetailView, article: Article) {
            val webFragment = WebFragment()
            val args = Bundle()
            args.putString("url", article.url)
            webFragment.arguments = args
            fragmentManager
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right,
                            R.anim.slide_out_left,
                            R.anim.slide_in_left,
                            R.anim.slide_out_right)
                    .replace(R.id.webFragmentArea, webFragment)
                    .addToBackStack(null)
                    .commit()
        }
    }

    override fun viewForContent(content: Article): ViewGroup {
        return ArticleDetailView(context, content).apply {
            listener = articleDetailViewListener()
        }
    }

    override fun onShareClick() {
        // Maps the pager's current item to contents index minus one; getOrNull makes an
        // out-of-range position do nothing.
        val article = contents.getOrNull(binding.pager.currentItem - 1)
        if (article != null) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(article.url)))
        }
    }

}
