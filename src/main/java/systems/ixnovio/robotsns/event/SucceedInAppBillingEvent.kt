package systems.ixnovio.robotsns.event

/**
 * Purchases were updated or restored. BillingController posts it as PurchaseUpdatedEvent.
 */
class SucceedInAppBillingEvent

typealias PurchaseUpdatedEvent = SucceedInAppBillingEvent
