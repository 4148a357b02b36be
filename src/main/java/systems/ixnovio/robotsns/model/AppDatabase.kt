package systems.ixnovio.robotsns.model

/**
 * Declares no members, so it carries no state.
 */
object AppDatabase
