/*
 * Adapts the purchase-history result to a Kotlin lambda. PurchasesTask builds it, and the response
 * code and possibly null list pass through unchanged.
 */
package systems.ixnovio.robotsns.billing

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener

/**
 * 購入履歴の取得終了時に通知する [Callback]
 * 取得後は [callback] が呼び出される
 * @param callback ユーザ処理の [Callback]
 */
internal class SkuDetailsCallback (private val callback: (Int, List<Purchase>?) -> Unit) : PurchaseHistoryResponseListener {
    override fun onPurchaseHistoryResponse(responseCode: Int, purchases: MutableList<Purchase>?) {
        callback(responseCode, purchases)
    }
}
