package com.belronex.passengerapp.presentation.base

import analytics.AnalyticsEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.analytics.TrackAnalyticsEventUseCase
import analytics.AnalyticsTracker

/**
 * Helpers for view models to track analytics
 */
suspend fun trackSuspend(
    useCase: TrackAnalyticsEventUseCase,
    data: AnalyticsEvent
) {
    // Runs in the caller's coroutine, so the caller waits for tracking to finish.
    useCase.track(data)
}

fun ViewModel.trackAsync(
    trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    event: AnalyticsEvent
) {
    // Fire and forget on IO; cancelled when the view model is cleared.
    viewModelScope.launch(Dispatchers.IO) { trackAnalyticsEventUseCase.track(event) }
}

/** Tracks the event with the tracker in the background of the view model. */
fun trackSuspend(viewModel: ViewModel, tracker: AnalyticsTracker, event: AnalyticsEvent) {
    viewModel.viewModelScope.launch(Dispatchers.IO) { tracker.track(event) }
}

/** Tracks the event with the tracker where the caller runs. */
fun trackEvent(tracker: AnalyticsTracker, event: AnalyticsEvent) = tracker.track(event)

/** [trackSuspend] called on the use case. */
@JvmName("trackSuspendOn")
suspend fun TrackAnalyticsEventUseCase.trackSuspend(data: AnalyticsEvent) = trackSuspend(this, data)
