package com.belronex.core.data.model

/** An amount of money as the API sends it: the amount in the currency's units and its ISO code. */
data class MonetaryAmount(
    val amount: Double? = null,
    val currency: String? = null
)
