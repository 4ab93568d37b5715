/*
 * Exposes TipHandlerImpl.onDismissCustomTip as a no-argument callback returning Unit.
 */
package app.di2

import tips.TipHandlerImpl

internal class DismissCustomTipRef(private val `$receiver`: TipHandlerImpl) : () -> Unit {
  override fun invoke() {
    `$receiver`.onDismissCustomTip()
  }
}
