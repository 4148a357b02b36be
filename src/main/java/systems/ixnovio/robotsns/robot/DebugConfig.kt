package systems.ixnovio.robotsns.robot

/**
 * An API host the debug menu can switch to; a null apiBaseUrl stands for the built-in one.
 */
class DebugHost(val name: String, val apiBaseUrl: String?)

/**
 * The hosts the debug menu (SANDBOX only) offers besides the built-in one.
 */
class DebugConfig(val hosts: List<DebugHost>) {
    companion object {
        fun restore() = DebugConfig(listOf(DebugHost("ローカル", "http://localhost:8181/")))
    }
}
