/*
 * Casts the CustomTipFragment receiver to CustomTipScreen and calls goToCustomTip each time it is
 * invoked.
 */
package app.di2

import ks.CustomTipFragment
import ks.CustomTipScreen

class GoToCustomTipRef(
    private val receiver: CustomTipFragment
) : () -> Unit {
    override fun invoke() {
        (receiver as CustomTipScreen).goToCustomTip()
    }
}
