package systems.ixnovio.robotsns.view.main

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * The pager under the main tabs. It does not page on swipes, so pages change only through the
 * tabs, which stay locked while the prologue runs.
 */
class MainTabViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean = false

    override fun onTouchEvent(event: MotionEvent?): Boolean = false
}
