package id

/** The analytics' user context, which a logout clears (analytics.FirebaseAnalyticsTracker). */
interface AnalyticsSender {
    fun clearContext()
}
