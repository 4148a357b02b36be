package systems.ixnovio.robotsns.model

/**
 * Debug choices, kept with Hawk.
 */
class DebugMemory : PreferencesModel() {
    /** The API host chosen on the debug screen; null for the built-in one. */
    var apiBaseUrl: String? = null
}
