/*
 * Records the pickup marker analytics event through the view model's tracking use case.
 */
package app.booking3

import app.analytics.AnalyticsEvent

internal suspend fun pickupMarkerCoroutine(viewModel: BookingViewModel) {
    viewModel.trackEventUseCase.track(AnalyticsEvent.PICKUP_MARKER)
}
