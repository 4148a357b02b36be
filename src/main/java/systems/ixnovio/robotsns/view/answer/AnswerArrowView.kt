/*
 * Inflates answer_arrow_view straight into this layout and exposes the generated binding, so the
 * owner can reach the arrow's child views and bind its clicks.
 */
package systems.ixnovio.robotsns.view.answer

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.databinding.AnswerArrowViewBinding

/**
 * A paging arrow beside the answers.
 */
class AnswerArrowView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * attachToRoot set to true makes this ConstraintLayout the inflated layout's parent, so no
     * extra addView is needed.
     */
    val binding: AnswerArrowViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.answer_arrow_view, this, true)
}
