/*
 * Holds the answer list and shows it through a ViewPager whose pages each get a slice of up to six
 * answers. A page is built from a fresh adapter on every addAnswers call. Button taps and typed
 * text are passed on to the AnswerViewListener. The layout's close button removes this view from
 * its parent.
 */
package systems.ixnovio.robotsns.view.answer

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.constraint.ConstraintLayout
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.databinding.AnswerViewPagerBinding
import systems.ixnovio.robotsns.model.Answer

/**
 * Answer buttons on pages of six, with arrows between pages and an optional text field.
 */
class DefaultAnswerView(context: Context) : ConstraintLayout(context), AnswerInputView, AnswerListView {
    val binding: AnswerViewPagerBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.answer_view_pager, this, true)

    private var listener: AnswerViewListener? = null
    private var type = AnswerType.NORMAL
    private var typed = ""

    override val inputText: String get() = typed
    override var answers: List<Answer> = emptyList()

    init {
        // The layout calls the arrow, close and selection methods through this presenter.
        binding.setPresenter(this)
    }

    fun setListener(listener: AnswerViewListener) {
        this.listener = listener
    }

    fun setInputText(text: String) {
        // The listener hears every change of the typed text; inputText returns the last one
        // stored.
        typed = text
        listener?.onAnswerInputChanged(this, text)
    }

    override fun addAnswers(answers: List<Answer>, type: AnswerType) {
        this.answers = answers
        this.type = type
        // A new adapter rebuilds all pages, so every addAnswers call starts paging again from the
        // first page.
        binding.pager.adapter = pagesAdapter()
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun onAnswerSelected(answer: Answer, index: Int) {
        listener?.onAnswerSelected(answer, index, this)
    }

    fun onLeftArrowClick() {
        // ViewPager keeps the index within its pages, so an arrow tap at either end does nothing.
        binding.pager.currentItem -= 1
    }

    fun onRightArrowClick() {
        binding.pager.currentItem += 1
    }

    override fun onButtonClick() {
        (parent as? ViewGroup)?.removeView(this)
    }

    private fun pagesAdapter() = object : PagerAdapter() {
        // This is a ceiling division with at least one page. For example, 13 answers give (13 + 5)
        // / 6 = 3 pages, and 0 answers give one empty page.
        override fun getCount() = maxOf(1, (answers.size + PAGE_SIZE - 1) / PAGE_SIZE)

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The offset keeps answer indexes counting across pages. Page 2 starts at 12, so of 13
            // answers it shows only the 13th, reported as index 12.
            val offset = position * PAGE_SIZE
            val page = AnswerViewPage(context)
            page.answerView = this@DefaultAnswerView
            page.setAnswers(answers.drop(offset).take(PAGE_SIZE), offset, R.layout.answer_buttons, type)
            container.addView(page)
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View)
        }

        // Each page is its own key, so the check is identity.
        override fun isViewFromObject(view: View, item: Any) = view === item
    }

    companion object {
        private const val PAGE_SIZE = 6
    }
}
