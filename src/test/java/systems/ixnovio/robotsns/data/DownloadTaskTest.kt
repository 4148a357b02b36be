/*
 * Runs DownloadTask against a local com.sun HttpServer and follows it through the EventBus events
 * it posts. The test class registers itself, so onProgress collects every progress event and
 * onCompleted keeps the latest completion event. download resets completed, starts the task and
 * polls until completed is set. The one test covers a first download, a repeat of the same url and
 * a url that answers 404.
 */
package systems.ixnovio.robotsns.data

import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import com.sun.net.httpserver.HttpServer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import systems.ixnovio.robotsns.event.AssetDownloadCompletedEvent
import systems.ixnovio.robotsns.event.AssetDownloadProgressChangedEvent
import systems.ixnovio.robotsns.model.Robot
import systems.ixnovio.robotsns.model.assets
import systems.ixnovio.robotsns.model.existsModel
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class DownloadTaskTest {
    /**
     * Never cleared between downloads, so progress.last() is the latest event across all runs.
     */
    private val progress = mutableListOf<AssetDownloadProgressChangedEvent>()
    /**
     * Null until a completion event arrives. download sets it back to null, so each wait sees only
     * its own run.
     */
    private var completed: AssetDownloadCompletedEvent? = null

    /**
     * EventBus calls both handlers only while this instance is registered, which is inside the
     * test's try block.
     */
    @Subscribe
    fun onProgress(event: AssetDownloadProgressChangedEvent) {
        progress.add(event)
    }

    @Subscribe
    fun onCompleted(event: AssetDownloadCompletedEvent) {
        completed = event
    }

    /**
     * Builds an in-memory zip with one entry per pair; "motion/a1.mtn" to "motion" gives an entry
     * under the motion folder holding the text "motion". use closes the ZipOutputStream, which
     * finishes the archive before toByteArray reads the bytes.
     */
    private fun zip(vararg entries: Pair<String, String>) = ByteArrayOutputStream().also { bytes ->
        ZipOutputStream(bytes).use { zip ->
            entries.forEach { (name, text) ->
                zip.putNextEntry(ZipEntry(name))
                zip.write(text.toByteArray())
            }
        }
    }.toByteArray()

    private fun download(robot: Robot) {
        completed = null
        // DownloadRequest takes robot.zipUrl as it stands at the call, so changing robot.zipUrl
        // before a call changes the url that is fetched.
        DownloadTask(RuntimeEnvironment.getApplication()).execute(DownloadRequest(robot, robot.zipUrl))
        // Polls for up to ten seconds, idling the main looper so events posted there are
        // delivered. If time runs out, completed stays null and the next completed!! fails.
        val deadline = System.currentTimeMillis() + 10000
        while (completed == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun robotZipIsUnpackedIntoAssetRows() {
        FlowManager.init(FlowConfig.Builder(RuntimeEnvironment.getApplication()).build())
        // Port 0 lets the system choose a free port, which is read back through
        // server.address.port.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        // body is a var that the handler reads on each request, so reassigning it below changes
        // what the same url serves.
        var body = zip("model.json" to "{}", "motion/a1.mtn" to "motion")
        server.createContext("/first.zip") { exchange ->
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        // Answers 404 with length -1, meaning no body, so this download fails.
        server.createContext("/missing.zip") { exchange -> exchange.sendResponseHeaders(404, -1); exchange.close() }
        server.start()
        EventBus.getDefault().register(this)
        try {
            val robot = Robot().apply {
                id = "1"
                zipUrl = "http://localhost:${server.address.port}/first.zip"
            }
            download(robot)
            assertNull(completed!!.error)
            assertEquals(robot.zipUrl, completed!!.zipUrl)
            // The final progress event reports 1f, the whole file.
            assertEquals(1f, progress.last().progress)
            // Rows are sorted by ext so their stored order does not matter, and "json" sorts
            // before "mtn". The key is the file name without folder or extension: "motion/a1.mtn"
            // gives ext "mtn" and key "a1".
            assertEquals(listOf("json" to "model", "mtn" to "a1"), robot.assets.map { it.ext to it.key }.sortedBy { it.first })
            assertTrue(robot.existsModel(RuntimeEnvironment.getApplication()))

            // A new download of the same url replaces the rows.
            body = zip("model.json" to "{}")
            download(robot)
            assertEquals(listOf("model"), robot.assets.map { it.key })

            // A failed download reports its error and keeps the rows.
            robot.zipUrl = "http://localhost:${server.address.port}/missing.zip"
            download(robot)
            assertTrue(completed!!.error != null)
            assertEquals(listOf("model"), robot.assets.map { it.key })
        } finally {
            EventBus.getDefault().unregister(this)
            server.stop(0)
        }
    }
}
