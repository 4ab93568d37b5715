/*
 * Runs payment authorization for a held prebooking and lets the user swap its payment method,
 * publishing progress as a label in a state flow. authorizePayment sends the booking to the
 * authorization use case: a failure goes to onAuthorizationFailed and is tracked, and any other
 * result except Idle marks success and persists the booking on the main thread.
 * changePaymentMethod either passes Google Pay sheet results to the payment client or writes the
 * new method onto the booking and updates it remotely. If the update needs confirmation, it stores
 * the new fare and authorizes again; otherwise it confirms the booking and refreshes after a
 * pause.
 */
package app.booking6

import app.analytics.TrackAnalyticsEventUseCase
import android.app.Application
import androidx.lifecycle.viewModelScope
import authorization.AuthorizePaymentUseCase
import booking.Booking2
import booking.ConfirmBookingRequest
import app.booking4.UpdateBookingUseCase
import app.cancelbooking.CancelBookingUseCase
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.passengerapp.presentation.base.trackSuspend
import configuration.ConfigurationRepository
import booking.usecase.BookingConfirmer
import app.content.ContentSource
import app.intent.PaymentDialog
import fare.FareCalculator
import fare2.FareFormatter
import app.format.ZonedDateFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import payment.PaymentMethod2
import payment.PaymentSheetResult
import app.payment2.UpdatePaymentMethodUseCase
import result.ActionResult
import result.DataResult
import tracking.TrackingEvent

class PrebookingPaymentAuthViewModel(
    application: Application,
    private val configurationRepository: ConfigurationRepository,
    private val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    private val currencyRepository: CancelBookingUseCase,
    private val paymentAuthorizer: BookingConfirmer,
    private val paymentMethodRepository: ContentSource,
    private val addressUseCase: FareCalculator,
    private val prebookingPaymentAuthorizationUseCase: AuthorizePaymentUseCase,
    private val googlePayHandler: UpdatePaymentMethodUseCase,
    private val changePaymentMethodUseCase: UpdateBookingUseCase,
    private val paymentSelector: ZonedDateFormatter,
    private val pricingUseCase: ZonedDateFormatter,
    private val analytics: FareFormatter,
    private val loadingState: PaymentDialog
): BaseViewModel(application) {

    private val _uiState = MutableStateFlow(PrebookingPaymentAuthState())
    val uiState = _uiState

    private var _prebooking: Booking2? = null
    var prebooking: Booking2?
        get() = _prebooking
        set(value) {
            _prebooking = value
        }

    var paymentMethodChanging = false
    /**
     * One retry is allowed, and it is only ever decremented, in onAuthorizationFailed.
     */
    private var authorizationRetriesLeft = 1

    init {
        // Configuration is observed on IO from construction onward.
        viewModelScope.launch(Dispatchers.IO) {
            observeConfiguration()
        }
    }

    fun authorizePayment() {
        _uiState.update {
            it.copy(label = AuthStateLabel.AUTHORIZING)
        }
        viewModelScope.launch(Dispatchers.IO) {
            // A local copy lets the null check hold for the whole call. With no prebooking nothing
            // is sent and the label stays AUTHORIZING, as it also does on Idle.
            val prebooking = _prebooking
            if (prebooking != null) {
                when (prebookingPaymentAuthorizationUseCase.authorize(prebooking)) {
                    is ActionResult.Failure -> {
                        onAuthorizationFailed()
                        trackSuspend(trackAnalyticsEventUseCase, TrackingEvent.PREBOOKING_PAYMENT_AUTHORIZATION_FAILED)
                    }
                    ActionResult.Idle -> {
                    }
                    else -> {
                        _uiState.update {
                            it.copy(label = AuthStateLabel.SUCCESS)
                        }
                        persistPrebooking()
                    }
                }
            }
        }
    }

    fun changePaymentMethod(paymentMethod: PaymentMethod2?) {
        if (paymentMethod == null) return
        // Google Pay sheet results leave the booking untouched and only ask the client to create a
        // payment method for the eligibility amount, which may be null.
        if (paymentMethod is PaymentSheetResult && paymentMethod.type == "google_pay") {
            viewModelScope.launch {
                val amount = this@PrebookingPaymentAuthViewModel.prebooking?.eligibility?.amount
                googlePayHandler.googlePayClient.createPaymentMethod(amount)
            }
            return
        }

        prebooking?.let { definedPrebooking ->
            _uiState.update {
                it.copy(label = AuthStateLabel.CHANGING_PAYMENT_METHOD_IN_PROGRESS)
            }
            paymentMethodChanging = true
            // definedPrebooking is the same object held in _prebooking, so the held booking
            // carries the new method even if the remote update fails.
            definedPrebooking.paymentMethod = paymentMethod
            viewModelScope.launch(Dispatchers.IO) {
                changePaymentMethodUseCase.updateBooking(definedPrebooking).run {
                    when (this) {
                        is DataResult.Error -> {
                            _uiState.update {
                                it.copy(label = AuthStateLabel.CHANGING_PAYMENT_METHOD_FAILED)
                            }
                            paymentMethodChanging = false
                        }
                        is DataResult.Success -> {
                            val response = this.data
                            if (response.needsConfirmation) {
                                // The response's fare replaces the booking's, and authorization
                                // runs again on that copy.
                                _prebooking = _prebooking?.copy(fare = response.updatedBooking)
                                authorizePayment()
                            } else {
                                applyPaymentMethodUpdate(definedPrebooking)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only an ActionResult.Failure from confirmation counts as failure; every other result falls
     * through to SUCCESS.
     */
    private suspend fun applyPaymentMethodUpdate(booking: Booking2) {
        (paymentAuthorizer.requestConfirmation(
            ConfirmBookingRequest(bookingId = booking.id ?: "")
        ) as? ActionResult.Failure)?.let {
            _uiState.update {
                it.copy(label = AuthStateLabel.CHANGING_PAYMENT_METHOD_FAILED)
            }
            paymentMethodChanging = false
            return
        }

        _uiState.update {
            it.copy(label = AuthStateLabel.SUCCESS)
        }

        paymentMethodChanging = false

        // SUCCESS stays in the state for two seconds before the refresh is launched on Main.
        delay(2_000)
        viewModelScope.launch(Dispatchers.Main) {
            refreshAfterConfirmation()
        }
    }

    private suspend fun persistPrebooking() {
        prebooking?.let { prebooking ->
            withContext(Dispatchers.Main) {
                updatePrebooking(prebooking)
            }
        }

        // The property is read again here, so the error shows only when no prebooking is held
        // after the update step.
        if (prebooking == null) {
            withContext(Dispatchers.Main) {
                showBookingError()
            }
        }
    }

    /**
     * With one retry left, the first failure drops the count to 0 and shows the retry label. Every
     * later failure asks the user to select another payment method.
     */
    fun onAuthorizationFailed() {
        _uiState.update {
            when {
                authorizationRetriesLeft > 0 -> {
                    authorizationRetriesLeft--
                    it.copy(label = AuthStateLabel.ERROR_AUTHORIZATION_FAILED_RETRY)
                }
                else -> it.copy(label = AuthStateLabel.ERROR_AUTHORIZATION_FAILED_SELECT_PAYMENT_METHOD)
            }
        }
    }

    /**
     * Only the loading flag changes, so the current label is kept.
     */
    fun setLoading(loading: Boolean) {
        _uiState.update {
            it.copy(loading = loading)
        }
    }
}
