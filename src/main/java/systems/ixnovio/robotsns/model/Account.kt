package systems.ixnovio.robotsns.model

import com.google.gson.annotations.SerializedName

/**
 * The user's account as POST /api/v1/startups (or .../takeover) returns it, kept with Hawk.
 */
class Account : PreferencesModel() {
    @SerializedName("user_id")
    var userId: String = ""
    /** The synchro level, raised by the answers. */
    @SerializedName("synchro_rate")
    var synchroRate: Int = 0
    /** The API token, sent as "Authorization: Token <token>". */
    var token: String? = null
}
