package app.di2

import app.pickup.PickupViewModel

/**
 * Refreshes the pickup sheet (its favourites and banners), as its onResumed does.
 */
class RefreshRef(private val `$receiver`: PickupViewModel) : suspend () -> Unit {
  override suspend fun invoke() {
    `$receiver`.onResumed()
  }
}
