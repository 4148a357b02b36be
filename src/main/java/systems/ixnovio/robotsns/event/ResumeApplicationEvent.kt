package systems.ixnovio.robotsns.event

class ResumeApplicationEvent
