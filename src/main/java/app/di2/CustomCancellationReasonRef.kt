/*
 * Passes its String argument straight to goToPrebookingConfirmationCustomCancellationReason,
 * exposing that coordinator call as a (String) -> Unit callback.
 */
package app.di2

import navigation2.PlaceBookingCoordinatorImpl

internal class CustomCancellationReasonRef(private val `$receiver`: PlaceBookingCoordinatorImpl) : (String) -> Unit {
  override fun invoke(phoneNumber: String) {
    `$receiver`.goToPrebookingConfirmationCustomCancellationReason(phoneNumber)
  }
}
