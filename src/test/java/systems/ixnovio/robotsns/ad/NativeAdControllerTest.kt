/*
 * Checks that NativeAdController still hands a batch of articles to its listener when no native ad
 * comes back. loadNativeAds runs under Robolectric and the main looper is drained. The test then
 * expects exactly one callback, carrying the very same article list and an empty ad list.
 */
package systems.ixnovio.robotsns.ad

import android.app.Activity
import android.os.Looper
import jp.co.imobile.sdkads.android.ImobileSdkAdsNativeAdData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import systems.ixnovio.robotsns.model.Article

@RunWith(RobolectricTestRunner::class)
class NativeAdControllerTest {

    @Test
    fun articlesAreHandedOnWhenNoAdIsDelivered() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val articles = (1..8).map { Article(title = "article $it") }
        val handedOn = mutableListOf<Pair<List<Article>, List<ImobileSdkAdsNativeAdData>>>()

        NativeAdController(activity).apply {
            listener = object : NativeAdListener {
                override fun onAdsLoaded(articles: List<Article>, ads: List<ImobileSdkAdsNativeAdData>) {
                    handedOn.add(articles to ads)
                }
            }
        }.loadNativeAds(activity, articles)
        // Runs everything queued on the main looper, so a callback posted there has arrived before
        // the asserts.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, handedOn.size)
        // assertSame requires the identical list instance, so passing along a copy of the articles
        // would fail the test.
        assertSame(articles, handedOn[0].first)
        assertEquals(listOf<ImobileSdkAdsNativeAdData>(), handedOn[0].second)
    }
}
