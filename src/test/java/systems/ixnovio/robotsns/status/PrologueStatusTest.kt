/*
 * Checks that PrologueStatus.finish ends the prologue and posts exactly one PrologueFinishedEvent
 * on the default EventBus. It also checks that the finished state is stored, so it survives Hawk
 * being initialized again.
 */
package systems.ixnovio.robotsns.status

import com.orhanobut.hawk.Hawk
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import systems.ixnovio.robotsns.event.PrologueFinishedEvent

@RunWith(RobolectricTestRunner::class)
class PrologueStatusTest {
    @Test
    fun endOfPrologueUnlocksAndIsRemembered() {
        Hawk.init(RuntimeEnvironment.getApplication()).build()
        // With freshly initialized storage, the prologue counts as running.
        assertTrue(PrologueStatus.isRunning)

        val finished = mutableListOf<PrologueFinishedEvent>()
        val subscriber = object {
            @Subscribe
            fun onPrologueFinished(event: PrologueFinishedEvent) {
                finished.add(event)
            }
        }
        // The subscriber is registered only around finish, so only events posted by that call are
        // counted.
        EventBus.getDefault().register(subscriber)
        PrologueStatus.finish()
        EventBus.getDefault().unregister(subscriber)

        assertEquals(1, finished.size)
        assertFalse(PrologueStatus.isRunning)
        // A new start reads the stored state.
        Hawk.init(RuntimeEnvironment.getApplication()).build()
        assertFalse(PrologueStatus.isRunning)
    }
}
