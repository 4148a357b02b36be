/*
 * Fetches the robot list from the server and marks each robot as in use when its id is in the
 * response's using list. Each robot is saved with its purchase products, and its flag is sent as a
 * usage tag. Store prices are then refreshed and the animation downloads start. The optional
 * callback gets the failure's Throwable, or null once any response arrives; a response without a
 * robot list still gets null, with nothing saved.
 */
package systems.ixnovio.robotsns.data

import android.content.Context
import com.raizlabs.android.dbflow.kotlinextensions.eq
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.kotlinextensions.select
import com.raizlabs.android.dbflow.kotlinextensions.where
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import systems.ixnovio.robotsns.billing.BillingManager
import systems.ixnovio.robotsns.model.PurchaseProduct
import systems.ixnovio.robotsns.model.PurchaseProduct_Table
import systems.ixnovio.robotsns.network.APIRouter
import systems.ixnovio.robotsns.network.RobotsResponse
import systems.ixnovio.robotsns.network.dataService

object RobotManager {
    fun updateRobots(context: Context, callback: ((Throwable?) -> Unit)? = null) {
        APIRouter.dataService.robots().enqueue(object : Callback<RobotsResponse> {
            override fun onFailure(call: Call<RobotsResponse>?, t: Throwable?) {
                callback?.invoke(t)
            }

            override fun onResponse(call: Call<RobotsResponse>?, response: Response<RobotsResponse>?) {
                response?.body()?.robots?.let {
                    // A missing using list becomes empty, so every robot is then marked as not in
                    // use.
                    val usingIds = response.body()?.using ?: listOf()
                    it.forEach { robot ->
                        robot.using = usingIds.contains(robot.id.toInt())
                        robot.saveTemporaryPurchaseProducts()
                        robot.save()
                        // The tag key is built from the robot code, and its value is the text true
                        // or false.
                        GrowthPushManager.setTag("using_${robot.code}", "${robot.using}")
                    }

                    // Reached only when the response had a robot list, after every robot in it is
                    // saved.
                    fetchSkuDetails()
                    downloadAnimations(context)
                }

                callback?.invoke(null)
            }
        })
    }

    fun downloadAnimations(context: Context) {
        AnimationDownloadManager.downloadThumbsIfNeed(context)
        AnimationDownloadManager.downloadAnimFileIfNeed(context)
    }

    /**
     * Sends every stored product identifier to BillingManager in one list; the price update
     * happens in its callback.
     */
    private fun fetchSkuDetails() {
        val skuList = (select from PurchaseProduct::class).queryList().map {
            it.identifier
        }
        BillingManager.fetchSkuDetails(skuList) { _, skuDetailsList ->
            // Store the store price on each matching local product
            skuDetailsList?.forEach {
                // A SKU with no matching row gives null, so the safe calls skip it.
                val product = (select from PurchaseProduct::class where (PurchaseProduct_Table.identifier eq it.sku)).querySingle()
                product?.price = it.price
                product?.save()
            }
        }
    }
}
