/*
 * Captures the form's inputs and change mask so Compose can call CaltaRixForm again with the live
 * composer.
 */
package caltarix

import androidx.compose.runtime.Composer
import app.deliveryorder.model.ButtonState
import app.deliveryorder.model.CouponInputModel

class CaltaRixContent(
    private val titleText: CouponInputModel,
    private val subtitleText: CouponInputModel,
    private val icon: CouponInputModel,
    private val skipAction: CouponInputModel,
    private val modifier: ButtonState,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The incoming flags are not used; the captured mask is passed with its lowest bit set.
        CaltaRixForm(
            titleText,
            subtitleText,
            icon,
            skipAction,
            modifier,
            composer,
            changed or 1
        )
    }
}
