/*
 * Contract for reporting analytics events and for handing the tracker a user, which may be null.
 */
package analytics

import user.User2

interface AnalyticsTracker {
    fun track(event: AnalyticsEvent)
    fun trackError(user2: User2?)
}
