package com.belronex.passengerapp.dialog2

import app.dialog2.DialogError
import com.ralvirex.taxibooker.lataxis.newcastle.R

/** The pairing can't go on (expired or switched off): its button runs [retry], which starts the pairing again. */
data class RetryDialogEvent(val onRetry: () -> Unit) : DialogError(
    titleResId = R.string.pair_pay_retry_title,
    descriptionResId = R.string.pair_pay_retry_message,
    positiveResId = R.string.pair_pay_retry_button,
    positiveCallback = onRetry
)

/** The driver's app has not taken the booking yet: its button runs [retry]. */
data class PendingDialogEvent(val onRetry: () -> Unit) : DialogError(
    titleResId = R.string.pair_pay_pending_title,
    descriptionResId = R.string.pair_pay_pending_message,
    positiveResId = R.string.pair_pay_retry_button,
    positiveCallback = onRetry
)
