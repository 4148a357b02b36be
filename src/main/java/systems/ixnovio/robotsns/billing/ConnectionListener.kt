/*
 * Handles the billing connection result: runs the deferred task only when setup reports code 0,
 * and otherwise only logs.
 */
package systems.ixnovio.robotsns.billing

import com.android.billingclient.api.BillingClientStateListener
import systems.ixnovio.robotsns.util.Logger

class ConnectionListener (private val runnable: Runnable?): BillingClientStateListener {
    override fun onBillingSetupFinished(response: Int) {
        when (response) {
            // OK
            0 -> {
                Logger.log(this,"onBillingSetupFinished: Connected")
                // A null runnable, as passed by setup, means nothing runs after connecting.
                runnable?.run()
            }
            else -> Logger.log(this,"onBillingSetupFinished: NG")
        }
    }
    override fun onBillingServiceDisconnected() {
        Logger.log(this,"onBillingSetupFinished: Disconnected")
    }
}
