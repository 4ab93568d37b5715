package paymentdisplay

import android.content.Context
import app.common.displayText
import payment.AccountPaymentMethod
import payment.PaymentMethod

/** The line under a payment method's name: a business account's own name; none for the others. */
fun PaymentMethod.paymentSubtitle(context: Context): String? = (this as? AccountPaymentMethod)?.displayName

/** What a screen reader says of the payment method: its full label. */
fun PaymentMethod.paymentContentDescription(context: Context): String? = displayText(context, true)
