package systems.ixnovio.robotsns.view.home.content

import android.content.Context
import android.util.AttributeSet
import com.google.android.gms.maps.MapView

/**
 * The map of a detail page; it keeps touches from paging the pager around it.
 */
class CustomMapView(context: Context, attrs: AttributeSet?) : MapView(context, attrs) {
    override fun dispatchTouchEvent(event: android.view.MotionEvent): Boolean {
        parent?.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(event)
    }
}
