package systems.ixnovio.robotsns.location

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import systems.ixnovio.robotsns.network.APIRouter
import systems.ixnovio.robotsns.network.logService
import systems.ixnovio.robotsns.server.StandInServer
import systems.ixnovio.robotsns.view.TabsTestSupport.settle
import systems.ixnovio.robotsns.view.TabsTestSupport.signIn
import systems.ixnovio.robotsns.view.main.TabPageActivity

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
    fun aPositionIsRecordedAndSent() {
        signIn()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        Robolectric.buildActivity(TabPageActivity::class.java).setup()
        val started = shadowOf(app).nextStartedService
        assertEquals(LocationService::class.java.name, started.component!!.className)
        Robolectric.buildService(LocationService::class.java, started).create().startCommand(0, 1)

        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(
                Location(LocationManager.GPS_PROVIDER).apply {
                    latitude = 35.6581
                    longitude = 139.7017
                    time = System.currentTimeMillis()
                })
        settle()
        // The server keeps the position in the day's life log.
        val logs = APIRouter.logService.lifelogs(null).execute().body()!!
        assertTrue(logs.single().locationsString.contains("35.6581"))
    }
}
