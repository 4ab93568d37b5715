package com.belronex.core.data.model.configuration

import com.google.gson.annotations.SerializedName as b_2

/** A delivery partner that the pickup sheet's delivery chip opens: its page and, optionally, its logo. */
data class PartnerDeliverySettings(
    @b_2("url")
    val url: String? = null,
    @b_2("iconUrl")
    val iconUrl: String? = null
)
