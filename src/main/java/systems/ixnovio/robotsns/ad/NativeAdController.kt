/*
 * Requests i-mobile native ads sized to an article list and hands the articles and the ads back
 * through a listener. The spot is registered and started before the fetch, and the listener hears
 * on both success and failure, so the caller can always render its articles.
 */
package systems.ixnovio.robotsns.ad

import android.app.Activity
import android.content.Context
import jp.co.imobile.sdkads.android.FailNotificationReason
import jp.co.imobile.sdkads.android.ImobileNativeAdParams
import jp.co.imobile.sdkads.android.ImobileSdkAd
import jp.co.imobile.sdkads.android.ImobileSdkAdListener
import jp.co.imobile.sdkads.android.ImobileSdkAdsNativeAdData
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.model.Article

class NativeAdController(private val context: Context) {
    private val mediaAdId = "MEDIA_AD_ID_PLACEHOLDER"
    private val publisherAdId = "PUBLISHER_AD_ID_PLACEHOLDER"
    private val spotAdId = "SPOT_AD_ID_PLACEHOLDER"

    /**
     * If no listener is set when the SDK answers, the result is dropped.
     */
    var listener: systems.ixnovio.robotsns.ad.NativeAdListener? = null

    fun loadNativeAds(activity: Activity, articles: List<Article>) {
        ImobileSdkAd.registerSpotInline(activity, mediaAdId, publisherAdId, spotAdId)
        ImobileSdkAd.start(spotAdId)
        val viewIndex = context.resources.getInteger(R.integer.ad_view_index);
        // Integer division sets the ad count. For example, 22 articles with an ad_view_index of 5
        // gives 22 / 4 = 5 ads requested.
        val interval = articles.size / (viewIndex - 1)
        val params = ImobileNativeAdParams()
        params.setRequestAdCount(interval)
        ImobileSdkAd.getNativeAdData(activity, spotAdId, params, object: ImobileSdkAdListener() {
            override fun onNativeAdDataReciveCompleted(nativeAdDatas: List<ImobileSdkAdsNativeAdData>) {
                if (listener != null) {
                    listener!!.onAdsLoaded(articles, nativeAdDatas)
                }
            }

            // On failure the same callback fires with an empty ad list, so the articles are still
            // delivered without ads.
            override fun onFailed(error: FailNotificationReason?) {
                if (listener != null) {
                    listener!!.onAdsLoaded(articles, listOf())
                }
            }
        })
    }
}
