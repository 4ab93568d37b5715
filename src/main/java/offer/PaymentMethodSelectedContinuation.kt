package offer

// Reloads the payment method and fleets; validates the promo code when no offer is selected.
internal suspend fun OfferViewModelImpl.PaymentMethodSelectedContinuation() {
    // Order matters because fleets load after the payment method, with the preferred selection.
    loadPaymentMethod()
    fetchFleets(toPreferred = true)
    // Promo validation only runs while no offer with an id is selected.
    if (selectedOffer?.id == null) validatePromoCode()
}
