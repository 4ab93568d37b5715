package com.belronex.passengerapp.presentation.base

import analytics.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import app.analytics.TrackAnalyticsEventUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Tracks the event in the background, without holding up the caller. */
fun BaseViewModel.trackAsync(useCase: TrackAnalyticsEventUseCase, event: AnalyticsEvent) {
    viewModelScope.launch(Dispatchers.Default) { useCase.track(event) }
}
