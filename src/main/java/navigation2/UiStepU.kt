package navigation2

/**
 * The place-booking coordinator's steps for the account, payment and promotion code screens, whose
 * screens are not in the tree (payments, P6), so it opens nothing.
 */
class UiStepU(private val coordinator: PlaceBookingCoordinatorImpl, private val step: Int) : Runnable {
    override fun run() {
    }
}
