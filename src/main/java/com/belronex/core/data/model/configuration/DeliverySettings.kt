package com.belronex.core.data.model.configuration

import com.google.gson.annotations.SerializedName as b_2

/**
 * Delivery stays disabled unless the payload sets isEnabled to true.
 */
data class DeliverySettings(
    @b_2("isEnabled")
    val isEnabled: Boolean = false,
    /** Whether a delivery may be scheduled for later. */
    @b_2("isScheduleEnabled")
    val isScheduleEnabled: Boolean = false
)
