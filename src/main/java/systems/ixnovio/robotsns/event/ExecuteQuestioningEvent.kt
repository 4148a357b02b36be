package systems.ixnovio.robotsns.event

class ExecuteQuestioningEvent(val code: String)
