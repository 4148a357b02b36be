package systems.ixnovio.robotsns.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails

/**
 * Single app-wide instance. setup must run before any other member, because client is lateinit and
 * reading it earlier throws.
 */
object BillingManager: PurchasesUpdatedListener {
    private lateinit var client: BillingClient
    private var listener: BillingManagerListener? = null

    internal fun getClient(): BillingClient {
        return client
    }

    fun setListener(listener: BillingManagerListener?) {
        this.listener = listener
    }

    fun setup(context: Context) {
        val builder = BillingClient.newBuilder(context)
        client = builder.setListener(this).build()
        // No task is queued here. This only opens the connection early, so later calls can find
        // the client ready.
        startServiceConnection(null)
    }

    fun destroy() {
        client.endConnection()
    }

    /**
     * [BillingClient] サービスと接続する
     * 接続して起動する [Runnable] を残す
     * @param runnable Connected に処理する Runnable
     */
    private fun startServiceConnection(runnable: Runnable?) {
        client.startConnection(ConnectionListener(runnable))
    }

    /**
     * [BillingClient] サービスに接続した状態で実行する
     * 接続されていない場合は接続し, 接続完了後に実行する
     * @param runnable 実行する Runnable
     */
    private fun executeOnConnected(runnable: Runnable) {
        // When the client is not ready, each call starts its own connection attempt. The runnable
        // runs only after a setup result of 0. On any other code it is dropped, and its callback
        // never fires.
        if (client.isReady()) {
            runnable.run()
        } else {
            startServiceConnection(runnable)
        }
    }

    /**
     * サブスクリプション詳細を取得する
     * @see SkuDetailsTask.run
     * @param skus 商品ID リスト
     * @param callback 取得後の処理
     */
    fun fetchSkuDetails(skus: List<String>, callback: (Int, List<SkuDetails>?) -> Unit) {
        executeOnConnected(SkuDetailsTask(skus, callback))
    }

    /**
     * サブスクリプション取得開始
     * @see SubscribeTask.run
     * @param activity アクティビティ コンテキスト
     * @param sku サブスクリプション商品ID
     * @param oldSku 変更の場合の旧サブスクリプション商品ID
     */
    fun startSubscription(activity: Activity, sku: String, oldSku: String?) {
        executeOnConnected(SubscribeTask(sku, oldSku, activity))
    }

    /**
     * サブスクリプション状態を復帰する
     * @see PurchasesTask.run
     * @param callback 復元後の処理
     */
    fun startRestore(callback: (Int, List<Purchase>?) -> Unit) {
        executeOnConnected(PurchasesTask(callback))
    }

    // --- BillingClient Callback
    override fun onPurchasesUpdated(responseCode: Int, purchases: MutableList<Purchase>?) {
        // With no listener set, purchase updates are discarded.
        listener?.onCompleteBilling(responseCode, purchases)
    }

}
