package systems.ixnovio.robotsns.model

/**
 * One row of a life log, e.g. type "予定" and its text.
 */
class LifeData(val type: String? = null, val text: String? = null)
