/*
 * Wraps an address-opening request as a no-argument callback; invoking it posts a one-shot Event
 * carrying the address id, so observers handle it once.
 */
package app.booking3

import com.belronex.core.domain.model.address.DomainAddress
import app.address.AddressScreenArgs
import app.network.Event

/**
 * Posts a navigation event for the given address.
 */
class PostAddressSelected(
    private val viewModel: BookingViewModel,
    private val address: DomainAddress
) : () -> Unit {
    override fun invoke() {
        val id = address.id
        viewModel.navigationEvent.postValue(
            Event(BookingNavigation.OpenAddress(AddressScreenArgs(id)))
        )
    }
}
