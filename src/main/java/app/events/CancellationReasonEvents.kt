/*
 * Analytics events for the prebooking details screen's cancellation sheets. The selection event
 * carries the reason type's analytics value and the comment text as params. The two view events
 * pass no params.
 */
package app.events

import analytics.AnalyticsEvent
import analytics.CancellationParams
import app.cancellation.DomainCancellationReason

/** The history's reasons sheets: a reason chosen, and a sheet shown again. */
data class ReasonSelectedEvent(val cancellationReason: DomainCancellationReason) : AnalyticsEvent(
    name = "cancellation_option_submitted",
    screenName = "prebooking_details",
    params = CancellationParams(cancellationReason.cancellationReasonType.analyticsValue, cancellationReason.commentText)
)

/**
 * Logged when the standard reasons are viewed.
 */
object CancellationReasonsRefreshedEvent : AnalyticsEvent(name = "cancellation_options_viewed", screenName = "prebooking_details")

/**
 * Logged when the custom reason entry is viewed.
 */
object CustomCancellationReasonRefreshedEvent : AnalyticsEvent(name = "custom_cancellation_option_viewed", screenName = "prebooking_details")
