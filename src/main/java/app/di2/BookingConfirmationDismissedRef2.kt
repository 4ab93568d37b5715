/*
 * Wraps onBookingConfirmationDismissed as a suspending function that returns the coordinator's
 * result as Any?.
 */
package app.di2

import navigation2.PlaceBookingCoordinatorImpl

internal class BookingConfirmationDismissedRef2(private val `$receiver`: PlaceBookingCoordinatorImpl) : suspend () -> Any? {
  override suspend fun invoke(): Any? = `$receiver`.onBookingConfirmationDismissed()
}
