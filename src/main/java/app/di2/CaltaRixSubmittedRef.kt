/*
 * Turns OfferViewModel2.onCaltaRixSubmitted into a plain no-argument callback.
 */
package app.di2

import offer.OfferViewModel2

internal class CaltaRixSubmittedRef(private val `$receiver`: OfferViewModel2) : () -> Unit {
  override fun invoke() {
    `$receiver`.onCaltaRixSubmitted()
  }
}
