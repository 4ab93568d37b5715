package app.di2

import app.pickup.PickupViewModel

/**
 * Suspends until the pickup view model finishes refreshing.
 */
internal class RefreshRef(private val `$receiver`: PickupViewModel) : suspend () -> Unit {
  override suspend fun invoke() {
    `$receiver`.refresh()
  }
}
