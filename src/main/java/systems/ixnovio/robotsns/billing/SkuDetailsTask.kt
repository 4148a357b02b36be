/*
 * Looks up details for the given subscription SKUs. BillingManager runs it through
 * executeOnConnected so the client is ready, and PurchasesCallback relays the response.
 */
package systems.ixnovio.robotsns.billing

import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

/**
 * サブスクリプション情報を取得する
 * 取得後は [callback] が呼び出される
 * @param skus 商品ID リスト
 * @param callback 取得結果処理
 */
internal class SkuDetailsTask(
    private val skus: List<String>,
    private val callback: ((Int, List<SkuDetails>?) -> Unit)?
) : Runnable {
    override fun run() {
        val query = SkuDetailsParams.newBuilder().setType("subs").setSkusList(skus).build()
        // A null callback passes a null listener to the query.
        val callback = callback?.let { PurchasesCallback(it) }
        BillingManager.getClient().querySkuDetailsAsync(query, callback)
    }
}
