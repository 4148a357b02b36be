/*
 * Wraps the GrowthPush singleton so callers can set tags, track events and reach its internal
 * client.
 */
package systems.ixnovio.robotsns.data

import android.util.Log
import com.growthpush.GrowthPush
import com.growthpush.model.ClientV4
import systems.ixnovio.robotsns.util.Logger

object GrowthPushManager {

    fun setTag(name: String, value: String) {
        GrowthPush.getInstance().setTag(name, value)
    }

    fun trackEvent(name: String) {
        GrowthPush.getInstance().trackEvent(name)
    }

    // The SDK keeps its client private, so it is read by reflection.
    fun getClient(): ClientV4? =
       try {
            val growthPush = GrowthPush.getInstance()
            val field = growthPush.javaClass.getDeclaredField("client")
            field.isAccessible = true
            // A missing field or a value of another type throws inside the try block, so the
            // method returns null instead.
            field.get(growthPush) as ClientV4
        } catch (e: Exception) {
            Log.i(Logger.tag(this), "get GrowthPush#client Failed.")
            e.printStackTrace()
            null
        }
}
