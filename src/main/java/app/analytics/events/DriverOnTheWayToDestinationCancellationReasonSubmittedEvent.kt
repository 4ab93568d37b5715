/*
 * Analytics event sent with the chosen cancellation reason on the driver_on_the_way_to_destination
 * screen.
 */
package app.analytics.events

import analytics.AnalyticsEvent
import analytics.CancellationParams
import app.cancellation.DomainCancellationReason

/**
 * Params are built once at construction: the reason type's analyticsValue becomes the option, and
 * commentText becomes the comment.
 */
data class DriverOnTheWayToDestinationCancellationReasonSubmittedEvent(
    val cancellationReason: DomainCancellationReason,
) : AnalyticsEvent(
    name = "cancellation_option_submitted",
    screenName = "driver_on_the_way_to_destination",
    params = CancellationParams(
        cancellationOption = cancellationReason.cancellationReasonType.analyticsValue,
        cancellationComment = cancellationReason.commentText,
    )
)
