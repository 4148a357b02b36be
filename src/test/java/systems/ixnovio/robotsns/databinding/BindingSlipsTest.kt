package systems.ixnovio.robotsns.databinding

import android.databinding.DataBindingUtil
import android.view.LayoutInflater
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.model.Answer
import systems.ixnovio.robotsns.view.answer.AnswerView
import systems.ixnovio.robotsns.view.home.dialogue.DialogueButtonsView
import systems.ixnovio.robotsns.view.home.dialogue.DialogueButtonsViewListener

@RunWith(RobolectricTestRunner::class)
class BindingSlipsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun eventDetailFieldsAreTheViewsOfTheirIds() {
        val binding: EventDetailViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.event_detail_view, null, false)

        assertEquals(R.id.title, binding.title.id)
        assertEquals(R.id.detailText, binding.detailText.id)
        assertEquals(R.id.addressText, binding.addressText.id)
        assertEquals(R.id.contentText, binding.contentText.id)
        assertEquals(R.id.favicon, binding.favicon.id)
    }

    @Test
    fun dialogueReplyAndCloseReachTheirOwnHandlers() {
        val buttons = DialogueButtonsView(context, null)
        val calls = mutableListOf<String>()
        buttons.listener = object : DialogueButtonsViewListener {
            override fun onTalkButtonClicked() {
                calls.add("reply")
            }

            override fun onAnswerSelected(answer: Answer, index: Int, sender: AnswerView) {
            }

            override fun onStoryFinished() {
                calls.add("close")
            }
        }
        val binding = DataBindingUtil.getBinding<DialogueButtonsViewBinding>(buttons.getChildAt(0))!!
        binding.executePendingBindings()

        binding.replyButton.performClick()
        binding.closeButton.performClick()

        assertEquals(listOf("reply", "close"), calls)
    }
}
