package navigation2

/**
 * The place-booking coordinator's step for a call to a number or a fleet's terms. Neither screen is
 * in the tree, so it opens nothing.
 */
class UiStepS(private val coordinator: PlaceBookingCoordinatorImpl, private val value: String?) : Runnable {
    constructor(value: String, coordinator: PlaceBookingCoordinatorImpl) : this(coordinator, value)

    override fun run() {
    }
}
