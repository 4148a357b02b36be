/*
 * Checks two rules that Robot computes from its own fields and from stored models. Status comes
 * from the account's synchroRate, state and using; premium comes from data.premiumExpiresAt and
 * the last purchased product. Each Robot is built in memory; only the Account and PurchaseProduct
 * it reads are saved, to the DBFlow database and Hawk set up in setUp.
 */
package systems.ixnovio.robotsns.model

import com.orhanobut.hawk.Hawk
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class RobotRulesTest {
    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        FlowManager.init(FlowConfig.Builder(context).build())
        Hawk.init(context).build()
    }

    @Test
    fun statusFollowsUseStateAndSynchroLevel() {
        val robot = Robot().apply { synchroRate = 30 }
        // An account rate of 29, below the robot's 30, gives UNAVAILABLE. Exactly 30 gives
        // AVAILABLE, so an equal rate is enough.
        loadModel(Account::class.java).apply { synchroRate = 29 }.save()
        assertEquals(Robot.Status.UNAVAILABLE, robot.status)

        loadModel(Account::class.java).apply { synchroRate = 30 }.save()
        assertEquals(Robot.Status.AVAILABLE, robot.status)

        // state takes precedence over the rate: "display" gives DISPLAY and "developing" gives
        // DEVELOPING. using = true then outranks the developing state with USING.
        robot.state = "display"
        assertEquals(Robot.Status.DISPLAY, robot.status)
        robot.state = "developing"
        assertEquals(Robot.Status.DEVELOPING, robot.status)
        robot.using = true
        assertEquals(Robot.Status.USING, robot.status)
    }

    @Test
    fun premiumEndsAtItsExpiry() {
        val robot = Robot().apply { id = "7" }
        PurchaseProduct().apply { identifier = "sweet.month"; robotId = "7" }.save()
        robot.data.lastPurchasedProductIdentifier = "sweet.month"
        // A saved last product with no expiry date gives no premium and no need to update.
        assertFalse(robot.hasPremium)
        assertFalse(robot.needUpdatePurchase)

        robot.data.premiumExpiresAt = Date(System.currentTimeMillis() + 60_000)
        assertTrue(robot.isPremium)
        assertEquals("sweet.month", robot.purchasingProduct!!.identifier)
        assertFalse(robot.needUpdatePurchase)

        // An expiry one millisecond in the past ends premium, sets purchasingProduct to null and
        // makes needUpdatePurchase true.
        robot.data.premiumExpiresAt = Date(System.currentTimeMillis() - 1)
        assertFalse(robot.hasPremium)
        assertNull(robot.purchasingProduct)
        assertTrue(robot.needUpdatePurchase)
    }
}
