package systems.ixnovio.robotsns.billing

import android.app.Activity
import com.android.billingclient.api.BillingFlowParams

/**
 * サブスクリプション購入のフロー開始
 * 非同期動作で完了後は [BillingManagerListener] が呼び出される
 * @param sku 商品ID
 * @param oldSku 変更時の旧商品ID
 * @param activity アクティビティ コンテキスト
 */
internal class SubscribeTask(
    private val sku: String,
    private val oldSku: String?,
    private val activity: Activity
) : Runnable {
    override fun run() {
        val params = BillingFlowParams.newBuilder()
            .setType("subs")
            .setSku(sku)
        // When oldSku is given, it is passed as the single old item, so sku replaces that
        // subscription.
        oldSku?.let { params.setOldSkus(arrayListOf(it)).setReplaceSkusProration(true) }

        // The outcome arrives later through BillingManager.onPurchasesUpdated.
        BillingManager.getClient().launchBillingFlow(activity, params.build())
    }
}
