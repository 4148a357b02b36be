package systems.ixnovio.robotsns.network

/**
 * The user's synchro rate after the answer.
 */
class AnswersResponse(val synchroRate: Int = 0)
