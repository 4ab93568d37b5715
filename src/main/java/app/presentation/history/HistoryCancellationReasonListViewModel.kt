/*
 * Specialises the shared cancellation-reason list screen for the history flow. The constructor
 * passes the submitter, the reasons source and both navigation refs into
 * CancellationReasonListViewModel, and this subclass only adds analytics. Selecting a reason
 * records an event, and so does each resume, which tracks from an IO coroutine in viewModelScope.
 */
package app.presentation.history

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.analytics.DelegatingAnalyticsEventUseCase
import app.analytics.TrackAnalyticsEventUseCase
import app.cancellation.DomainCancellationReason
import app.cancellationreason.CancellationReasonListViewModel
import app.di2.CancellationReasonsBackRef
import app.di2.HistoryCustomReasonRef
import app.events.CancellationReasonsRefreshedEvent
import app.events.ReasonSelectedEvent
import app.cancellation.data.ReasonsRepository as ReasonsProvider
import app.cancellation.domain.ReasonSubmitter
import com.belronex.passengerapp.presentation.base.trackSuspend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HistoryCancellationReasonListViewModel(
    application: Application,
    cancellationReasonsBackRef: CancellationReasonsBackRef,
    historyCustomReasonRef: HistoryCustomReasonRef,
    reasonSubmitter: ReasonSubmitter,
    cancellationReasonRepository: DelegatingAnalyticsEventUseCase,
    reasonsProvider: ReasonsProvider,
) : CancellationReasonListViewModel(
    application = application,
    reasonSubmitter = reasonSubmitter,
    reasonsRepository = reasonsProvider,
    onCustomReasonConfirmed = historyCustomReasonRef,
    onDismissRequested = cancellationReasonsBackRef
) {
    /**
     * The constructor parameter is a DelegatingAnalyticsEventUseCase, and it is kept under the
     * TrackAnalyticsEventUseCase type, which is what trackSuspend receives below.
     */
    private val cancellationReasonRepository: TrackAnalyticsEventUseCase = cancellationReasonRepository

    override suspend fun onReasonSelected(reason: DomainCancellationReason) {
        trackSuspend(cancellationReasonRepository, ReasonSelectedEvent(reason))
    }

    override fun onResumed() {
        // onResumed is not suspend, so tracking runs in a launched coroutine, which is cancelled
        // with viewModelScope when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            trackSuspend(cancellationReasonRepository, CancellationReasonsRefreshedEvent)
        }
    }
}
