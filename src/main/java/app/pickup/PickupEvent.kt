package app.pickup

/** What happened on the pickup sheet, for the home screen's view model to act on. */
interface PickupEvent
