/*
 * Specializes the shared cancellation reason list screen for this flow and adds analytics to it.
 * The base class gets the reasons repository, the submitter, an adapter for a confirmed custom
 * reason and an adapter for dismissal. This subclass only adds tracking calls. It records a
 * submitted event when a reason is selected and a viewed event each time the screen resumes.
 */
package io

import android.app.Application
import app.analytics.DelegatingAnalyticsEventUseCase
import app.analytics.TrackAnalyticsEventUseCase
import app.analytics.events.ZalvoBexCancellationReasonSubmittedEvent
import app.analytics.events.SearchDriverCancellationOptionViewedEvent
import app.cancellation.DomainCancellationReason
import app.cancellationreason.CancellationReasonListViewModel
import com.belronex.passengerapp.presentation.base.trackSuspend
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.cancellation.data.ReasonsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.di2.EndAdapter
import app.di2.GoToZalvoBexCustomCancellationReasonAdapter
import app.cancellation.domain.ReasonSubmitter
import androidx.lifecycle.viewModelScope

@HiltViewModel
internal class ZalvoBexCancellationReasonListViewModel @Inject constructor(
    application: Application,
    endAdapter: EndAdapter,
    goToAdapter: GoToZalvoBexCustomCancellationReasonAdapter,
    reasonsRepository: ReasonsRepository,
    useCase: DelegatingAnalyticsEventUseCase,
    reasonSubmitter: ReasonSubmitter,
) : CancellationReasonListViewModel(
    application = application,
    reasonsRepository = reasonsRepository,
    reasonSubmitter = reasonSubmitter,
    onCustomReasonConfirmed = goToAdapter,
    onDismissRequested = endAdapter,
) {
    /**
     * The delegating use case is stored under the narrower TrackAnalyticsEventUseCase type, and
     * both overrides pass it to trackSuspend.
     */
    val useCase: TrackAnalyticsEventUseCase = useCase

    /**
     * This override only tracks the submitted event with the chosen reason. It hands nothing to
     * reasonSubmitter itself.
     */
    override suspend fun onReasonSelected(reason: DomainCancellationReason) {
        trackSuspend(useCase, ZalvoBexCancellationReasonSubmittedEvent(reason))
    }

    override fun onResumed() {
        // Launched in viewModelScope on Dispatchers.Default, so tracking stays off the main thread
        // and is cancelled when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.Default) {
            trackSuspend(useCase, SearchDriverCancellationOptionViewedEvent)
        }
    }
}
