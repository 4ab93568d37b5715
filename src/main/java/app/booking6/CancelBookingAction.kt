/*
 * Starts cancelling the current prebooking from the payment authorization screen: the button is
 * put into loading first, then cancelBookingCoroutine runs on the IO dispatcher in the view
 * model's scope.
 */
package app.booking6

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CancelBookingAction(
    private val viewModel: PrebookingPaymentAuthViewModel,
) : (() -> Unit) {

    override fun invoke() {
        viewModel.uiState.update { it.copy(buttonState = LoadState.LOADING) }
        viewModel.prebooking?.id?.let { bookingId ->
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                cancelBookingCoroutine(
                    view = viewModel,
                    bookingId = bookingId,
                )
            }
        }
    }
}
