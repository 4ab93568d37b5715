/*
 * Loads destination suggestions for the default address field type.
 */
package app.pickup

import presentation.DefaultAddressFieldType

suspend fun PickupViewModel.DestinationSelectedSuspend() {
    loadDestinationSuggestions(DefaultAddressFieldType.instance)
}
