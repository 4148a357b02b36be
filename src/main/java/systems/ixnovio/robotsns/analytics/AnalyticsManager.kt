/*
 * Holds one Google Analytics tracker for the app, built from the tracking ID string resource.
 */
package systems.ixnovio.robotsns.analytics

import android.content.Context
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import systems.ixnovio.robotsns.R

object AnalyticsManager {
    /**
     * Reading this before setup runs throws UninitializedPropertyAccessException.
     */
    lateinit var tracker: Tracker
        private set

    fun setup(context: Context) {
        val trackingId = context.getString(R.string.ga_tracking_id)
        tracker = GoogleAnalytics.getInstance(context).newTracker(trackingId)
    }
}
