/*
 * Builds a WeatherView wired to the fragment's callback and inset params, gives it the forecast
 * list, picks the night layout late in the evening, and adds it to the feature area.
 */
package systems.ixnovio.robotsns.view.home.weather

import android.widget.FrameLayout
import java.util.Calendar
import systems.ixnovio.robotsns.R
import systems.ixnovio.robotsns.model.Weather
import systems.ixnovio.robotsns.util.requireView
import systems.ixnovio.robotsns.view.home.HomeFragment
import systems.ixnovio.robotsns.view.home.content.contentInsetParams

fun HomeFragment.showWeatherView(weathers: List<Weather>) {
    val weatherView = WeatherView(context, null, featureCallback(), contentInsetParams())
    weatherView.weathers = weathers

    // From 22:00 on the view switches to its night layout
    val now = Calendar.getInstance()
    // Only hours 22 and 23 count, so after midnight the day layout is shown again.
    if (now.get(Calendar.HOUR_OF_DAY) >= 22) {
        weatherView.showNightLayout()
    }

    val featureArea = requireView().findViewById<FrameLayout>(R.id.featureArea)
    // Every call adds another view; earlier ones in featureArea are not removed here.
    featureArea.addView(weatherView)
}
