/*
 * Callable wrapper that logs the cancel dialog view through the view model.
 */
package app.booking6

class TrackCancelDialogViewAction(private val viewModel: EditPrebookingViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.trackCancelDialogView()
    }

}
