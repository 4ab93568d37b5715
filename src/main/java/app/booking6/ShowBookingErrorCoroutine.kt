/*
 * Puts the payment authorization screen into its error state: screen and button become ERROR and
 * the data resets to a default PaymentAuthorizationData.
 */
package app.booking6

import kotlinx.coroutines.flow.update

class ShowBookingErrorCoroutine(
    private val viewModel: PrebookingPaymentAuthViewModel,
) {

    suspend operator fun invoke() {
        viewModel.uiState.update {
            it.copy(
                screenState = LoadState.ERROR,
                buttonState = LoadState.ERROR,
                data = PaymentAuthorizationData(),
            )
        }
    }
}
