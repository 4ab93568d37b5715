/*
 * Clears the view model's pickup card; the order number argument is ignored.
 */
package app.booking3

class ClearAddressLambda(
    private val viewModel: BookingViewModel,
) : (String) -> Unit {
    override fun invoke(hostAppOrderNumber: String) {
        viewModel.updatePickupCard(null)
    }
}
