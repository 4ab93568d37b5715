/*
 * Exposes TipHandlerImpl.onDismissDefaultTip as a no-argument callback returning Unit.
 */
package app.di2

import tips.TipHandlerImpl

internal class DismissDefaultTipRef(private val `$receiver`: TipHandlerImpl) : () -> Unit {
  override fun invoke() {
    `$receiver`.onDismissDefaultTip()
  }
}
