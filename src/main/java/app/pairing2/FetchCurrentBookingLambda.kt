package app.pairing2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Retry action of the error dialog shown when the current booking could not be fetched.
 */
internal class FetchCurrentBookingLambda(private val viewModel: PairingFinalizationViewModelImpl) : () -> Unit {
    /**
     * Clears payment state before retrying so stale payment data is not shown alongside the
     * refetched booking.
     */
    override operator fun invoke() {
        viewModel.clearPaymentState()

        // Runs on Dispatchers.Default inside viewModelScope, so the retry is cancelled with the
        // view model.
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            FetchCurrentBookingCoroutine2(viewModel).invoke()
        }
    }
}
