/*
 * A no-argument callback that asks the view model to begin editing the destination address.
 */
package app.booking6

class EditDestinationAddressAction(
    private val viewModel: EditPrebookingViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.requestEditDestinationAddress()
    }
}
