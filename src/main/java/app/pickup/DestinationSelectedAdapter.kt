/*
 * Exposes the address view model's destination-selected handler as a no-argument function.
 */
package app.pickup

import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressViewModel

internal class DestinationSelectedAdapter(
    private val viewModel: PickupAddressViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onDestinationSelected()
    }
}
