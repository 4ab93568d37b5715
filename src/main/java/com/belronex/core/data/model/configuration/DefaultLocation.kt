/*
 * Latitude and longitude for a default location; either stays null when absent.
 */
package com.belronex.core.data.model.configuration

import com.google.gson.annotations.SerializedName as b_2

data class DefaultLocation(
    @b_2("latitude")
    val latitude: Double? = null,
    @b_2("longitude")
    val longitude: Double? = null
)
