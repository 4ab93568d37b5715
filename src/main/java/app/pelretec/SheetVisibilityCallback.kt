package app.pelretec

import androidx.compose.runtime.MutableState
import app.ui.PaymentDetailModel

// Class implementing the lambda to set the visibility state of the bottom sheet.
// The MutableState is stored as the captured variable.
class SheetVisibilityCallback(
    private val sheetVisible: MutableState<Boolean>
) : Function1<Boolean, Unit> {

    // The invoke method contains the logic of the lambda's body.
    override fun invoke(p0: Boolean) {
        // The visibility is taken as given, so this callback can both open and close the sheet.
        val shouldShow = p0
        // Touches the file-level tip options list; the value itself is unused
        val tipOptions: List<PaymentDetailModel> = gs.tipOptions
        // Set the captured MutableState's value to the new visibility boolean.
        sheetVisible.value = shouldShow
    }
}
