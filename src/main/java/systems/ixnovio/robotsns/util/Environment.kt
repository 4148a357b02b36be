package systems.ixnovio.robotsns.util

/**
 * The server environment the app runs against. SANDBOX opens the debug areas (host switch,
 * prologue skip). It is chosen by the system property "robotsns.environment" (e.g. "SANDBOX");
 * without it the app runs as PRODUCTION.
 */
enum class Environment {
    SANDBOX, PRODUCTION;

    companion object {
        val current: Environment
            get() = values().find { it.name.equals(System.getProperty("robotsns.environment"), true) } ?: PRODUCTION
    }
}
