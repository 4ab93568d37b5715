package pickup

import app.pickup.PickupEvent

/** The sheet asks for the user's location. */
object LocationRequested : PickupEvent

/** The sheet's pickup point was chosen (again, when the sheet is recreated). */
object PickupPointSelected : PickupEvent
