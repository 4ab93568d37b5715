package com.belronex.core.data.model.configuration

/** The remote settings of payment: the payment provider that keeps the cards, and whether cash is offered. */
data class PaymentMethodSettings(val paymentProviderName: String? = null, val isCashEnabled: Boolean = false)
