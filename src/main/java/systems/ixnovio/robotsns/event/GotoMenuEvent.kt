package systems.ixnovio.robotsns.event

class GotoMenuEvent
