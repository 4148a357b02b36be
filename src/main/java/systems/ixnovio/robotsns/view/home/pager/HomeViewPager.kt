/*
 * A ViewPager that ignores swipes while paging is switched off or while its pager fragment reports
 * a touch on the robot.
 */
package systems.ixnovio.robotsns.view.home.pager

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * Swipes turn pages only while scrolling is enabled and the robot is not being touched.
 */
class HomeViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    var pagerFragment: HomePagerFragment? = null
    private var scrollEnabled = true

    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }

    /**
     * A null pagerFragment counts as no touch.
     */
    private val canScroll get() = scrollEnabled && pagerFragment?.isTouchingRobot() != true

    /**
     * Returning false here and in onTouchEvent leaves the gesture to the child views.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean = canScroll && super.onInterceptTouchEvent(event)

    override fun onTouchEvent(event: MotionEvent): Boolean = canScroll && super.onTouchEvent(event)
}
