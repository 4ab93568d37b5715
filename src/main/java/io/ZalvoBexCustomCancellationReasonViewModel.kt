/*
 * Specializes the custom cancellation reason screen. The base class receives the PatternCheck as
 * its text formatter, EndSecondaryAdapter as its submit action, and the cancellation API. This
 * subclass adds analytics: a submitted event carrying the reason, and a viewed event each time the
 * screen resumes.
 */
package io

import android.app.Application
import app.analytics.DelegatingAnalyticsEventUseCase
import app.analytics.TrackAnalyticsEventUseCase
import app.analytics.events.ZalvoBexCancellationReasonSubmittedEvent
import app.analytics.events.SearchDriverCustomCancellationOptionViewedEvent
import app.cancellation.DomainCancellationReason
import app.cancellationreason.CustomCancellationReasonViewModel
import com.belronex.passengerapp.presentation.base.trackSuspend
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.di2.EndSecondaryAdapter
import app.cancellationapi.CancellationApi
import payment2.PatternCheck
import androidx.lifecycle.viewModelScope

@HiltViewModel
internal class ZalvoBexCustomCancellationReasonViewModel @Inject constructor(
    application: Application,
    endAdapter: EndSecondaryAdapter,
    stringResources: PatternCheck,
    useCase: DelegatingAnalyticsEventUseCase,
    cancellationApi: CancellationApi,
) : CustomCancellationReasonViewModel(
    application = application,
    textFormatter = stringResources,
    submitAction = endAdapter,
    cancellationApi = cancellationApi,
) {
    val useCase: TrackAnalyticsEventUseCase = useCase

    /**
     * This override only tracks the submitted event. It makes no call to cancellationApi itself.
     */
    override suspend fun sendCancellation(reason: DomainCancellationReason) {
        trackSuspend(useCase, ZalvoBexCancellationReasonSubmittedEvent(reason))
    }

    override fun onResumed() {
        // Runs on Dispatchers.Default inside viewModelScope, which keeps tracking off the main
        // thread and cancels it with the ViewModel.
        viewModelScope.launch(Dispatchers.Default) {
            trackSuspend(useCase, SearchDriverCustomCancellationOptionViewedEvent)
        }
    }
}
