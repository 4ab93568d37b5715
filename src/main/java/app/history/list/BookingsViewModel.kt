/*
 * Backs the bookings tab of the history list by passing its BookingsDataSource, formatters and
 * navigation callbacks to HistoryListPageViewModel. Its only state of its own is an empty-state
 * holder created at construction and returned by getUiState. Both syncBookings and onResumed just
 * fire analytics events, each in a new IO coroutine, and start no loading themselves.
 */
package app.history.list

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.BookingItemSelectedEvent
import app.analytics.BookingsRefreshEvent
import app.analytics.DelegatingAnalyticsEventUseCase
import app.analytics.TrackAnalyticsEventUseCase
import configuration.ConfigurationRepository
import app.deliveryorder.model.EmptyStateUi
import app.format.ResourcePriceFormatter
import app.format.StringTransformer
import app.format.ZonedDateFormatter
import booking.Booking2
import historylist.FetchHistoryCoroutine
import historylist.HistoryListPageViewModel
import app.history.data.BookingsDataSource
import resources.StringResources
import com.ralvirex.taxibooker.lataxis.newcastle.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BookingsViewModel(
    application: Application,
    configurationRepository: ConfigurationRepository,
    delegate: DelegatingAnalyticsEventUseCase,
    bookingsDataSource: BookingsDataSource,
    dateTimeFormatter: ZonedDateFormatter,
    timeFormatter: ZonedDateFormatter,
    resourcePriceFormatter: ResourcePriceFormatter,
    addressTextFormatter: StringTransformer,
    goToElnoViaFunction: () -> Unit,
    goToHistoryDetailsAdapter: (Booking2) -> Unit,
    goToSelriTecDetailsAdapter: (Booking2) -> Unit,
    goToHistoryDetailsFunction: suspend (Booking2) -> Unit
) : HistoryListPageViewModel(
    application,
    bookingsDataSource,
    resourcePriceFormatter,
    addressTextFormatter,
    dateTimeFormatter,
    timeFormatter,
    configurationRepository,
    goToHistoryDetailsAdapter,
    goToSelriTecDetailsAdapter,
    goToHistoryDetailsFunction,
    goToElnoViaFunction
) {
    /**
     * Only track is called on the delegate, so it is stored under that interface type.
     */
    private val repository: TrackAnalyticsEventUseCase = delegate
    private val uiState = MutableLiveData<EmptyStateUi>()

    init {
        // LiveData requires value to be set on the main thread, so this view model must be
        // constructed there.
        uiState.value = EmptyStateUi(
            R.drawable.ic_booking_empty, StringResources.getString(
                this, R.string.history_screen_text_historyEmpty
            )
        )
    }

    override fun getUiState(): MutableLiveData<EmptyStateUi> {
        return this.uiState
    }

    override fun syncBookings() {
        // Each call launches a separate coroutine, so repeated calls record one
        // BookingItemSelectedEvent apiece with no de-duplication.
        viewModelScope.launch(Dispatchers.IO) {
            repository.track(BookingItemSelectedEvent)
        }
    }

    override fun onResumed() {
        // Runs in viewModelScope on IO, so the event is dropped if the view model is cleared
        // before tracking completes.
        viewModelScope.launch(Dispatchers.IO) {
            repository.track(BookingsRefreshEvent)
        }
    }
}
