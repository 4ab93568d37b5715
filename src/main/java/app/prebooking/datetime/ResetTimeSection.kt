/*
 * Draws the reset button of the date and time picker. Its label comes from
 * preBookDateTimePicker_screen_button_reset, and pressing it runs ResetTimeFunction for owner.
 */
package app.prebooking.datetime

import com.ralvirex.taxibooker.lataxis.newcastle.R
import app.ui.button
import app.theme.AppDimens
import q0.j_2
import app.deliveryorder.model.ButtonState

class ResetTimeSection(
    val owner: OfferViewModelImpl,
) : (j_2, Int) -> Unit {

    /**
     * Calls scope.y() instead of building the button only when value masked with 0xb equals 2 and
     * scope.u() is true. For example, value 2 can skip, and value 6 masks to 2 as well.
     */
    override fun invoke(
        scope: j_2,
        value: Int,
    ): Unit = when {
        // Skip when nothing changed and the composer allows skipping
        (value and 0xb) == 2 && scope.u() -> scope.y()
        else -> {
            // Every call that reaches this branch builds a new ButtonState and ResetTimeFunction,
            // both bound to the same owner.
            button(
                androidx.compose.foundation.layout.d_2.f(
                    androidx.compose.foundation.layout.e_2.f(androidx.compose.ui.e_2.a_2.b, 1.0f),
                    AppDimens.dimen21,
                    0.0f,
                    2,
                ),
                ButtonState(
                    text = a1.d_2.j1(
                        R.string.preBookDateTimePicker_screen_button_reset,
                        scope,
                    ),
                    onClick = ResetTimeFunction(owner),
                ),
                0L,
                0L,
                0L,
                null,
                null,
                false,
                scope,
                6,
                252,
            )
        }
    }
}
