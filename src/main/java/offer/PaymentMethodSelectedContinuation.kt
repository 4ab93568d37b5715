package offer

// Reloads the payment method and fleets. (No promotion code is validated: the offer step applies none.)
internal suspend fun OfferViewModelImpl.PaymentMethodSelectedContinuation() {
    // Order matters because fleets load after the payment method, with the preferred selection.
    loadPaymentMethod()
    fetchFleets(true)
    updateFleets()
}
