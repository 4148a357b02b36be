package systems.ixnovio.robotsns.event

class ChangeBgmSettingEvent
