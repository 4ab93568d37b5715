/*
 * Suspending entry point that calls onAddressFieldChanged for the given field, passing true.
 */
package offer

import com.belronex.core.presentation.AddressFieldType

suspend fun requestAddressChange(
        viewModel: OfferViewModelImpl,
        addressFieldType: AddressFieldType
) = viewModel.onAddressFieldChanged(addressFieldType, true)
