/*
 * Forwards a tap to the view model's navigation to the edit prebooking screen.
 */
package app.booking6

class EditPrebookingAction(private val viewModel: PreBookingViewModel) : (() -> Unit) {

    override fun invoke() {
        viewModel.navigateToEditPrebooking.invoke()
    }

}
