package editnavigation

/** Where the edit of a prebooking hands on: its edit screens, its cancel, and its end (saved or left). */
typealias GoToSetDate = () -> Unit
typealias GoToSetPickup = () -> Unit
typealias GoToSetDestination = () -> Unit
typealias GoToSetFlight = () -> Unit
typealias GoToSetVia = () -> Unit
typealias GoToSetVehicle = () -> Unit
typealias GoToHistoryCancellation = () -> Unit
typealias PreBookingUpdatedHandler = suspend () -> Unit
typealias BackFromEditHandler = suspend () -> Unit
