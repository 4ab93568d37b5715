/*
 * Implements the tracking use case by passing each event unchanged to the wrapped
 * AnalyticsTracker.
 */
package app.analytics

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker

class DelegatingAnalyticsEventUseCase(
    private val delegate: AnalyticsTracker
) : TrackAnalyticsEventUseCase {
    override suspend fun track(event: AnalyticsEvent) = delegate.track(event)
}
