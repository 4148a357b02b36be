/*
 * Drives BillingController through a monthly subscription and a restore for the robot "sweet",
 * with StandInServer answering the app's requests. setUp brings up the server, DBFlow, Hawk,
 * BillingManager and APIRouter before it saves the robot and builds the Activity. Each test waits
 * for its dialogs with awaitDialogs, checks their messages, and checks that the robot's
 * premiumExpiresAt is still null. tearDown clears the test purchases, so the next test starts with
 * none.
 */
package systems.ixnovio.robotsns.billing

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.os.Looper
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.orhanobut.hawk.Hawk
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.kotlinextensions.eq
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.kotlinextensions.where
import com.raizlabs.android.dbflow.sql.language.SQLite
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import systems.ixnovio.robotsns.model.Robot
import systems.ixnovio.robotsns.model.Robot_Table
import systems.ixnovio.robotsns.network.APIRouter
import systems.ixnovio.robotsns.server.StandInServer
import systems.ixnovio.robotsns.util.JsonUtils

/**
 * A subscription runs through the app's BillingController and BillingManager against the billing
 * stand-in (unpaid) and the stand-in server, whose receipt check refuses.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {
    private lateinit var server: StandInServer
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        // api_base_url points at the stand-in's default port on this machine.
        server = StandInServer.start(8181)
        val app = RuntimeEnvironment.getApplication()
        FlowManager.init(FlowConfig.Builder(app).build())
        Hawk.init(app).build()
        BillingManager.setup(app)
        APIRouter.setup(app)
        // The robot is parsed with the app's Gson and stored the same way DatabaseTest.robotOf
        // stores it. Robot id 3 and its one purchase product "sweet.month" are therefore in the
        // database before any test starts.
        JsonUtils.defaultGson.fromJson("""{"id": 3, "code": "sweet", "purchase_products": [{"identifier": "sweet.month"}]}""",
                Robot::class.java).apply { saveTemporaryPurchaseProducts(); save() }
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        // Clears the purchases that the two store tests set, so the test that expects no store
        // purchase is not affected by test order.
        BillingClient.setTestPurchases(listOf())
        server.stop()
    }

    /**
     * Reads the stored row again, so the assert sees what the billing flow saved rather than the
     * instance built in setUp; !! fails the test if the row is gone.
     */
    private fun premiumOfSweet() =
            (SQLite.select() from Robot::class where (Robot_Table.code eq "sweet")).querySingle()!!.data.premiumExpiresAt

    /** Runs the main looper until the dialog count reaches [count], while server replies come in. */
    private fun awaitDialogs(count: Int): List<Dialog> {
        // Gives up after ten seconds and returns whatever dialogs were shown. A shorter list then
        // breaks the destructuring in the tests: with only one dialog, val (progress, error)
        // throws IndexOutOfBoundsException.
        val end = System.currentTimeMillis() + 10_000
        while (ShadowDialog.getShownDialogs().size < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep gives server replies time to arrive between idles of the main
            // looper.
            Thread.sleep(20)
        }
        // One more idle runs any work queued along with the last dialog before the caller checks
        // isShowing.
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getShownDialogs()
    }

    /**
     * Null when the dialog has no android.R.id.message view, such as a dialog with its own layout.
     */
    private fun Dialog.message() = findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun subscriptionWithoutStorePurchaseEndsNotBought() {
        BillingController(activity).startSubscription("sweet.month")

        // Dialogs come back in the order they were shown: the progress dialog first, then the
        // error dialog.
        val (progress, error) = awaitDialogs(2)
        assertFalse((progress as ProgressDialog).isShowing)
        // The same network-check message is expected whether the store has no purchase or the
        // receipt check refuses one, so the tests tell the two cases apart only by their setup.
        assertEquals("通信環境を確認してください", error.message())
        assertNull(premiumOfSweet())
    }

    @Test
    fun storePurchaseIsRefusedByReceiptCheck() {
        // One purchase of "sweet.month" with a fixed signature, so the flow gets past the store
        // and reaches the receipt check.
        BillingClient.setTestPurchases(listOf(Purchase("""{"productId": "sweet.month"}""", "signature")))
        BillingController(activity).startSubscription("sweet.month")

        val (progress, error) = awaitDialogs(2)
        assertFalse((progress as ProgressDialog).isShowing)
        assertEquals("通信環境を確認してください", error.message())
        assertNull(premiumOfSweet())
    }

    @Test
    fun restoredPurchaseIsRefusedByReceiptCheck() {
        BillingClient.setTestPurchases(listOf(Purchase("""{"productId": "sweet.month"}""", "signature")))
        // With background = false, the restore is expected to show three dialogs. dialogs[0] is
        // not checked, dialogs[1] carries the network-check message and dialogs[2] the completion
        // message.
        BillingController(activity).startRestore(background = false)

        val dialogs = awaitDialogs(3)
        assertEquals("通信環境を確認してください", dialogs[1].message())
        assertEquals("処理が完了しました。", dialogs[2].message())
        assertNull(premiumOfSweet())
    }
}
