package systems.ixnovio.robotsns.data

import org.greenrobot.eventbus.EventBus
import systems.ixnovio.robotsns.event.MaintenanceUpdatedEvent
import systems.ixnovio.robotsns.event.NeedUpgradeAppEvent
import systems.ixnovio.robotsns.model.Maintenance

/**
 * Stores the maintenance state a scenario brought and tells the screens that show it: the menu
 * (MaintenanceUpdatedEvent) and the prologue (NeedUpgradeAppEvent).
 */
object MaintenanceNotifier {
    fun notify(maintenance: Maintenance) {
        maintenance.save()
        EventBus.getDefault().post(MaintenanceUpdatedEvent())
        EventBus.getDefault().post(NeedUpgradeAppEvent())
    }
}
