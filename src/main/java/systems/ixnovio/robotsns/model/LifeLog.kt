package systems.ixnovio.robotsns.model

import com.raizlabs.android.dbflow.structure.BaseModel

/**
 * One day of the life log (table `lifelogs`, LifeLog_Table), date as "yyyyMMdd", with the day's
 * locations and logs kept as JSON text.
 */
class LifeLog : BaseModel() {
    @JvmField var date: String = ""
    var locationsString: String = ""
    var logsString: String = ""
}
