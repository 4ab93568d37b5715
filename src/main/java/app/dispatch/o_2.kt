package app.dispatch

import navigation2.PlaceBookingCoordinatorImpl

/** The place-booking coordinator's step for a fleet's details (9) and a card's (8), whose screens are not in the tree: it opens nothing. */
class o_2(private val step: Int, private val value: Any, private val coordinator: PlaceBookingCoordinatorImpl) : Runnable {
    override fun run() {
    }
}
