/*
 * Replays a stored ZalvoBexScreen call. Invoke hands the captured modifier, values and callbacks
 * to ZalvoBexScreen with the composer it receives.
 */
package app.zalvobex

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.bookings.model.BookingsDetailsModel
import app.howfees.HowFeesWorkExplanation
import app.ui.PaymentDetailModel

/**
 * Captures every argument of one ZalvoBexScreen call so the composer can invoke the same
 * call again with the stored values.
 */
internal class ZalvoBexScreenFunction(
    private val modifier: Modifier,
    private val title: String,
    private val bookingsDetailsModel: BookingsDetailsModel,
    private val paymentDetailList: List<PaymentDetailModel>,
    private val howFeesWorkExplanation: List<HowFeesWorkExplanation>,
    private val onTripDetailsClick: () -> Unit,
    private val onRetryClick: () -> Unit,
    private val onCancelClick: () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int
):
    Function2<Composer, Int, Unit> {
    /**
     * The changed argument is not used here; the flags come only from the captured changedFlags
     * and defaultFlags.
     */
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Bit 0b0001 is set on changedFlags before updateChangedFlags is applied, and defaultFlags
        // is passed on unchanged. For example, changedFlags 0x10 becomes 0x11 before that call.
        ZalvoBexScreen(
            modifier,
            title,
            bookingsDetailsModel,
            paymentDetailList,
            howFeesWorkExplanation,
            onTripDetailsClick,
            onRetryClick,
            onCancelClick,
            composer,
            updateChangedFlags(changedFlags or 0b0001),
            defaultFlags
        )
    }
}
