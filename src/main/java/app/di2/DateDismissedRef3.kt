/*
 * Exposes the coordinator's onDateDismissed as a no-argument callback returning Unit.
 */
package app.di2

import navigation2.PlaceBookingCoordinatorImpl

internal class DateDismissedRef3(private val `$receiver`: PlaceBookingCoordinatorImpl) : () -> Unit {
  override fun invoke() {
    `$receiver`.onDateDismissed()
  }
}
