/*
 * Suspend wrapper that calls the view model's updateScreenWithBookingData.
 */
package app.booking6

class UpdateScreenWithBookingDataContinuation(
    private val viewModel: PrebookingPaymentAuthViewModel,
) {

    suspend operator fun invoke() {
        viewModel.updateScreenWithBookingData()
    }

}
