/*
 * Coroutine block that calls the address view model's suspending load; its scope argument goes
 * unused.
 */
package app.pickup

import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressViewModel
import kotlinx.coroutines.CoroutineScope

internal class PickupAddressLoadCoroutine(
    private val viewModel: PickupAddressViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.load()
    }
}
