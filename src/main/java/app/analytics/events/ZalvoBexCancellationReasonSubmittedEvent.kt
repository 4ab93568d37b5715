/*
 * Submitted cancellation reason event reported under screenName search_driver.
 */
package app.analytics.events

import analytics.AnalyticsEvent
import analytics.CancellationParams
import app.cancellation.DomainCancellationReason

/**
 * Parameters come from the reason: its type's analyticsValue as the option and commentText as the
 * comment.
 */
data class ZalvoBexCancellationReasonSubmittedEvent(
    val cancellationReason: DomainCancellationReason,
) : AnalyticsEvent(
    name = "cancellation_option_submitted",
    screenName = "search_driver",
    params = CancellationParams(
        cancellationOption = cancellationReason.cancellationReasonType.analyticsValue,
        cancellationComment = cancellationReason.commentText,
    )
)
