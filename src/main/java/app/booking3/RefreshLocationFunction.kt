/*
 * Callback object that asks the view model to refresh its location.
 */
package app.booking3

class RefreshLocationFunction(private val viewModel: BookingViewModel) : () -> Unit {
    override fun invoke() { viewModel.refreshLocation() }
}
