/*
 * Fills an event's flow params from a URI, then tracks the event in every case.
 */
package app.analytics

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import analytics.FlowParams
import android.text.TextUtils
import result.successData
import uri.UriSource

internal class TrackElnoViaLocationUseCaseImpl(
    private val uriSource: UriSource,
    private val trackUseCase: AnalyticsTracker,
) : TrackAnalyticsEventUseCase {
    override suspend fun track(event: AnalyticsEvent) {

        val uri = uriSource.getUri().successData()

        if(uri != null) {
            val host = uri.host ?: ""
            // Segments [a, b] become "a/b", and a null host becomes an empty string.
            val segment = uri.pathSegments.joinToString(separator = "/")
            // The query is HTML-encoded, and a URI without a query gives a null value.
            val subid = uri.query?.let { TextUtils.htmlEncode(it) }
            event.params = FlowParams(host, segment, subid)
        }

        trackUseCase.track(event)
    }
}
