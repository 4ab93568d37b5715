/*
 * Base view model for confirming a booking after payment authorization. Its suspend steps call the
 * confirm use cases and turn failures into one of two error dialogs. A Timer started in onResumed
 * runs a polling task every five seconds, and subclasses supply checkBookingStatus. The jobs, the
 * timer, confirmInProgress and errorShown are shared state: cancelJobs and the error paths reset
 * it and stop the timer. Each flow ends with an optional constructor callback, which is skipped
 * when null.
 */
package paymentauthorization

import android.app.Application
import android.content.Intent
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
import model.ConfirmBookingRequest
import booking.usecase.PaymentConfirmBookingUseCase
import booking.usecase.StandardConfirmBookingUseCase
import com.belronex.passengerapp.presentation.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import result.ActionResult
import result.DataResult
import java.util.Timer

abstract class PaymentAuthorizationViewModel(
    application: Application,
    private val confirmBookingUseCase: StandardConfirmBookingUseCase,
    private val updateBookingUseCase: PaymentConfirmBookingUseCase,
    internal val confirmPaymentUseCase: ConfirmPaymentUseCaseImpl,
    internal val bookingStatusUseCase: BookingRemoteSourceImpl,
    private val onPaymentConfirmed: (suspend () -> Unit)?,
    private val onBookingUpdated: (suspend () -> Unit)?,
    internal val onFailed: (suspend () -> Unit)?,
    internal val onCancelled: (suspend () -> Unit)?,
    private val eventBus: DelegatingAnalyticsEventUseCase,
) : BaseViewModel(application) {


    /**
     * Dismissing this dialog runs onErrorDismissed, which invokes onFailed on the IO dispatcher.
     */
    private val genericErrorDialog: GenericDialogErrorEvent = GenericDialogErrorEvent(onDismiss = ::onErrorDismissed)
    private val preAuthErrorDialog: PreauthErrorEvent = PreauthErrorEvent(PreAuthErrorDismissedFunction(this))

    /**
     * Both show methods post whatever these open getters return, so a subclass can substitute its
     * own dialogs.
     */
    open fun getGenericErrorDialog() : DialogError = genericErrorDialog
    open fun getPreAuthErrorDialog() : DialogError = preAuthErrorDialog

    /**
     * A null id reaches confirmPayment as an empty string through orEmpty.
     */
    internal var bookingId: String? = null
    internal var paymentId: String? = null

    /**
     * Its id becomes the ConfirmBookingRequest id in confirmUpdateBooking, or an empty string when
     * this is null.
     */
    internal var paymentDetails: Booking2? = null

    /**
     * cancelJobs and ClearBookingStatusJobHandler both set this back to null.
     */
    internal var bookingStatusJob: Job? = null
    internal var pendingJob: Job? = null

    private var refreshTimer: Timer? = null

    /**
     * While this is true, confirmRequestDismiss does nothing; cancelJobs resets it to false.
     */
    internal var confirmInProgress: Boolean = false
    /**
     * When true, onResumed does not start the polling timer.
     */
    internal var paused: Boolean = false

    internal var errorShown: Boolean = false

    /** The bank asked for the payment to be authorized a second time (the poll's SECOND_AUTHORIZATION_REQUIRED). */
    internal var secondAuthorizationRequired: Boolean = false


    /**
     * The posted confirm dialog calls confirmRequestDismiss when the user accepts.
     */
    override fun requestDismiss2() =
        secondUnitEvent.postValue(Event(ConfirmDialogHandler(::confirmRequestDismiss)))

    private fun confirmRequestDismiss() {
        // A dismiss during confirmation is dropped. Otherwise, if onBookingUpdated is set, jobs
        // and timer stop before it is invoked, so no poll runs after it.
        if (!confirmInProgress) {
            viewModelScope.launch(Dispatchers.IO) {
                onBookingUpdated?.let {
                    cancelJobs()
                    refreshTimer?.cancel()
                    refreshTimer = null
                    it.invoke()
                }
            }
        }
    }

    override fun onCleared() {
        // Timer(false) runs on its own non-daemon thread outside viewModelScope, so it must be
        // cancelled explicitly here.
        refreshTimer?.cancel()
        refreshTimer = null
        super.onCleared()
    }

    private fun onErrorDismissed() {
        viewModelScope.launch(Dispatchers.IO) { onFailed?.invoke() }
    }

    internal suspend fun confirmBooking() {
        // Success needs no action; any error shows the generic dialog.
        when (val resultStatus = confirmBookingUseCase.confirmBooking()) {
            is DataResult.Success -> Unit
            is DataResult.Error -> showGenericError()
        }
    }

    internal suspend fun confirmPayment() {
        // Stops the polling before the payment details are sent, so no further scheduled run
        // overlaps the confirmation.
        refreshTimer?.cancel()
        refreshTimer = null
        // Only a Failure shows the pre-auth dialog; Idle and every other result continue silently.
        when (val paymentResult = confirmPaymentUseCase.sendPaymentDetails(bookingId.orEmpty(), paymentId.orEmpty())) {
            is ActionResult.Idle -> Unit
            is ActionResult.Failure -> showPreAuthError()
            else -> Unit
        }
    }

    internal suspend fun confirmUpdateBooking() {
        val id = paymentDetails?.id ?: ""
        val confirmBookingRequest = ConfirmBookingRequest(id)
        when (val paymentResult = updateBookingUseCase.requestConfirmation(confirmBookingRequest)) {
            is ActionResult.Idle -> {
                // On Idle, jobs are cancelled before onBookingUpdated runs; this path leaves the
                // timer as it is.
                onBookingUpdated?.let {
                    cancelJobs()
                    it.invoke()
                }
            }
            is ActionResult.Failure -> showGenericError()
            else -> Unit
        }
    }

    internal suspend fun awaitBookingStatus() {
        // Once the subclass check returns, the timer is stopped and onPaymentConfirmed is called
        // if one was supplied.
        checkBookingStatus()
        onPaymentConfirmed?.let {
            refreshTimer?.cancel()
            refreshTimer = null
            it.invoke()
        }
    }

    private fun cancelJobs() {
        // The timer is not stopped here, so callers that need it stopped cancel it themselves.
        bookingStatusJob?.cancel()
        bookingStatusJob = null
        pendingJob?.cancel()
        pendingJob = null
        confirmInProgress = false
    }

    internal fun showGenericError() {
        // Cleanup happens on every call, even when the dialog is suppressed by an earlier error.
        cancelJobs()
        refreshTimer?.cancel()
        refreshTimer = null
        // Only the first error is tracked and shown
        if (!errorShown) {
            viewModelScope.launch(Dispatchers.IO) { eventBus.track(GenericErrorSignal) }
            unitEvent.postValue(Event(getGenericErrorDialog()))
        }
        errorShown = true
    }

    /**
     * Shares errorShown with showGenericError, so whichever error comes first is the only dialog
     * shown, and both track GenericErrorSignal.
     */
    internal fun showPreAuthError() {
        cancelJobs()
        refreshTimer?.cancel()
        refreshTimer = null
        if (!errorShown) {
            viewModelScope.launch(Dispatchers.IO) {eventBus.track(GenericErrorSignal)}
            unitEvent.postValue(Event(getPreAuthErrorDialog()))
        }
        errorShown = true
    }

    override fun onResumed() {
        // RefreshSignal is tracked on every resume, even when no timer is started.
        viewModelScope.launch(Dispatchers.IO) { eventBus.track(RefreshSignal) }
        // Start the periodic refresh once, unless paused or an error was shown
        if (!paused && !errorShown && refreshTimer == null) {
            // The first run is immediate (delay 0), then runs repeat every 5000 ms: at 0 s, 5 s,
            // 10 s and so on. Because refreshTimer is set, a second resume starts no second timer.
            // After a cancellation it is null again, so the next resume restarts polling unless an
            // error was shown.
            val timer = Timer(false)
            timer.scheduleAtFixedRate(
                PaymentStatusPollingTask(this), 0, 5000L
            )
            refreshTimer = timer
        }
    }

    /**
     * Subclass status check; awaitBookingStatus calls it before confirming the payment.
     */
    abstract suspend fun checkBookingStatus()

    /** The payment provider's result of the authorization (its activity result) goes on in the view model's scope. */
    fun launchActivityResult(requestCode: Int, data: Intent?) {
        // The redirect action receives the request code and intent and is invoked on the IO
        // dispatcher.
        viewModelScope.launch(Dispatchers.IO) { OnRedirectAction(this@PaymentAuthorizationViewModel, requestCode, data)() }
    }

}
