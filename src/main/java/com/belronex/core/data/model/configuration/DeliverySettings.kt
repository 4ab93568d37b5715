package com.belronex.core.data.model.configuration

import mb.b_2

/**
 * Delivery stays disabled unless the payload sets isEnabled to true.
 */
data class DeliverySettings(
    @b_2("isEnabled")
    val isEnabled: Boolean = false
)
