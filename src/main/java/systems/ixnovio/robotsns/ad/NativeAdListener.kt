/*
 * Receives the articles together with the native ads fetched for them, and the ad list can be
 * empty.
 */
package systems.ixnovio.robotsns.ad

import jp.co.imobile.sdkads.android.ImobileSdkAdsNativeAdData
import systems.ixnovio.robotsns.model.Article

interface NativeAdListener {
    fun onAdsLoaded(articles: List<Article>, ads: List<ImobileSdkAdsNativeAdData>)
}
