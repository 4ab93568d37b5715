/*
 * Exposes HistoryCoordinatorImpl.onPickupAddressDismissed as a no-argument callback returning
 * Unit.
 */
package app.di2

import booking2.HistoryCoordinatorImpl

class PickupAddressDismissedRef2(private val `$receiver`: HistoryCoordinatorImpl) : () -> Unit {
  override fun invoke() {
    `$receiver`.onPickupAddressDismissed()
  }
}
