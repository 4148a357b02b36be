/*
 * Compound view that inflates the arrows layout into itself and reports left and right arrow
 * clicks to an optional listener, passing itself so the listener knows which view fired.
 */
package systems.ixnovio.robotsns.view.home.partial

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.databinding.ArrowsViewBinding

class ArrowsView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    var listener: ArrowsViewListener? = null
    /**
     * Attaches the inflated layout as this view's child and hands the binding this view as its
     * arrowsView variable.
     */
    val binding: ArrowsViewBinding = DataBindingUtil.inflate<ArrowsViewBinding>(LayoutInflater.from(context), R.layout.arrows_view, this, true).apply {
        arrowsView = this@ArrowsView
    }

    /**
     * With no listener set, the click is silently dropped.
     */
    fun onLeftArrowClick() {
        listener?.onLeftArrowClick(this)
    }

    fun onRightArrowClick() {
        listener?.onRightArrowClick(this)
    }
}
