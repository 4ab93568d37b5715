/*
 * Backs the upcoming-bookings tab by wiring an UpcomingDataSource, formatters and navigation
 * callbacks into HistoryListPageViewModel. Unlike the other two tabs it starts loading itself:
 * onResumed resets the inherited list state and launches FetchHistoryCoroutine, with loadJob
 * stopping a second load from starting while one is held. The empty state uses ic_calendar and is
 * fixed at construction.
 */
package app.history.list

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.DelegatingAnalyticsEventUseCase
import app.analytics.TrackAnalyticsEventUseCase
import app.analytics.UpcomingItemSelectedEvent
import app.analytics.UpcomingRefreshEvent
import configuration.ConfigurationRepository
import app.deliveryorder.model.EmptyStateUi
import app.format.ResourcePriceFormatter
import app.format.StringTransformer
import app.format.ZonedDateFormatter
import booking.Booking2
import historylist.FetchHistoryCoroutine
import historylist.HistoryListPageViewModel
import app.history.data.UpcomingDataSource
import resources.StringResources
import com.ralvirex.taxibooker.lataxis.newcastle.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UpcomingBookingsViewModel(
    application: Application,
    configurationRepository: ConfigurationRepository,
    delegate: DelegatingAnalyticsEventUseCase,
    upcomingDataSource: UpcomingDataSource,
    dateTimeFormatter: ZonedDateFormatter,
    timeFormatter: ZonedDateFormatter,
    resourcePriceFormatter: ResourcePriceFormatter,
    addressTextFormatter: StringTransformer,
    goToElnoViaEnd: () -> Unit,
    goToHistoryDetailsAdapter: (Booking2) -> Unit,
    goToSelriTecDetailsAdapter: (Booking2) -> Unit,
    goToSecondaryAdapter: suspend (Booking2) -> Unit
) : HistoryListPageViewModel(
    application,
    upcomingDataSource,
    resourcePriceFormatter,
    addressTextFormatter,
    dateTimeFormatter,
    timeFormatter,
    configurationRepository,
    goToHistoryDetailsAdapter,
    goToSelriTecDetailsAdapter,
    goToSecondaryAdapter,
    goToElnoViaEnd
) {
    private val repository: TrackAnalyticsEventUseCase = delegate
    private val uiState = MutableLiveData<EmptyStateUi>()

    init {
        // Set synchronously with value, so construction has to happen on the main thread.
        uiState.value = EmptyStateUi(
            R.drawable.ic_calendar, StringResources.getString(
                this, R.string.history_screen_text_upcomingEmpty
            )
        )
    }

    override fun getUiState(): MutableLiveData<EmptyStateUi> {
        return this.uiState
    }

    override fun syncBookings() {
        // Only records UpcomingItemSelectedEvent in its own IO coroutine; no data is synced here.
        viewModelScope.launch(Dispatchers.IO) {
            repository.track(UpcomingItemSelectedEvent)
        }
    }

    override fun onResumed() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.track(UpcomingRefreshEvent)
        }
        // Start loading only when no load job is running yet
        if (loadJob == null) {
            updateVisibility(2)
            // Clearing pageItems and bookings first means a new load fills empty lists instead of
            // appending to earlier results; this happens on the calling thread before the IO work
            // starts.
            pageItems.clear()
            bookings.clear()
            // FetchHistoryCoroutine gets this view model and runs as the coroutine body on IO;
            // keeping its Job in loadJob makes later resumes skip this block while it is non-null.
            loadJob = viewModelScope.launch(Dispatchers.IO, block = FetchHistoryCoroutine(this))
        }
    }
}
