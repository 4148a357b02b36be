package systems.ixnovio.robotsns.model

import com.raizlabs.android.dbflow.structure.BaseModel

/**
 * A recorded position (table `geolocations`, Geolocation_Table); loggedAt and savedAt are epoch
 * milliseconds.
 */
class Geolocation : BaseModel() {
    var id: Int = 0
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var speed: Float = 0f
    var course: Float = 0f
    var carrierStatus: String = ""
    @JvmField var time: String = ""
    var loggedAt: Long = 0
    var savedAt: Long = 0
}
