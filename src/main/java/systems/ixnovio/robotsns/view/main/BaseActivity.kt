package systems.ixnovio.robotsns.view.main

import android.support.v7.app.AppCompatActivity
import org.greenrobot.eventbus.EventBus
import systems.ixnovio.robotsns.billing.BillingController
import systems.ixnovio.robotsns.event.PauseApplicationEvent
import systems.ixnovio.robotsns.event.ResumeApplicationEvent

/**
 * Base of the app's activities. It tells the screens when the app goes to the background and
 * comes back, and keeps one billing controller for the screens that sell robots.
 */
open class BaseActivity : AppCompatActivity() {

    // Made on first use only: each controller takes over billing results from the ones before.
    private var billingController: BillingController? = null

    fun getBillingController(): BillingController =
        billingController ?: BillingController(this).also { billingController = it }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().post(ResumeApplicationEvent())
    }

    override fun onPause() {
        EventBus.getDefault().post(PauseApplicationEvent())
        super.onPause()
    }
}
