package com.belronex.core.domain.model.monetary

import monetary.MonetaryAmountType

/**
 * An amount of a tip, discount or fee: money ([MonetaryAmountType.CURRENCY]) or a percentage, its number [amountAsType],
 * and what it comes to in money ([currencyAmount], as a booking's prices give it).
 */
data class DomainMonetaryAmount(
    val type: MonetaryAmountType,
    val amountAsType: Double? = null,
    val currencyAmount: Double? = null,
) : java.io.Serializable
