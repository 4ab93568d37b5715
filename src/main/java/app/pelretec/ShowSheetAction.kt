package app.pelretec

import app.ui.PaymentDetailModel
import androidx.compose.runtime.MutableState

// Class implementing the lambda that shows the tip selector sheet
class ShowSheetAction(
    private val sheetVisible: MutableState<Boolean>
) : Function0<Unit> {
    /**
     * Opening the sheet only flips the visibility state. The amount and the tip list are left
     * unchanged.
     */
    override fun invoke() {
        // Touches the file-level tip options list; the value itself is unused
        val tipOptions: List<PaymentDetailModel> = gs.tipOptions
        // Set the visibility of the tip selector sheet to true
        sheetVisible.value = true
    }
}
