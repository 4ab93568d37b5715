/*
 * Fetches addresses from the payment repository. On success it stores pickup and destination,
 * posts the destination description as paymentMethodText, then refreshes the fare offer.
 */
package app.pairing2

import result.DataResult

internal suspend fun fetchAddressCoroutine(viewModel: PairingFinalizationViewModel) {
    val result = viewModel.paymentRepository.fetchAddresses()
    if (result is DataResult.Success) {
        val firstAddress = result.data
        viewModel.pickupAddress = firstAddress.pickup
        viewModel.destinationAddress = firstAddress.destination
        viewModel.paymentMethodText.postValue(firstAddress.destination?.description)
        viewModel.refreshFareOffer()
    } else if (result is DataResult.Error) {
    }
}
