package systems.ixnovio.robotsns.model

/**
 * The server's maintenance state as the scenarios carry it, kept with Hawk.
 */
class Maintenance : PreferencesModel() {
    var enabled: Boolean = false
    var message: String = ""

    companion object {
        fun isInMaintenance(): Boolean = loadModel(Maintenance::class.java).enabled
    }
}
