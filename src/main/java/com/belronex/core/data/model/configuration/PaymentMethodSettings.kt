package com.belronex.core.data.model.configuration

/** The remote settings of payment: the payment provider that keeps the cards, and whether cash and Google Pay are offered. */
data class PaymentMethodSettings(
    val paymentProviderName: String? = null,
    val isCashEnabled: Boolean = false,
    val isGooglePayEnabled: Boolean = false,
    val isCardPaymentEnabled: Boolean = false,
    val isCardRegistrationEnabled: Boolean = false,
)
