/*
 * Adapts the SKU-details query result to a Kotlin lambda. SkuDetailsTask builds it, and the
 * response code and possibly null list pass through unchanged.
 */
package systems.ixnovio.robotsns.billing

import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener

/**
 * サブスクリプション情報の取得終了時に通知する [Callback]
 * 取得後は [callback] が呼び出される
 * @param callback ユーザ処理の [Callback]
 */
internal class PurchasesCallback(private val callback: (Int,List<SkuDetails>?) -> Unit) :
    SkuDetailsResponseListener {
    override fun onSkuDetailsResponse(responseCode: Int, skuDetails: MutableList<SkuDetails>?) {
        callback(responseCode, skuDetails)
    }
}
