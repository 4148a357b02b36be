/*
 * Queries subscription purchase history on the connected client and delivers the result to the
 * caller's lambda.
 */
package systems.ixnovio.robotsns.billing

import com.android.billingclient.api.Purchase

/**
 * サブスクリプションの状態を復元する
 * @param callback 復元後ユーザ処理
 */
internal class PurchasesTask(private val callback: ((Int, List<Purchase>?) -> Unit)?) : Runnable {
    override fun run() {
        // A null callback passes a null listener.
        val callback = callback?.let { SkuDetailsCallback(it) }
        BillingManager.getClient().queryPurchaseHistoryAsync("subs", callback)
    }
}
