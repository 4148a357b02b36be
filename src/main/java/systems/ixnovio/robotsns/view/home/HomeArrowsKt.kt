/*
 * Wires the home page's arrows to the fragment's listener: updateArrowsView passes whether this
 * page's index differs from zero to ViewUtils.setGone for the left arrow, and arrow clicks ask the
 * listener for the previous or next page.
 */
package systems.ixnovio.robotsns.view.home

import kotlinx.android.synthetic.main.arrows_view.view.*
import kotlinx.android.synthetic.main.home_fragment.*
import systems.ixnovio.robotsns.util.ViewUtils
import systems.ixnovio.robotsns.view.home.partial.ArrowsView
import systems.ixnovio.robotsns.view.home.partial.ArrowsViewListener

internal fun HomeFragment.updateArrowsView() {
  // With no listener the index falls back to -1, which compares like any page after the first.
  val index = listener?.indexOfView(this) ?: -1
  arrowsView.let {
    ViewUtils.setGone(it.leftArrowButton, index != 0)
  }
}

internal val HomeFragment.arrowsViewListener: ArrowsViewListener
  get() {
    // Each read builds a new listener object; clicks pass this fragment to the host listener, not
    // the clicked view, and do nothing while it is null.
    return object : ArrowsViewListener {
      override fun onLeftArrowClick(view: ArrowsView) {
        listener?.toPrevPage(this@arrowsViewListener)
      }

      override fun onRightArrowClick(view: ArrowsView) {
        listener?.toNextPage(this@arrowsViewListener)
      }
    }
  }
