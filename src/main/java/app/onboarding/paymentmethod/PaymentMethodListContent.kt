/*
 * Wraps OnboardingPaymentMethodContent as a composable lambda object that captures the button
 * state, the cells and the add-payment flag.
 */
package app.onboarding.paymentmethod

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.deliveryorder.model.ButtonState
import app.ui.components.CellModel

class PaymentMethodListContent(
    private val changed: Int,
    private val state: ButtonState,
    private val cells: List<CellModel>,
    private val addPaymentMethod: Boolean,
) : (Composer, Int) -> Unit {

    /**
     * The changed argument received here is not used. The stored value, with bit 1 set, is passed
     * through updateChangedFlags instead.
     */
    override fun invoke(composer: Composer, changed: Int) {
        OnboardingPaymentMethodContent(
            updateChangedFlags(this.changed or 1),
            composer,
            state,
            cells,
            addPaymentMethod,
        )
    }
}
