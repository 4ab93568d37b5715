/*
 * Fills the payment authorization screen from a given booking, setting screen and button to
 * SUCCESS and storing the booking's payment.
 */
package app.booking6

import kotlinx.coroutines.flow.update

class UpdateScreenCoroutine(
    private val viewModel: PrebookingPaymentAuthViewModel,
    private val booking: Booking2,
) {

    suspend operator fun invoke() {
        // The payment data is built inside the update lambda, so it is rebuilt if update retries
        // after a concurrent change.
        viewModel.uiState.update {

            // Mapping uses the configured currency code plus the view model's event sinks and card
            // brand mapper.
            val paymentData = viewModel.configurationRepository.getCurrencyCode().let { currencyCode ->
                mapToPaymentAuthorizationData(
                    context = viewModel.getApplication(),
                    booking = booking,
                    paymentAuthFailedEvent = viewModel.paymentAuthFailedEvent,
                    hybridPaymentEvent = viewModel.hybridPaymentEvent,
                    creditCardBrandMapper = viewModel.creditCardBrandMapper,
                    currencyCode = currencyCode
                )
            }

            it.copy(
                buttonState = LoadState.SUCCESS,
                screenState = LoadState.SUCCESS,
                data = paymentData,
                payment = booking.payment,
            )
        }
    }
}
