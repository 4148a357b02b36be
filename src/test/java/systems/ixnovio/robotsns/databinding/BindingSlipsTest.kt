/*
 * Checks that the generated EventDetailViewBinding gives each of its five fields the view that has
 * the same id in event_detail_view.
 */
package systems.ixnovio.robotsns.databinding

import android.databinding.DataBindingUtil
import android.view.LayoutInflater
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import systems.ixnovio.robotsns.R

@RunWith(RobolectricTestRunner::class)
class BindingSlipsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun eventDetailFieldsAreTheViewsOfTheirIds() {
        // Inflated with no parent and without attaching, so the binding is made for the layout on
        // its own. A field bound to the wrong view carries another id, and its assert below fails.
        val binding: EventDetailViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.event_detail_view, null, false)

        assertEquals(R.id.title, binding.title.id)
        assertEquals(R.id.detailText, binding.detailText.id)
        assertEquals(R.id.addressText, binding.addressText.id)
        assertEquals(R.id.contentText, binding.contentText.id)
        assertEquals(R.id.favicon, binding.favicon.id)
    }
}
