package com.belronex.core.domain.model.payment

import app.payment.model.CardBrandType

/** A card as the user enters it: number, holder, expiry, security code and billing address. */
data class DomainCard(
    val number: String? = null,
    val name: String? = null,
    val expMonth: Int? = null,
    val expYear: Int? = null,
    val cvc: String? = null,
    val address: Address? = null,
    val brand: CardBrandType = CardBrandType.UNKNOWN,
) {
    /** The billing address: its ISO country code and postal code. */
    data class Address(val country: String? = null, val postalCode: String? = null)
}
