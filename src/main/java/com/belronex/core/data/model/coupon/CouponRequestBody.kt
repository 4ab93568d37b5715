package com.belronex.core.data.model.coupon

/** The code a passenger redeems. */
data class CouponRequestBody(val code: String)
