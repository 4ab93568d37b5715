/*
 * Marks a request pending and clears ride info before it sends the booking request again.
 */
package offer

private class ResetOfferStateAction(
    private val `$receiver`: OfferViewModelImpl,
) : Function0<Unit> {
    override fun invoke() {
        `$receiver`.isRequestPending = true
        `$receiver`.rideInfoState.postValue(null)
        `$receiver`.sendBookingRequest()
    }
}
