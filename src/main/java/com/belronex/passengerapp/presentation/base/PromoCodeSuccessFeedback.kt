/*
 * A singleton feedback that pairs the ic_check icon with the promo_code_addition_success_message
 * string and the default white colour.
 */
package com.belronex.passengerapp.presentation.base

import com.ralvirex.taxibooker.lataxis.newcastle.R

object PromoCodeSuccessFeedback : FeedbackState(
    iconRes = R.drawable.ic_check,
    messageRes = R.string.promo_code_addition_success_message
)
