package androidx.fragment.app

import navigation2.PlaceBookingCoordinatorImpl

/** The place-booking coordinator's step for a message to the user, whose view is not in the tree: it shows nothing. */
class e_2(
    private val step: Int,
    private val message: String?,
    private val content: String?,
    private val coordinator: PlaceBookingCoordinatorImpl
) : Runnable {
    override fun run() {
    }
}
