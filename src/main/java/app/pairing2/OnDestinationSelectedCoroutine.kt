/*
 * Waits one second, then asks the view model to fetch payment info again.
 */
package app.pairing2

import kotlinx.coroutines.delay

internal class OnDestinationSelectedCoroutine(private val viewModel: PairingFinalizationViewModelImpl) {
    suspend operator fun invoke() {
        delay(1000)

        viewModel.fetchPaymentInfo()
    }
}
