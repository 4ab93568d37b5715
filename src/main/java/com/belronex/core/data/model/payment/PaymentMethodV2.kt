package com.belronex.core.data.model.payment

import com.belronex.core.data.model.booking.network.PaymentMethodTypeV2

/**
 * A payment method as the API lists it (`GET v1/payment/methods`): its kind, and for a card its
 * brand, last four digits and expiry, for a business account the account.
 */
data class PaymentMethodV2(
    val id: String? = null,
    val paymentMethodType: PaymentMethodTypeV2? = null,
    val canUseForBooking: Boolean? = null,
    val card: Card? = null,
    val businessAccount: BusinessAccount? = null,
) {
    data class Card(val brand: String? = null, val last4: String? = null, val expMonth: Int? = null, val expYear: Int? = null)

    data class BusinessAccount(val id: String? = null, val name: String? = null)
}

/** The body of the payment method calls: the payment provider that keeps the method. */
data class PaymentMethodRequestBody(val type: String? = null)

/** The answer to adding a payment method: the provider's secret that sets the card up. */
data class PaymentMethodSetupResponse(val secret: String? = null)
