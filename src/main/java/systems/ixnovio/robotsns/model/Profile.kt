package systems.ixnovio.robotsns.model

import com.google.gson.annotations.SerializedName

/**
 * The user's profile under the API's field names, kept with Hawk. Times are "HH:mm"; holidays are
 * day indices of Week.daysFull.
 */
class Profile : PreferencesModel() {
    var name: String? = null
    var holidays: List<Int> = emptyList()
    @SerializedName("wakeup")
    var wakeupTime: String? = null
    @SerializedName("work1")
    var work1Time: String? = null
    @SerializedName("work_break")
    var workBreakTime: String? = null
    @SerializedName("after_work")
    var finishWorkTime: String? = null
    @SerializedName("sleep")
    var sleepTime: String? = null
    /** "male" or "female". */
    var gender: String? = null
    /** "over_10" to "over_70". */
    @SerializedName("age_group")
    var ageGroup: String? = null
    /** "1" to "6". */
    @SerializedName("work_id")
    var workId: String? = null
}
