/*
 * Keeps a booking in sync by polling a tip source, publishes it through LiveData, and runs a
 * cancel confirmation dialog and the cancellation itself. refresh() fetches once and then
 * startRefreshTimer schedules a Timer whose ticks launch fetchBookingDetails, at most one at a
 * time. Each fetched booking goes through updateLiveData, which feeds the cancel-button state and,
 * when the status is cancelled and no user cancel is running, stops polling and passes the id to
 * onBookingReferenceChanged. showCancelDialog posts a confirmation event whose positive action
 * runs cancelBooking, which stops polling when its job ends. Subclasses hook in through the open
 * no-op methods and the refresh interval.
 */
package app.ui.paymentauth

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.passengerapp.presentation.base.CancellationLoaderState
import com.belronex.passengerapp.presentation.base.trackAsync
import app.analytics.events.DriverOnTheWayToPickupRideCancelledViewedEvent
import app.cancelbooking.CancelBookingUseCaseImpl
import app.analytics.TrackElnoViaAnalyticsEventUseCaseImpl
import app.format.PriceFormatter
import app.push.RequestCustomPushPromptUseCase
import app.booking.tip.BookingTipSource
import app.booking.tip.TipRepository
import app.booking.tip.TipUseCase
import app.dialog2.ElnoViaCancellationConfirmationEvent
import app.ui.CancelButtonState
import app.extensions.getString
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import booking.Booking2
import app.booking.isCancelled
import configuration.ConfigurationRepository
import result.ActionResult
import result.DataResult
import app.network.Event
import errors.AppError
import java.util.Timer
import java.util.TimerTask
import bookingresult.BookingFetchResult

internal abstract class BaseElnoViaViewModel(
    application: Application,
    bookingFetcher: TipRepository,
    private val bookingApi: TipUseCase,
    private val rideCostProvider: CancelBookingUseCaseImpl,
    private val analyticsTracker: TrackElnoViaAnalyticsEventUseCaseImpl,
    private val feeFormatter: PriceFormatter,
    private val onBookingReady: suspend () -> Unit,
    private val loadPermission: RequestCustomPushPromptUseCase,
    private val onBookingReferenceChanged: suspend (String) -> Unit,
    private val onDismiss: suspend () -> Any?,
    private val onCompleted: suspend () -> Any?,
    private val configurationRepository: ConfigurationRepository
) : BaseViewModel(application) {

    val bookingLiveData = MutableLiveData<Booking2?>()
    /**
     * True while the held booking has a cancellation, and set to false when a user cancel starts;
     * it is one of the two inputs to the cancel button state.
     */
    protected val loadingLiveData = MutableLiveData<Boolean>()

    fun load() {
        // isLoading lives in the companion, so while any instance has it set, load() on every
        // instance returns here until requestDismiss clears it.
        if (isLoading) return

        isLoading = true
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = loadPermission.fetch()) {
                is DataResult.Success -> {
                    // The ready callback runs only when the prompt fetch succeeds with true; an
                    // error leaves isLoading set.
                    if (result.data) {
                        onBookingReady()
                    }
                }
                is DataResult.Error -> {}
            }
        }
    }

    /**
     * Worked cases: loading true and stateTwoVisible not true gives ENABLED; stateTwoVisible true
     * gives LOADING whatever loading is; anything else, including a null loading value, gives
     * DISABLED.
     */
    private val cancelButtonState: CancelButtonState
        get() = when {
            loadingLiveData.value == true && stateTwoVisible.value != true -> CancelButtonState.ENABLED
            stateTwoVisible.value == true -> CancelButtonState.LOADING
            else -> CancelButtonState.DISABLED
        }

    var booking: Booking2? = null
    private var bookingSource: BookingTipSource = bookingFetcher
    /**
     * Filled by the init coroutine, so until it finishes, fees are formatted with this initial
     * value.
     */
    private var currencyCode: String = ""

    private val refreshInterval = 5_000L

    open fun getRefreshInterval(): Long = refreshInterval

    /**
     * Holds the latest fetch, so a timer tick starts no new fetch while this one is still running.
     */
    protected var refreshJob: Deferred<Unit>? = null

    /**
     * Set by cancelBooking; while it is non-null, updateLiveData skips its cancelled-status
     * handling, because the cancel job handles that itself.
     */
    protected var cancelJob: Job? = null

    /**
     * Null means no polling is scheduled; startRefreshTimer checks this before it creates a timer.
     */
    protected var refreshTimer: Timer? = null

    protected open suspend fun runOnCompleted() {
        onCompleted()
    }

    val cancelButtonStateLiveData = MediatorLiveData<CancelButtonState>()

    init {
        loadingLiveData.map { cancelButtonState }

        // Both sources recompute the full state, so a change to either input updates the button.
        cancelButtonStateLiveData.addSource(loadingLiveData) {
            cancelButtonStateLiveData.value = cancelButtonState
        }
        cancelButtonStateLiveData.addSource(stateTwoVisible) {
            cancelButtonStateLiveData.value = cancelButtonState
        }

        viewModelScope.launch(Dispatchers.IO) {
            currencyCode = configurationRepository.getCurrencyCode()
        }
    }

    override fun requestDismiss() {
        // Polling stops before onDismiss runs, and isLoading is cleared last so that load() can
        // run again.
        viewModelScope.launch(Dispatchers.IO) {
            stopRefresh()
            onDismiss()
            isLoading = false
        }
    }

    protected open fun onBookingRefreshed() {
    }

    protected open fun onRefreshStarted() {
    }

    protected open fun onCancelStarted() {
    }

    protected open fun trackCancelDialogView() {
    }

    protected open fun onCancelDialogPrepare() {
    }

    protected open fun onStopped() {
    }

    /**
     * Both outcomes try to start polling; on error, polling starts only if an earlier booking with
     * an id (its reference) is already held.
     */
    fun refresh() {
        onRefreshStarted()

        viewModelScope.launch(Dispatchers.IO) {
            when (val result = fetchBooking()) {
                is DataResult.Success -> {
                    val booking = result.data
                    this@BaseElnoViaViewModel.booking = booking
                    bookingLiveData.postValue(booking)

                    updateLiveData()
                    startRefreshTimer()
                }
                is DataResult.Error -> {
                    updateLiveData()
                    startRefreshTimer()
                }
            }
        }
    }

    private fun updateLiveData() {
        // With no booking held, nothing is published, so a failed first refresh changes no state.
        val currentBooking = booking ?: return

        loadingLiveData.postValue(currentBooking.cancellation != null)

        // A null status counts as not cancelled.
        val shouldRequestDismiss = currentBooking.status?.isCancelled() ?: false
        if (shouldRequestDismiss && cancelJob == null) {
            trackAsync(analyticsTracker, DriverOnTheWayToPickupRideCancelledViewedEvent)

            stopRefresh().also {
                viewModelScope.launch(Dispatchers.IO) {
                    currentBooking.id?.let { reference ->
                        onBookingReferenceChanged(reference)
                    }
                }
            }
        }
    }

    /**
     * Polling needs the booking's id (its reference), and a non-null timer blocks a second schedule. The first tick
     * runs at once, then every interval, e.g. 0, 5000, 10000 ms by default.
     */
    protected fun startRefreshTimer() {
        if (booking?.id != null && refreshTimer == null) {
            val interval = getRefreshInterval()

            refreshTimer = Timer()
            // TimerTask.run executes on the Timer's own thread, which is why the LiveData updates
            // use postValue.
            refreshTimer?.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    // Start a new fetch only once the previous one has finished.
                    if (refreshJob?.isCompleted != false) {
                        refreshJob = fetchBookingDetails()
                    }
                }
            }, 0, interval)
        }
    }

    private fun fetchBookingDetails(): Deferred<Unit> {
        // Captured before the async starts, so the later comparison is against the booking held
        // when this tick fired.
        val previousBooking = booking

        return viewModelScope.async(Dispatchers.IO) {
            when (val result = bookingSource.fetchTip()) {
                is BookingFetchResult.CachedBooking -> {
                    val nextBooking = result.booking
                    booking = nextBooking
                    bookingLiveData.postValue(nextBooking)

                    updateLiveData()

                    onBookingRefreshed()

                    // The comparison uses equals; for example, a poll that returns a booking equal
                    // to the one already held does not call runOnCompleted.
                    if (previousBooking != booking) {
                        runOnCompleted()
                    }
                }
                else -> {}
            }
        }
    }

    protected fun stopRefresh() {
        // Cancels the fetch in flight and the timer, then clears the field so startRefreshTimer
        // can schedule again.
        refreshJob?.cancel()
        refreshTimer?.cancel()
        refreshTimer = null
    }

    override fun onCleared() {
        // Stops the timer thread so ticks do not keep launching fetches after the view model is
        // cleared.
        stopRefresh()
        super.onCleared()
    }

    fun showCancelDialog() {
        onCancelDialogPrepare()

        // With cancellation fees, e.g. 3, the text is the fee message built from format(3.0,
        // currencyCode); with null fees or no booking, the default cancel text is used.
        val dialogText = booking?.pricing?.cancellationFees?.let {
            feeFormatter.format(it.toDouble(), currencyCode)
        }?.let {
            getString(R.string.cancel_fees_cancel_popup, it)
        }
            ?: getString(R.string.elnoVia_dialog_text_cancel)

        secondUnitEvent.postValue(
            Event(
                ElnoViaCancellationConfirmationEvent(
                    titleString = getString(R.string.elnoVia_dialog_title_cancel),
                    messageString = dialogText,
                    positiveAction = ::cancelBooking,
                    onShownCallback = ::trackCancelDialogView
                )
            )
        )
    }

    /**
     * Without a booking id (its reference), no cancel is attempted and no loader is shown.
     */
    private fun cancelBooking() {
        booking?.id?.let { bookingReference ->
            onCancelStarted()
            loaderStateEvent.postValue(Event(CancellationLoaderState))
            // Setting loading to false turns the button DISABLED unless stateTwoVisible is true.
            loadingLiveData.postValue(false)

            val job = viewModelScope.launch(Dispatchers.IO) {
                // Once the server has cancelled it, the booking's cancel is handed on as when it was cancelled elsewhere.
                if (rideCostProvider.cancelBooking(bookingReference) is ActionResult.Idle) {
                    onBookingReferenceChanged(bookingReference)
                }
            }
            cancelJob = job
            // The completion handler runs on success, on failure and on cancellation, so polling
            // stops once the cancel job ends, whatever its result.
            job.invokeOnCompletion {
                stopRefresh()
            }
        }
    }

    private suspend fun fetchBooking(): DataResult<Booking2> {
        val fetchResult = bookingSource.fetchTip()
        // Only a cached booking counts as success; every other fetch result becomes an error.
        return when (fetchResult) {
            is BookingFetchResult.CachedBooking -> DataResult.Success(fetchResult.booking)
            else -> DataResult.Error(AppError("Missing booking"))
        }
    }

    companion object {
        // Shared by all instances, so a load runs only once until dismissed.
        private var isLoading = false
    }
}
