package configuration

/**
 * The passenger app's remote configuration: currency and the features that are switched on.
 */
interface ConfigurationRepository {
    suspend fun getCurrencyCode(): String
    fun isPromoCodeEnabled(): Boolean
    fun isPromoCodeDismissed(): Boolean
    fun isPreBookingEnabled(): Boolean
}
