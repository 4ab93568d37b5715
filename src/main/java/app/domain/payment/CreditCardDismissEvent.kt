/*
 * Marker object posted through dismissState to close the card actions sheet.
 */
package app.domain.payment

object CreditCardDismissEvent
