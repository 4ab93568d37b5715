/*
 * Handles the result returned from payment authorization. authorizeResult turns the result code
 * and intent into an ActionResult. On Failure, known error codes set a matching payment status in
 * uiState, other codes fall back to onAuthorizationFailed, and a failure event is tracked in every
 * case. On Idle, the stored prebooking either gets its payment method updated, when a change is in
 * progress, or is authorized as a booking. A successful booking shows SUCCESS for two seconds
 * before the completion coroutine runs on the main dispatcher.
 */
package app.booking6

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.belronex.passengerapp.presentation.base.trackSuspend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import result.ActionResult
import app.network.Event
import events.PaymentFailureEvent
import events.PaymentSuccessEvent
import app.dialog2.GenericDialogErrorEvent

internal class PrebookingPaymentResultHandler(
    private val viewModel: PrebookingPaymentAuthorizationViewModel,
    private val resultCode: Int,
    private val data: Intent?,
) {
    suspend operator fun invoke() {
        when (val authorizationResult = viewModel.authorizePaymentUseCase.authorizeResult(resultCode, data)) {

            is ActionResult.Failure -> {
                // A null error or null code falls to the else branch, the same as an unrecognized
                // code, and ends in onAuthorizationFailed.
                when (authorizationResult.error?.code) {
                    "card_declined" -> viewModel.uiState.update {
                        it.copy(
                            status = PaymentStatus.ERROR_CARD_DECLINED,
                        )
                    }

                    "expired_card" -> viewModel.uiState.update {
                        it.copy(
                            status = PaymentStatus.ERROR_CARD_EXPIRED,
                        )
                    }

                    "insufficient_funds" -> viewModel.uiState.update {
                        it.copy(
                            status = PaymentStatus.ERROR_INSUFFICIENT_FUNDS,
                        )
                    }

                    else -> viewModel.onAuthorizationFailed()
                }
                viewModel.trackAnalyticsEventUseCase.trackSuspend(PaymentFailureEvent)
            }

            ActionResult.Idle -> {
                // With no prebooking, an Idle authorization result does nothing.
                viewModel.prebooking?.let { booking ->
                    if (viewModel.paymentMethodChanging) {
                        viewModel.applyPaymentMethodUpdate(booking)
                        // The flag is cleared after the update, so the next Idle result authorizes
                        // the booking instead.
                        viewModel.paymentMethodChanging = false
                    } else {
                        val bookingResult = viewModel.authorizePaymentUseCase.authorizeBooking(booking)
                        when (bookingResult) {

                            is ActionResult.Failure -> {
                                viewModel.unitEvent.postValue(Event(GenericDialogErrorEvent()))
                                viewModel.onAuthorizationFailed()
                                viewModel.trackAnalyticsEventUseCase.trackSuspend(PaymentFailureEvent)
                            }

                            ActionResult.Idle -> {
                                viewModel.trackAnalyticsEventUseCase.trackSuspend(PaymentSuccessEvent)
                                viewModel.uiState.update { it.copy(status = PaymentStatus.SUCCESS) }

                                // Keeps the SUCCESS status visible for 2,000 ms before completion;
                                // delay suspends this call rather than blocking the thread.
                                delay(2_000)
                                viewModel.viewModelScope.launch(Dispatchers.Main) { PrebookingPaymentCompleteCoroutine(viewModel)() }
                            }

                            else -> Unit
                        }
                    }
                }
            }

            else -> Unit
        }
    }
}
