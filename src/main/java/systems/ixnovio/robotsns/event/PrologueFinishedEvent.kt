package systems.ixnovio.robotsns.event

class PrologueFinishedEvent
