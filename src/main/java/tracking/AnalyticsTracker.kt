package tracking

/**
 * Told when a screen is destroyed.
 */
interface AnalyticsTracker {
    fun activityDestroyed(screenName: String)
}
