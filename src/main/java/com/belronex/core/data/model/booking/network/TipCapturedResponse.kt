package com.belronex.core.data.model.booking.network

import com.belronex.core.data.model.MonetaryAmount

/** The tip that the payment captured. */
data class TipCapturedResponse(
    val capturedTip: MonetaryAmount? = null
)
