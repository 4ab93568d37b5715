/*
 * Base for tracked events: an action name, a screen name that defaults to the category, and
 * optional parameters.
 */
package analytics

abstract class AnalyticsEvent(
    name: String,
    category: String? = null,
    val screenName: String? = category,
    params: CancellationParams? = null
) {
    val actionName: String = name

    val errorCode: String? = null
    var params: EventParams? = params
}
