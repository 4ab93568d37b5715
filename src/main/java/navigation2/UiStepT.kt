package navigation2

/**
 * The place-booking coordinator's step for the ride's rating (0) and the booking's first name (1).
 * Neither screen is in the tree, so it opens nothing.
 */
class UiStepT(private val value: String?, private val coordinator: PlaceBookingCoordinatorImpl, private val step: Int) :
    Runnable {
    override fun run() {
    }
}
