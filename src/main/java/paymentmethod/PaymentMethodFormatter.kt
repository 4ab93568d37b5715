/*
 * Contract for building an optional display label for a PaymentMethod2.
 */
package paymentmethod

import payment.PaymentMethod2

interface PaymentMethodFormatter {
    fun formatAccountLabel(paymentMethod: PaymentMethod2, isShortTitle: Boolean): String?
}
