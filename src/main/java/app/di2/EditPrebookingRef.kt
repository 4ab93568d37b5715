/*
 * Turns the coordinator's goToEditPrebooking into a no-argument callback returning Unit.
 */
package app.di2

import navigation2.PlaceBookingCoordinatorImpl

internal class EditPrebookingRef(private val `$receiver`: PlaceBookingCoordinatorImpl) : () -> Unit {
  override fun invoke() {
    `$receiver`.goToEditPrebooking()
  }
}
