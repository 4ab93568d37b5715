/*
 * Declares the one suspending operation that every analytics tracking use case implements.
 */
package app.analytics

import analytics.AnalyticsEvent

interface TrackAnalyticsEventUseCase {
    suspend fun track(event: AnalyticsEvent)
}
