/*
 * Connects the billing manager's purchase flow to the app's server and local database for one
 * activity. Subscription and restore requests go to BillingManager, and results come back through
 * onCompleteBilling or a restore callback. Each purchase receipt is then posted to the purchase
 * service, and any purchase data in the reply extends the matching robot's premium expiry. A
 * progress dialog shown before a request is dismissed once the server reply or error is handled. A
 * finished sync stamps ActionMemory with the check date that needUpdate later reads, and posts
 * PurchaseUpdatedEvent.
 */
package systems.ixnovio.robotsns.billing

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.raizlabs.android.dbflow.kotlinextensions.eq
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.kotlinextensions.where
import com.raizlabs.android.dbflow.sql.language.SQLite
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import systems.ixnovio.robotsns.event.PurchaseUpdatedEvent
import systems.ixnovio.robotsns.model.ActionMemory
import systems.ixnovio.robotsns.model.PurchaseProduct
import systems.ixnovio.robotsns.model.PurchaseProduct_Table
import systems.ixnovio.robotsns.model.Robot
import systems.ixnovio.robotsns.model.loadModel
import systems.ixnovio.robotsns.network.APIRouter
import systems.ixnovio.robotsns.network.PurchaseData
import systems.ixnovio.robotsns.network.PurchaseResponse
import systems.ixnovio.robotsns.network.getPurchaseService
import systems.ixnovio.robotsns.util.elapsedSince
import systems.ixnovio.robotsns.util.expiredGracePeriod
import systems.ixnovio.robotsns.util.recheckInterval
import systems.ixnovio.robotsns.view.dialog.createAlertDialog
import java.util.Date

class BillingController(val activity: Activity) : BillingManagerListener {

    /**
     * Created from the activity on first use and then reused, so every error path shows the same
     * dialog instance.
     */
    private val errorDialogDelegate by lazy { activity.createAlertDialog() }

    private var progress: ProgressDialog? = null

    init {
        // Registers in init, before any request can start, so results of startSubscription reach
        // onCompleteBilling.
        BillingManager.setListener(this)
    }

    fun getErrorDialog() = errorDialogDelegate

    private fun showIndicator() {
        // Shows an indeterminate, non-cancelable dialog with an empty title and message;
        // hideIndicator dismisses it.
        progress = ProgressDialog.show(activity, "", "", true, false)
    }

    private fun hideIndicator() {
        progress?.dismiss()
    }

    /**
     * The indicator stays up until onCompleteBilling or the server reply hides it.
     */
    fun startSubscription(productId: String, oldProductId: String? = null) {
        showIndicator()
        BillingManager.startSubscription(activity, productId, oldProductId)
    }

    /**
     * Sends all receipts concurrently and waits for every one before stamping the check date. A
     * null list skips the requests but still stamps the date, posts the event and runs callback.
     * The last step is posted to the main looper because it shows a dialog and runs UI callbacks.
     */
    private fun postPurchases(purchases: List<Purchase>?, callback: () -> Unit) = GlobalScope.launch {
        val errors = arrayListOf<String>()
        purchases?.map { purchase ->
            async(Dispatchers.Default) {
                suspendPurchaseRequest(purchase, errors)
            }
        }?.forEach { it.join() }
        savePurchasedDate()
        Handler(Looper.getMainLooper()).post {
            EventBus.getDefault().post(PurchaseUpdatedEvent())
            if (errors.isNotEmpty()) {
                getErrorDialog().show()
            }
            callback()
        }
    }

    private fun makeParams(purchase: Purchase): HashMap<String, Any> = hashMapOf(
        "package_name" to "systems.ixnovio.robotsns",
        "receipt" to purchase.originalJson,
        "signature" to purchase.signature
    )

    /**
     * Turns the enqueued call into a suspension. Both onFailure and onResponse resume it, so the
     * join in postPurchases always completes. Problems are appended to the shared list instead of
     * thrown.
     */
    private suspend fun suspendPurchaseRequest(purchase: Purchase, errors: MutableList<String>) =
        suspendCoroutine<Unit> { cont ->
            getPurchaseService(APIRouter)
                .purchase(makeParams(purchase))
                .enqueue(object : Callback<PurchaseResponse> {
                    override fun onFailure(call: Call<PurchaseResponse>, t: Throwable?) {
                        errors.add("onFailure")
                        cont.resume(Unit)
                    }

                    override fun onResponse(call: Call<PurchaseResponse>, response: Response<PurchaseResponse>) {
                        // Anything but 201 Created is collected as an error
                        if (response.code() != 201) {
                            errors.add(response.message())
                        }
                        // Purchase data is applied even when the status is not 201, as long as the
                        // body carries it.
                        val purchaseData = response.body()?.purchaseData
                        if (purchaseData != null) {
                            updateRobotData(purchaseData)
                        }
                        cont.resume(Unit)
                    }
                })
        }

    /**
     * With background true the restore runs silently, with no indicator and no completion alert.
     */
    fun startRestore(background: Boolean) {
        if (!background) {
            showIndicator()
        }
        BillingManager.startRestore { _, purchases ->
            postPurchases(purchases) {
                if (!background) {
                    hideIndicator()
                    AlertDialog.Builder(activity).apply {
                        setMessage("処理が完了しました。")
                        setPositiveButton("確認", null)
                    }.show()
                }
            }
        }
    }

    /**
     * Single-receipt path used after a new purchase. It hides the indicator itself on every
     * outcome, which is why the OK branch of onCompleteBilling returns early.
     */
    private fun postPurchase(purchase: Purchase) {
        getPurchaseService(APIRouter).purchase(makeParams(purchase)).enqueue(object : Callback<PurchaseResponse> {
            override fun onFailure(call: Call<PurchaseResponse>?, t: Throwable?) {
                getErrorDialog().show()
                hideIndicator()
            }

            override fun onResponse(call: Call<PurchaseResponse>?, response: Response<PurchaseResponse>?) {
                val purchaseData = response?.body()?.purchaseData
                if (purchaseData != null) {
                    updateRobotData(purchaseData)
                    savePurchasedDate()
                    EventBus.getDefault().post(PurchaseUpdatedEvent())
                } else {
                    getErrorDialog().show()
                }
                hideIndicator()
            }
        })
    }

    /**
     * USER_CANCELED falls through to hideIndicator with no dialog. OK returns early and leaves the
     * indicator to postPurchase. ITEM_ALREADY_OWNED hides it here, and the restore then sends
     * every owned purchase.
     */
    override fun onCompleteBilling(responseCode: Int, purchases: List<Purchase>?) {
        when (responseCode) {
            BillingClient.BillingResponse.USER_CANCELED -> { }
            BillingClient.BillingResponse.OK -> {
                // Only the first purchase in the list is sent to the server.
                purchases?.firstOrNull()?.let { postPurchase(it) }
                return
            }
            BillingClient.BillingResponse.ITEM_ALREADY_OWNED -> {
                BillingManager.startRestore { _, list ->
                    postPurchases(list) { hideIndicator() }
                }
            }
            else -> {
                getErrorDialog().show()
            }
        }
        hideIndicator()
    }

    /**
     * This timestamp is what needUpdate compares against recheckInterval.
     */
    private fun savePurchasedDate() {
        loadModel(ActionMemory::class.java).apply {
            lastPurchaseCheckedDate = Date()
        }.save()
    }

    /**
     * Finds the product by identifier. If there is no product, or it has no robot, nothing
     * changes.
     */
    private fun updateRobotData(data: PurchaseData) {
        val product = (
                SQLite.select() from PurchaseProduct::class
                        where (PurchaseProduct_Table.identifier eq data.productId)
                ).querySingle()
        val robot = product?.robot ?: return

        robot.data.run {
            // Only an expiry later than the stored one is applied, so a stale reply cannot shorten
            // premium. For example, a stored expiry at the end of March stays when a reply reports
            // the end of February.
            if (premiumExpiresAt == null || premiumExpiresAt!! < data.expiresAt) {
                // An expiry lying too far in the past clears the premium state
                if (elapsedSince(data.expiresAt) > expiredGracePeriod(1)) {
                    premiumExpiresAt = null
                } else {
                    premiumExpiresAt = data.expiresAt
                    // The product identifier is recorded only when the new expiry is kept.
                    lastPurchasedProductIdentifier = data.productId
                }
                save()
            }
        }
    }

    /**
     * completion receives true only when no check is due. Otherwise startRestore runs with the
     * same background flag.
     */
    fun updatePurchaseIfNeed(background: Boolean = true, completion: ((Boolean) -> Void)? = null) {
        if (!needUpdate()) {
            completion?.invoke(true)
            return
        }
        startRestore(background)
    }

    /**
     * Checks run in order. A purchase check not yet done in the current version, a missing last
     * date, or an elapsed recheck interval each force an update.
     */
    private fun needUpdate(): Boolean {
        loadModel(ActionMemory::class.java).run {
            if (!isPurchaseCheckedInCurrentVersion) return true
            val lastChecked = lastPurchaseCheckedDate ?: return true
            if (elapsedSince(lastChecked) > recheckInterval(1)) {
                return true
            }
            // Inside the interval and without enough gap since the last check, robots are not
            // consulted.
            if (!enoughIntervalFromLastPurchaseCheck) {
                return false
            }
            // Otherwise, any robot flagged needUpdatePurchase triggers a restore.
            return (SQLite.select() from Robot::class).queryList().any { it.needUpdatePurchase }
        }
    }
}
