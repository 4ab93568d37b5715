/*
 * Backs the active-bookings tab of the history list by handing its data source, formatters and
 * navigation callbacks to HistoryListPageViewModel. The empty-state icon and text are built once
 * at construction and returned by getUiState. On resume it records a refresh analytics event off
 * the main thread, and syncBookings does nothing, so this tab starts no sync or load of its own.
 */
package app.history.list

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.ActiveBookingsRefreshEvent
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
import app.history.data.HistoryDataSource
import resources.StringResources
import com.ralvirex.taxibooker.lataxis.newcastle.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActiveBookingsViewModel(
    application: Application,
    configurationRepository: ConfigurationRepository,
    delegate: DelegatingAnalyticsEventUseCase,
    historyDataSource: HistoryDataSource,
    dateTimeFormatter: ZonedDateFormatter,
    timeFormatter: ZonedDateFormatter,
    resourcePriceFormatter: ResourcePriceFormatter,
    addressTextFormatter: StringTransformer,
    goToElnoViaReference: () -> Unit,
    goToHistoryDetailsReference: (Booking2) -> Unit,
    goToSelriTecDetailsRef: (Booking2) -> Unit,
    function: suspend (Booking2) -> Unit
) : HistoryListPageViewModel(
    application,
    historyDataSource,
    resourcePriceFormatter,
    addressTextFormatter,
    dateTimeFormatter,
    timeFormatter,
    configurationRepository,
    goToHistoryDetailsReference,
    goToSelriTecDetailsRef,
    function,
    goToElnoViaReference
) {
    /**
     * Held under the narrower TrackAnalyticsEventUseCase type because track is the only call made
     * on it here.
     */
    private val repository: TrackAnalyticsEventUseCase = delegate
    private val uiState = MutableLiveData<EmptyStateUi>()

    init {
        // Assigned through value rather than postValue, so the instance must be constructed on the
        // main thread; observers then get the empty state at once.
        uiState.value = EmptyStateUi(
            R.drawable.ic_booking_empty, StringResources.getString(
                this, R.string.history_screen_text_activeEmpty
            )
        )
    }

    override fun getUiState(): MutableLiveData<EmptyStateUi> {
        return this.uiState
    }

    override fun syncBookings() {
        //nothing to do here
    }

    override fun onResumed() {
        // Launched in viewModelScope on Dispatchers.IO, so the tracking call is cancelled if the
        // view model is cleared before it finishes.
        viewModelScope.launch(Dispatchers.IO) {
            repository.track(ActiveBookingsRefreshEvent)
        }
    }
}
