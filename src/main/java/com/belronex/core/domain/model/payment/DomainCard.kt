package com.belronex.core.domain.model.payment

import app.payment.model.CardBrandType
import payment.AccountType
import payment.PaymentMethod
import java.io.Serializable

/**
 * A card as the user enters it: number, holder, expiry, security code and billing address; once
 * saved, a payment method with the server's [id] and the last four digits of its number.
 */
data class DomainCard(
    override val id: String? = null,
    val last4: String? = null,
    override val canUseForBooking: Boolean = true,
    val accountType: AccountType = AccountType.PERSONAL,
    val number: String? = null,
    val name: String? = null,
    val expMonth: Int? = null,
    val expYear: Int? = null,
    val cvc: String? = null,
    val address: Address? = null,
    val brand: CardBrandType = CardBrandType.UNKNOWN,
) : PaymentMethod, Serializable {
    /** The billing address: its ISO country code, street, city, state and postal code. */
    data class Address(
        val country: String? = null,
        val postalCode: String? = null,
        val street1: String? = null,
        val street2: String? = null,
        val city: String? = null,
        val state: String? = null,
    ) : Serializable
}
