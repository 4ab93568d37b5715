/*
 * Replaces the pickup on the edit view model's booking with a copy holding the given address,
 * which may be null. It then rebuilds the sections from that copy on the IO dispatcher.
 */
package app.booking6

import androidx.lifecycle.viewModelScope
import com.belronex.core.domain.model.address.DomainAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class UpdatePickupCoroutine(
    private val viewModel: EditPrebookingViewModel,
    private val pickup: DomainAddress?
) {
    operator fun invoke() {
        val updated = viewModel.booking?.copy(
            pickup = pickup
        )
        viewModel.booking = updated
        // With no current booking, booking stays null and no rebuild is launched.
        updated?.also { b ->
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                buildSections(viewModel, b)
            }
        }
    }
}
