package systems.ixnovio.robotsns.event

class MaintenanceUpdatedEvent
