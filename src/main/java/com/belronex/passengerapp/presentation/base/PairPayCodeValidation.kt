/*
 * Singleton feedback state pairing a check icon with a fixed message resource.
 */
package com.belronex.passengerapp.presentation.base

import com.ralvirex.taxibooker.lataxis.newcastle.R

object PairPayCodeValidation : FeedbackState(iconRes = R.drawable.ic_check, messageRes = R.string.pair_pay_code_validation_input)
