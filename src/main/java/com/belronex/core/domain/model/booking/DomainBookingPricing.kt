package com.belronex.core.domain.model.booking

/** A booking's prices: the fee that cancelling it now costs (none when null). */
data class DomainBookingPricing(val cancellationFees: Double? = null)
