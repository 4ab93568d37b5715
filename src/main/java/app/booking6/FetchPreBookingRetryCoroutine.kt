/*
 * Suspend wrapper that re-fetches the prebooking through refreshPreBooking.
 */
package app.booking6

class FetchPreBookingRetryCoroutine(private val viewModel: PreBookingViewModel) {

    suspend operator fun invoke() {
        viewModel.refreshPreBooking()
    }

}
