package systems.ixnovio.robotsns.event

class GotoLifeLogEvent
