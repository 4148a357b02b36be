package systems.ixnovio.robotsns.robot

/**
 * Robot codes the app itself refers to; the others come from the server's robot list.
 */
object RobotCode {
    const val FIRST = "first"
    const val INTELLIGENCE = "intelligence"
    const val OKAMA = "okama"

    /** The robot of the first-run prologue. */
    const val startup = FIRST

    /** The main robot when the user has chosen none. */
    const val defaultMain = FIRST

    /** Robots that cannot be turned off. */
    val noHide: Collection<String> = listOf(FIRST)
}
