package analytics

/**
 * The constructor only accepts CancellationParams, yet the var below can later hold any
 * EventParams subtype.
 */
abstract class AnalyticsEvent(
    val actionName: String,
    val screenName: String? = null,
    params: CancellationParams? = null
) {
    /**
     * Always null here, so every event sends a null "error_code".
     */
    val errorCode: String? = null
    var params: EventParams? = params
}
