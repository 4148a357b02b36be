package systems.ixnovio.robotsns.event

class PauseApplicationEvent
