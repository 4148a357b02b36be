/*
 * Checks that RobotConfig, set up with the application, loads the FIRST robot's bundled defaults:
 * a LIVE2D animation, the wallpaper file for a given hour, and the hours in which the voice may
 * play.
 */
package systems.ixnovio.robotsns.robot

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import systems.ixnovio.robotsns.view.home.animation.AnimationType

@RunWith(RobolectricTestRunner::class)
class RobotConfigTest {
    @Test
    fun robotConfigComesFromTheBundledDefaults() {
        RobotConfig.setup(RuntimeEnvironment.getApplication())
        val config = RobotConfig.load(RobotCode.FIRST)
        assertEquals(AnimationType.LIVE2D, config.animation.type)
        // Each wallpaper period lasts until the next; before the first, the night goes on.
        assertEquals("back_a_night", config.wallpaper.fileForHour(3))
        assertEquals("back_a_morning", config.wallpaper.fileForHour(5))
        assertEquals("back_a_default", config.wallpaper.fileForHour(16))
        assertEquals("back_a_night", config.wallpaper.fileForHour(23))
        // The voice is off at 6 and at 23 and on at 7, so its allowed hours begin at 7 and have
        // ended by 23.
        assertFalse(config.voice.enableForHour(6))
        assertTrue(config.voice.enableForHour(7))
        assertFalse(config.voice.enableForHour(23))
    }
}
