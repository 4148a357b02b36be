/*
 * Loads article lists for HomeFragment and shows them in its feature area. Both load entry points
 * mark loading as started and enqueue the same callback. A usable response is handed, with the
 * activity, to nativeAdController. nativeAdListener's onAdsLoaded takes articles plus ads, opens
 * an ArticlesView, tries to enable the talk button and then marks loading as ended. Each listener
 * and callback property builds a new object on every read, so none of them keeps state; all shared
 * state lives on the fragment.
 */
package systems.ixnovio.robotsns.view.home.content.article

import android.widget.FrameLayout
import jp.co.imobile.sdkads.android.ImobileSdkAdsNativeAdData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.ad.NativeAdListener
import systems.ixnovio.robotsns.model.Article
import systems.ixnovio.robotsns.network.APIRouter
import systems.ixnovio.robotsns.network.contentService
import systems.ixnovio.robotsns.util.requireView
import systems.ixnovio.robotsns.view.home.HomeFragment
import systems.ixnovio.robotsns.view.home.content.ContentPagerFragment
import systems.ixnovio.robotsns.view.home.content.ContentPagerFragmentListener
import systems.ixnovio.robotsns.view.home.content.contentInsetParams
import systems.ixnovio.robotsns.view.home.content.contentLayoutParams
import systems.ixnovio.robotsns.view.home.content.loadingContentsEnd
import systems.ixnovio.robotsns.view.home.content.loadingContentsStart
import systems.ixnovio.robotsns.view.home.content.onFailedLoadContents
import systems.ixnovio.robotsns.view.home.content.showContentPagerFragment
import systems.ixnovio.robotsns.view.home.dialogue.tryEnableTalkButton

/**
 * Overrides nothing, so the article pager gets only what ContentPagerFragmentListener itself
 * provides.
 */
private val HomeFragment.articlePagerListener
    get() = object : ContentPagerFragmentListener {}

internal fun HomeFragment.loadArticles(code: String = "最新ニュース") {
    loadingContentsStart()
    APIRouter.contentService.articles(code)
            .enqueue(articlesCallback)
}

internal fun HomeFragment.loadArticleList(identifiers: List<String>) {
    loadingContentsStart()
    APIRouter.contentService.articleList(identifiers)
            .enqueue(articlesCallback)
}

/**
 * Both outcomes do nothing when activity is null, so a reply that arrives after the fragment has
 * left its activity touches no views.
 */
private val HomeFragment.articlesCallback
    get() = object : Callback<List<Article>> {
        override fun onFailure(call: Call<List<Article>>?, t: Throwable?) {
            activity?.let {
                onFailedLoadContents()
            }
        }

        override fun onResponse(call: Call<List<Article>>?, response: Response<List<Article>>?) {
            activity?.let {
                // A missing response or a null body is reported like a network failure and returns
                // here, before any ad loading starts.
                val articles = response?.body() ?: run {
                    onFailedLoadContents()
                    return
                }
                nativeAdController.loadNativeAds(it, articles)
            }
        }
    }

internal val HomeFragment.nativeAdListener: NativeAdListener
    get() = object : NativeAdListener {
        override fun onAdsLoaded(articles: List<Article>, ads: List<ImobileSdkAdsNativeAdData>) {
            openArticles(articles, ads)

            tryEnableTalkButton()

            loadingContentsEnd()
        }
    }

private fun HomeFragment.openArticles(articles: List<Article>, ads: List<ImobileSdkAdsNativeAdData>) {
    val articlesView = ArticlesView(context)
    articlesView.layoutParams = contentLayoutParams()
    val pairInset = contentInsetParams()
    // Horizontal padding is a fixed 20 pixels; top and bottom come from the pair returned by
    // contentInsetParams, first then second.
    articlesView.setPadding(20, pairInset.first, 20, pairInset.second)
    articlesView.setArticles(articles)
    // Rows get their own mutable copy, so later changes to rows leave the list given to
    // setArticles unchanged.
    articlesView.setRows(articles.toMutableList())
    articlesView.setAds(ads)
    articlesView.setListener(articlesViewListener)
    // Clearing featureArea first leaves exactly one content view in it, replacing whatever was
    // shown before.
    requireView().findViewById<FrameLayout>(R.id.featureArea).removeAllViews()
    requireView().findViewById<FrameLayout>(R.id.featureArea).addView(articlesView)
}

private val HomeFragment.articlesViewListener
    get() = object : ArticlesViewListener {
        override fun onArticleSelected(articlesView: ArticlesView, article: Article, index: Int) {
            // The pager opens at the tapped index within the view's full articles list, so the
            // user can page on to neighbouring articles.
            showContentPagerFragment(ContentPagerFragment.createInstance<ArticlePagerFragment>(articlesView.articles, index).apply {
                listener = articlePagerListener
            })
        }
    }
