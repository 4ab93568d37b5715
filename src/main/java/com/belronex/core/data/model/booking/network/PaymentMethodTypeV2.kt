package com.belronex.core.data.model.booking.network

/** The payment method kinds that the fare and payment calls name (sent by name). */
@Suppress("EnumEntryName")
enum class PaymentMethodTypeV2 { cash, card, creditCard, googlePay, applePay, businessDispatchInvoice }
