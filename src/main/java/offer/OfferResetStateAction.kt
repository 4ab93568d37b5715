/*
 * Clears the pending-request flag and ride info, turns off the header loading state, then calls
 * requestDismiss2.
 */
package offer

class OfferResetStateAction(private val c: OfferViewModelImpl) : () -> Unit {
    override fun invoke() {
        c.isRequestPending = false
        c.rideInfoState.postValue(null)
        // If the header has no value, copy is skipped and null is posted.
        c.headerState.run { postValue(value?.copy(isLoadingState = false)) }
        c.requestDismiss2()
    }
}
