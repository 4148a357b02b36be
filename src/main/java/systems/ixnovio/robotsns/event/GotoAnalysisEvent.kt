package systems.ixnovio.robotsns.event

class GotoAnalysisEvent
