package paymentauthorization

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.analytics.DelegatingAnalyticsEventUseCase
import app.dialog2.ConfirmDialogHandler
import app.dialog2.DialogError
import app.dialog2.GenericDialogErrorEvent
import app.dialog2.PreauthErrorEvent
import app.network.Event
import app.payment.confirm.ConfirmPaymentUseCaseImpl
import app.signal.GenericErrorSignal
import app.signal.RefreshSignal
import booking.BookingRemoteSourceImpl
import booking.Booking2
import booking.model.ConfirmBookingRequest
import booking.usecase.PaymentConfirmBookingUseCase
import booking.usecase.StandardConfirmBookingUseCase
import com.belronex.passengerapp.presentation.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import result.ActionResult
import result.DataResult
import java.util.Timer

/**
 * Subclasses supply checkBookingStatus; each outcome callback is optional and is skipped when
 * null.
 */
abstract class PaymentAuthorizationViewModel(
    application: Application,
    private val confirmBookingUseCase: StandardConfirmBookingUseCase,
    private val updateBookingUseCase: PaymentConfirmBookingUseCase,
    private val confirmPaymentUseCase: ConfirmPaymentUseCaseImpl,
    private val bookingStatusUseCase: BookingRemoteSourceImpl,
    private val onPaymentConfirmed: (suspend () -> Unit)?,
    private val onBookingUpdated: (suspend () -> Unit)?,
    private val onFailed: (suspend () -> Unit)?,
    private val onCancelled: (suspend () -> Unit)?,
    private val eventBus: DelegatingAnalyticsEventUseCase,
) : BaseViewModel(application) {


    private val genericErrorDialog: GenericDialogErrorEvent = GenericDialogErrorEvent(::onErrorDismissed)
    private val preAuthErrorDialog: PreauthErrorEvent = PreauthErrorEvent(PreAuthErrorDismissedFunction(this))

    open fun getGenericErrorDialog() : DialogError = genericErrorDialog
    open fun getPreAuthErrorDialog() : DialogError = preAuthErrorDialog

    private var bookingId: String? = null
    private var paymentId: String? = null

    private var paymentDetails: Booking2? = null

    internal var bookingStatusJob: Job? = null
    private var pendingJob: Job? = null

    private var refreshTimer: Timer? = null

    private var confirmInProgress: Boolean = false
    private var paused: Boolean = false

    private var errorShown: Boolean = false


    /**
     * Dismissal goes through a confirmation dialog; the callback only acts if no confirmation is
     * in progress.
     */
    override fun requestDismiss2() =
        confirmationDialogEvent.postValue(Event(ConfirmDialogHandler(::confirmRequestDismiss)))

    /**
     * While confirmInProgress is set, a confirmed dismiss request does nothing.
     */
    private fun confirmRequestDismiss() {
        if (!confirmInProgress) {
            viewModelScope.launch(Dispatchers.IO) {
                onBookingUpdated?.let {
                    cancelJobs()
                    it.invoke()
                }
            }
        }
    }

    private fun onErrorDismissed() {
        viewModelScope.launch(Dispatchers.IO) { onFailed?.invoke() }
    }

    internal suspend fun confirmBooking() {
        when (val resultStatus = confirmBookingUseCase.confirmBooking()) {
            is DataResult.Success -> Unit
            is DataResult.Error -> showGenericError()
        }
    }

    internal suspend fun confirmPayment() {
        refreshTimer?.cancel()
        refreshTimer = null
        when (val paymentResult = confirmPaymentUseCase.sendPaymentDetails(bookingId, paymentId)) {
            is ActionResult.Idle -> Unit
            is ActionResult.Failure -> showPreAuthError()
            else -> Unit
        }
    }

    private suspend fun confirmUpdateBooking() {
        // With no payment details the request is built with an empty id.
        val id = paymentDetails?.id ?: ""
        val confirmBookingRequest = ConfirmBookingRequest(id)
        when (val paymentResult = updateBookingUseCase.requestConfirmation(confirmBookingRequest)) {
            is ActionResult.Idle -> {
                // Idle counts as success here: jobs are cancelled before the caller is notified.
                onBookingUpdated?.let {
                    cancelJobs()
                    it.invoke()
                }
            }
            is ActionResult.Failure -> showGenericError()
            else -> Unit
        }
    }

    /**
     * The timer is stopped only when onPaymentConfirmed is set; otherwise it keeps polling.
     */
    internal suspend fun awaitBookingStatus() {
        checkBookingStatus()
        onPaymentConfirmed?.let {
            refreshTimer?.cancel()
            refreshTimer = null
            it.invoke()
        }
    }

    /**
     * Clearing confirmInProgress re-enables dismissal; the refresh timer is left running.
     */
    private fun cancelJobs() {
        bookingStatusJob?.cancel()
        bookingStatusJob = null
        pendingJob?.cancel()
        pendingJob = null
        confirmInProgress = false
    }

    /**
     * Stops jobs and polling first so no further status result can trigger another error.
     */
    private fun showGenericError() {
        cancelJobs()
        refreshTimer?.cancel()
        refreshTimer = null
        // Only the first error is tracked and shown
        if (!errorShown) {
            viewModelScope.launch(Dispatchers.IO) { eventBus.track(GenericErrorSignal) }
            errorDialogEvent.postValue(Event(getGenericErrorDialog()))
        }
        // Set even when already true, so later errors of either kind stay silent.
        errorShown = true
    }

    /**
     * Shares errorShown with the generic error, so only one of the two dialogs ever appears.
     */
    private fun showPreAuthError() {
        cancelJobs()
        refreshTimer?.cancel()
        refreshTimer = null
        if (!errorShown) {
            viewModelScope.launch(Dispatchers.IO) {eventBus.track(GenericErrorSignal)}
            errorDialogEvent.postValue(Event(getPreAuthErrorDialog()))
        }
        errorShown = true
    }

    /**
     * Refresh is tracked on every resume, even when no timer is started.
     */
    override fun onResumed() {
        viewModelScope.launch(Dispatchers.IO) { eventBus.track(RefreshSignal) }
        // Start the periodic refresh once, unless paused or an error was shown
        if (!paused && !errorShown && refreshTimer == null) {
            // A non-daemon timer firing immediately and then every 5000 ms, so 5 s between
            // refreshes.
            val timer = Timer(false)
            timer.scheduleAtFixedRate(
                PassengerCoordinates(this), 0, 5000L
            )
            refreshTimer = timer
        }
    }

    abstract suspend fun checkBookingStatus()

}
