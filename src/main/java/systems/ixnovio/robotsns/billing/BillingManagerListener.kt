/*
 * Receives purchase results that BillingManager forwards from onPurchasesUpdated.
 */
package systems.ixnovio.robotsns.billing

import com.android.billingclient.api.Purchase

interface BillingManagerListener {
    fun onCompleteBilling(responseCode: Int, purchases: List<Purchase>?)
}
