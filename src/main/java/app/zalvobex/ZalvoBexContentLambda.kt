/*
 * Wraps one call to ZalvoBexScreen as a composable body. Invoke either skips the group, or calls
 * ZalvoBexScreen with a padded modifier, the captured values and callbacks, and flags built from
 * changedFlags.
 */
package app.zalvobex

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import app.bookings.model.BookingsDetailsModel
import app.howfees.HowFeesWorkExplanation
import app.theme.AppDimens
import app.ui.PaymentDetailModel

internal class ZalvoBexContentLambda(
    private val title: String,
    private val bookingsDetailsModel: BookingsDetailsModel,
    private val paymentDetailList: List<PaymentDetailModel>,
    private val howFeesWorkExplanation: List<HowFeesWorkExplanation>,
    private val onTripDetailsClick: () -> Unit,
    private val onRetryClick: () -> Unit,
    private val onCancelClick: () -> Unit,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The call is skipped only when changed masked with 0xb equals 2 and the composer reports
        // skipping; in every other case ZalvoBexScreen runs again.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Changed flags of the captured arguments, shifted past the modifier slot
            val shiftedFlags = changedFlags shl 3
            // Only the shifted bits under the masks 0x70, 0x70000, 0x380000 and 0x1c00000 pass
            // through, and the last argument is always 0. For example, changedFlags 0x2 shifts to
            // 0x10, which the 0x70 mask keeps, so the result is 0x9216.
            ZalvoBexScreen(
                Modifier.padding(
                    AppDimens.dimen62
                ),
                title,
                bookingsDetailsModel,
                paymentDetailList,
                howFeesWorkExplanation,
                onTripDetailsClick,
                onRetryClick,
                onCancelClick,
                composer,
                (shiftedFlags and 0x70) or 0x9206 or (shiftedFlags and 0x70000) or
                    (shiftedFlags and 0x380000) or (shiftedFlags and 0x1c00000),
                0
            )
        }
    }
}
