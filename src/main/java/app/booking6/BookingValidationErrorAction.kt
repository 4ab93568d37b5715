/*
 * A no-argument callback that tells the view model the booking validation error dialog has been
 * shown.
 */
package app.booking6

class BookingValidationErrorAction(
    private val viewModel: EditPrebookingViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onBookingValidationErrorDialogShown()
    }
}
