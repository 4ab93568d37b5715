/*
 * Specialises the custom cancellation-reason screen for the history flow, passing the API, the
 * text formatter and the back ref into CustomCancellationReasonViewModel. Its sendCancellation
 * override only records a ReasonSelectedEvent. Each resume records a
 * CustomCancellationReasonRefreshedEvent from an IO coroutine in viewModelScope.
 */
package app.presentation.history

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.analytics.DelegatingAnalyticsEventUseCase
import app.analytics.TrackAnalyticsEventUseCase
import app.cancellationapi.CancellationApi
import app.cancellation.DomainCancellationReason
import app.cancellationreason.CustomCancellationReasonViewModel
import app.di2.CancellationReasonsBackRef as CancellationReasonsBackAltRef
import app.events.CustomCancellationReasonRefreshedEvent
import app.events.ReasonSelectedEvent
import payment2.PatternCheck
import com.belronex.passengerapp.presentation.base.trackSuspend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HistoryCustomCancellationReasonViewModel(
    application: Application,
    cancellationReasonsBackAltRef: CancellationReasonsBackAltRef,
    cancellationApi: CancellationApi,
    cancellationReasonRepository: DelegatingAnalyticsEventUseCase,
    textFormatter: PatternCheck,
) : CustomCancellationReasonViewModel(
    application = application,
    cancellationApi = cancellationApi,
    textFormatter = textFormatter,
    submitAction = cancellationReasonsBackAltRef
) {
    /**
     * Kept under the TrackAnalyticsEventUseCase type that trackSuspend takes here, and the field
     * name shadows the constructor parameter of the same name.
     */
    private val cancellationReasonRepository: TrackAnalyticsEventUseCase = cancellationReasonRepository

    override suspend fun sendCancellation(reason: DomainCancellationReason) {
        trackSuspend(cancellationReasonRepository, ReasonSelectedEvent(reason))
    }

    override fun onResumed() {
        // A coroutine is launched because onResumed is not suspend, and it ends with
        // viewModelScope if the ViewModel is cleared first.
        viewModelScope.launch(Dispatchers.IO) {
            trackSuspend(cancellationReasonRepository, CustomCancellationReasonRefreshedEvent)
        }
    }
}
