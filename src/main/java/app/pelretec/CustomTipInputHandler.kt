package app.pelretec

import androidx.compose.runtime.MutableState
import app.ui.PaymentDetailModel

// Define the lambda class that captures the needed dependencies (ViewModel and sheetVisible state)
// and encapsulates the logic of the lambda function.
class CustomTipInputHandler(
    // Captured variables representing the closure scope
    private val viewModel: DalleLorTripViewModel,
    private val sheetVisible: MutableState<Boolean>
) : Function1<String, Unit> {

    // The invoke method contains the body logic of the lambda
    override fun invoke(inputString: String) {
        
        // Touches the file-level tip options list; the value itself is unused
        val tipOptions: List<PaymentDetailModel> = gs.tipOptions
        // Hide the tip selector sheet
        sheetVisible.value = false
        
        // 1. Parse the input string to a double.
        val customTipAmount = try {
            // Input that cannot be parsed falls back to 0.0, which clears the tip amount instead
            // of raising an error.
            inputString.toDouble()
        } catch (ex: Exception) {
            // If parsing fails (e.g., non-numeric input), default to 0.0
            0.0
        }
        // 2. Update the selected amount in the ViewModel.
        viewModel.selectedAmount = customTipAmount
        // 3. Deselect all other tips in the list.
        viewModel.tipsList = viewModel.tipsList.map { currentTip -> currentTip.withSelected(false) }
        // 4. Update the custom tip visibility flag in the ViewModel.
        viewModel.setCustomTipVisible(override = false)

        // The label uses the parsed value, which equals selectedAmount as set above.
        viewModel.refreshTipLabel(customTipAmount)
    }
}
