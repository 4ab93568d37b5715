/*
 * Only records an analytics event for the click; no other state changes.
 */
package app.booking3

import analytics.AnalyticsEvent

internal suspend fun BookingViewModel.onDestinationMarkerClicked() {
    trackAnalyticsEventUseCase.track(AnalyticsEvent.DESTINATION_MARKER_CLICKED)
}
