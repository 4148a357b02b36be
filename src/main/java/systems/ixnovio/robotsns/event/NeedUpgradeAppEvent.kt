package systems.ixnovio.robotsns.event

class NeedUpgradeAppEvent
