/*
 * Checks DBFlow storage of Robot, its purchase products, its data field and Asset rows, with the
 * database and Hawk set up before each test. robotOf parses JSON shaped like server replies with
 * the app's Gson, stores the purchase products and then the robot. robotWithCode reads a robot
 * back by code. The tests cover a save, update and delete round trip, the kept hidden flag and
 * premium date, and the asset ids and lookups of one robot.
 */
package systems.ixnovio.robotsns.model

import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.kotlinextensions.eq
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.kotlinextensions.where
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import systems.ixnovio.robotsns.util.JsonUtils
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        FlowManager.init(FlowConfig.Builder(context).build())
        Hawk.init(context).build()
    }

    /**
     * saveTemporaryPurchaseProducts is called before save, and robotRoundTrip shows the products
     * come back with a link to their robot.
     */
    private fun robotOf(json: String): Robot = JsonUtils.defaultGson.fromJson(json, Robot::class.java).apply {
        saveTemporaryPurchaseProducts()
        save()
    }

    private fun robotWithCode(code: String): Robot? =
            (SQLite.select() from Robot::class where (Robot_Table.code eq code)).querySingle()

    @Test
    fun robotRoundTrip() {
        robotOf("""{"id": 7, "code": "sweet", "name": "Sweet", "priority": 2, "using": true,
            "purchase_products": [{"identifier": "sweet.month", "span": "1month"}]}""")
        robotOf("""{"id": 8, "code": "bitter", "priority": 5}""")

        val robot = robotWithCode("sweet")!!
        // The JSON id 7 is a number, but it reads back as the string "7".
        assertEquals("7", robot.id)
        assertEquals("Sweet", robot.name)
        assertTrue(robot.using)
        assertNull(robot.adItemBanner)
        assertEquals(listOf("sweet.month"), robot.purchaseProducts!!.map { it.identifier })
        assertEquals("sweet", robot.purchaseProducts!![0].robot!!.code)
        // orderBy with ascending = false sorts by priority from high to low, so bitter (priority
        // 5) comes before sweet (priority 2).
        assertEquals(listOf("bitter", "sweet"),
                (SQLite.select() from Robot::class).orderBy(Robot_Table.priority, false).queryList().map { it.code })
        assertEquals(listOf("sweet"),
                SQLite.select().from(Robot::class.java).where(Robot_Table.using.eq(true)).queryList().map { it.code })

        robot.using = false
        assertTrue(robot.save())
        // Saving the changed robot updates its row rather than adding one, so there are still two
        // robots.
        assertEquals(2, SQLite.select().from(Robot::class.java).queryList().size)
        assertFalse(robotWithCode("sweet")!!.using)

        // The model adapter reports the row as present before delete and absent after it.
        val adapter = FlowManager.getModelAdapter(Robot::class.java)
        assertTrue(adapter.exists(robot))
        assertTrue(robot.delete())
        assertFalse(adapter.exists(robot))
        assertNull(robotWithCode("sweet"))
    }

    @Test
    fun robotDataKeepsHiddenAndPremiumDate() {
        val expiry = Date(System.currentTimeMillis() + 60_000)
        robotOf("""{"id": 7, "code": "sweet"}""").apply {
            hidden = true
            data.premiumExpiresAt = expiry
            save()
        }

        val robot = robotWithCode("sweet")!!
        assertTrue(robot.hidden)
        assertEquals(expiry, robot.data.premiumExpiresAt)
        // hasPremium holds because the expiry was set one minute ahead.
        assertTrue(robot.hasPremium)
    }

    @Test
    fun assetsGetIdsAndBelongToTheirRobot() {
        val robot = robotOf("""{"id": 7, "code": "sweet", "zip_url": "z", "thumb_url": "t"}""")
        // Three assets for robot 7 plus one for robot 8. robot.assets must return only the three,
        // with ids 1, 2 and 3 in save order.
        listOf("t" to "png", "z" to "lwf", "z" to "json").forEach { (url, ext) ->
            Asset().apply { robotId = "7"; zipUrl = url; this.ext = ext; path = "7/a.$ext" }.save()
        }
        Asset().apply { robotId = "8"; zipUrl = "z"; ext = "json" }.save()

        assertEquals(listOf(1, 2, 3), robot.assets.map { it.id })
        // The only asset with url "t" is the png, and id 3 is the json saved under "z".
        assertEquals("png", robot.thumbAsset!!.ext)
        assertEquals(3, robot.modelAsset!!.id)
        // No files were written for these rows, and existsAssets reports false.
        assertFalse(robot.existsAssets(RuntimeEnvironment.getApplication()))
    }
}
