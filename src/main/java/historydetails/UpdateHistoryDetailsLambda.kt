/*
 * Loads payment details for a given booking through the view model and posts them to actionState.
 */
package historydetails

import booking.Booking2

class UpdateHistoryDetailsLambda(
    private val viewModel: HistoryDetailsViewModel,
    private val booking: Booking2
) {
    suspend operator fun invoke() {
        val details = viewModel.getPayment(booking)
        viewModel.actionState.postValue(details)
    }
}
