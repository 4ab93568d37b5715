/*
 * Dialog handler that accepts a selected Booking2 and can be dismissed.
 */
package app.intent

import booking.Booking2

interface PaymentDialog : ActionHandler {
    fun selectCard(card: Booking2): Unit?
    fun dismiss()
}
