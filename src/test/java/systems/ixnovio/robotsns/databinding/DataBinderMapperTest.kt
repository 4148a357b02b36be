/*
 * Inflates two generated bindings through DataBindingUtil. schedule_view must pass a button click
 * to the ScheduleHandler set on it and be found again from its root. weather_view must give each
 * of its five included cells its own binding, each with a separate root.
 */
package systems.ixnovio.robotsns.databinding

import android.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.view.home.schedule.ScheduleHandler

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperTest {
    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun inflatedBindingSendsItsClickToTheHandler() {
        val binding: ScheduleViewBinding = DataBindingUtil.inflate(inflater, R.layout.schedule_view, FrameLayout(inflater.context), false)
        var clicks = 0
        binding.setScheduleHandler(object : ScheduleHandler {
            override fun onButtonClicked() {
                clicks++
            }
        })
        // Data binding applies variable changes when pending bindings run. Without this call the
        // handler would not be wired to the button yet, and clicks would stay 0.
        binding.executePendingBindings()

        binding.button.performClick()

        assertEquals(1, clicks)
        assertEquals(binding, DataBindingUtil.getBinding(binding.root))
    }

    @Test
    fun includedLayoutsGetTheirOwnBindings() {
        val binding: WeatherViewBinding = DataBindingUtil.inflate(inflater, R.layout.weather_view, null, false)

        val cells = listOf(binding.cell1, binding.cell2, binding.cell3, binding.cell4, binding.cell5)
        cells.forEach { assertNotNull(it.date) }
        // A set of the five roots has size 5 only if no two cells share a root view.
        assertEquals(5, cells.map { it.root }.toSet().size)
        // cell5's root must sit directly inside the container view.
        assertEquals(binding.container, binding.cell5.root.parent)
    }
}
