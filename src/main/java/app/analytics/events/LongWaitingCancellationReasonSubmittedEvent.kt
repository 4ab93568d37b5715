/*
 * Cancellation reason event for the long_waiting_time screen, with parameters derived from the
 * reason.
 */
package app.analytics.events

import analytics.AnalyticsEvent
import analytics.CancellationParams
import app.cancellation.DomainCancellationReason

/**
 * A data class, so each instance holds its own reason, and equality compares that reason.
 */
data class LongWaitingCancellationReasonSubmittedEvent(
    val cancellationReason: DomainCancellationReason,
) : AnalyticsEvent(
    name = "cancellation_option_submitted",
    screenName = "long_waiting_time",
    params = CancellationParams(
        cancellationOption = cancellationReason.cancellationReasonType.analyticsValue,
        cancellationComment = cancellationReason.commentText,
    )
)
