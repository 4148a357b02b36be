/*
 * Checks that VoiceController.prepare tries a voice's URL again after an earlier prepare failed on
 * it. The AudioAsset saved under the key hello ties that key to the URL. ShadowMediaPlayer first
 * throws an IOException for that source.
 */
package systems.ixnovio.robotsns.sound

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import systems.ixnovio.robotsns.model.AudioAsset
import systems.ixnovio.robotsns.view.TabsTestSupport
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class VoiceControllerTest {
    @Test
    fun aVoiceThatCouldNotLoadLoadsWhenAskedForAgain() {
        val url = "http://127.0.0.1:1/voice.mp3"
        AudioAsset().apply { key = "hello"; this.url = url }.save()
        TabsTestSupport.giveSoundsALength()
        ShadowMediaPlayer.addException(DataSource.toDataSource(url), IOException("unreachable"))
        val voice = VoiceController(RuntimeEnvironment.getApplication())
        voice.prepare("hello")

        // The url answers again.
        ShadowMediaPlayer.resetStaticState()
        TabsTestSupport.giveSoundsALength()
        voice.prepare("hello")
        voice.start()
        assertTrue(voice.player.isPlaying)
    }
}
