/*
 * Follows location logging from start to end. Signing in and starting TabPageActivity with fine
 * location granted must start LocationService, which the test then creates and starts by hand. A
 * fix taken while StandInServer is stopped is kept as one Geolocation row. After a new server
 * starts and the user signs in again, a fix ten minutes later must empty that table, and each
 * position must appear in the server's lifelogs exactly once.
 */
package systems.ixnovio.robotsns.location

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.kotlinextensions.select
import systems.ixnovio.robotsns.model.Geolocation
import systems.ixnovio.robotsns.network.APIRouter
import systems.ixnovio.robotsns.network.logService
import systems.ixnovio.robotsns.server.StandInServer
import systems.ixnovio.robotsns.view.TabsTestSupport.settle
import systems.ixnovio.robotsns.view.TabsTestSupport.signIn
import systems.ixnovio.robotsns.view.main.TabPageActivity
import java.time.Duration

/**
 * Location logging as the main tabs start it, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class LocationServiceTest {
    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer.start(8181)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun eachPositionIsRecordedAndSentOnce() {
        signIn()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        Robolectric.buildActivity(TabPageActivity::class.java).setup()
        // The intent that TabPageActivity passed when starting the service. It is reused below, so
        // the service starts the way the activity asked.
        val started = shadowOf(app).nextStartedService
        assertEquals(LocationService::class.java.name, started.component!!.className)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only the network provider is switched off, so the GPS fixes simulated below are the only
        // source.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        Robolectric.buildService(LocationService::class.java, started).create().startCommand(0, 1)
        // Stamps each fix with the current wall-clock and elapsed-realtime times, passes it
        // through the shadow LocationManager, then calls settle so the service's work can finish.
        fun fix(latitude: Double, longitude: Double) {
            shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).also {
                it.latitude = latitude
                it.longitude = longitude
                it.time = System.currentTimeMillis()
                it.elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
            settle()
        }

        // A fix while the server can't be reached is kept on the device, once.
        server.stop()
        fix(35.6812, 139.7671)
        assertEquals(1, (select from Geolocation::class).queryList().size)

        // Back online (a new server, signed in again), the fix ten minutes later sends both, and none is left.
        server = StandInServer.start(8181)
        signIn()
        // Runs the tasks due on the main looper within the next ten minutes and moves its clock on
        // before the second fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10))
        fix(34.7025, 135.4959)
        assertEquals(0, (select from Geolocation::class).queryList().size)
        // joinToString puts every lifelog's locationsString into one string, so both latitudes can
        // be searched together.
        val positions = APIRouter.logService.lifelogs(null).execute().body()!!.joinToString { it.locationsString }
        // Splitting on a latitude gives one more piece than there are matches: one match gives two
        // pieces, so the count is 1. [1, 1] therefore means each position was sent exactly once,
        // and neither was lost or sent twice.
        assertEquals(listOf(1, 1), listOf("35.6812", "34.7025").map { positions.split(it).size - 1 })
    }
}
