/*
 * Exposes onBackFromPaymentAuthorizationOnPreAuthError on the held coordinator as a suspending
 * no-argument function value.
 */
package app.di2

import navigation2.PlaceBookingCoordinatorImpl

class BackFromPaymentAuthorizationRef2(private val `$receiver`: PlaceBookingCoordinatorImpl) : suspend () -> Unit {
  override suspend fun invoke() {
    `$receiver`.onBackFromPaymentAuthorizationOnPreAuthError()
  }
}
