package com.belronex.passengerapp.presentation.base

import com.ralvirex.taxibooker.lataxis.newcastle.R

/**
 * Feedback state pairing the check icon with the pair pay code validation message.
 */
object PairPayCodeValidation : FeedbackState(R.drawable.ic_check, R.string.pair_pay_code_validation_input)
