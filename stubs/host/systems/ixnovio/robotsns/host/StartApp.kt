/*
 * START HARNESS (the host's part): Android itself is Robolectric here. It starts the stand-in API server on
 * 127.0.0.1:8181, where the api_base_url and s3_base_url settings point, then starts the app as Android would:
 * the manifest's application class and the activity the manifest marks as launcher, following each activity it
 * starts. It prints the texts the screen shows and writes target/start.png. Run it as the README says.
 */
package systems.ixnovio.robotsns.host

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import systems.ixnovio.robotsns.server.StandInServer
import systems.ixnovio.robotsns.view.TabsTestSupport.texts
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        // The device's media player: every sound plays for a second.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val server = StandInServer.start(PORT)
        try {
            val app = RuntimeEnvironment.getApplication()
            println("application: ${app.javaClass.name}")
            var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            var activity: Activity? = null
            while (intent != null) {
                println("activity: ${intent.component!!.className}")
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<Activity>
                activity = Robolectric.buildActivity(type, intent).setup().get()
                settle()
                intent = shadowOf(activity).nextStartedActivity?.takeIf { it.component != null }
            }
            val screen = activity?.window?.decorView ?: return println("no launcher activity in the manifest")
            println("screen texts:")
            texts(screen).forEach { println("  $it") }
            val bitmap = Bitmap.createBitmap(screen.width.coerceAtLeast(1), screen.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            screen.draw(Canvas(bitmap))
            FileOutputStream("target/start.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: target/start.png (${screen.width}x${screen.height})")
        } finally {
            server.stop()
        }
    }

    /** Lets the app's network answers and posted work run on the main thread until it is quiet. */
    private fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        var quiet = 0
        for (i in 0 until 200) {
            Thread.sleep(50)
            if (looper.isIdle) quiet++ else quiet = 0
            looper.idle()
            if (quiet >= 20) return
        }
    }

    companion object {
        const val PORT = 8181
    }
}
