package com.belronex.core.domain.model.monetary

import monetary.MonetaryAmountType

/** An amount of a tip, discount or fee: money ([MonetaryAmountType.CURRENCY]) or a percentage, its number [amountAsType]. */
data class DomainMonetaryAmount(val type: MonetaryAmountType, val amountAsType: Double?)
