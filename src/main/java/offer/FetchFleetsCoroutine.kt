/*
 * Suspending extension that reports an empty address-field change to the view model, passing
 * false.
 */
package offer

import presentation.EmptyAddressFieldType

internal suspend fun OfferViewModelImpl.fetchFleetsCoroutine() {
    onAddressFieldChanged(EmptyAddressFieldType.instance, false)
}
