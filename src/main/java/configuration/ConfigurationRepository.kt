package configuration

import com.belronex.core.data.model.configuration.AppRemoteSettings
import result.DataResult

/**
 * The passenger app's remote configuration: currency and the features that are switched on.
 */
interface ConfigurationRepository {
    suspend fun getCurrencyCode(): String
    fun isPromoCodeEnabled(): Boolean
    fun isPromoCodeDismissed(): Boolean
    fun isPreBookingEnabled(): Boolean
    fun isTipsEnabled(): Boolean
    fun isViasEnabled(): Boolean
    fun isPairPayEnabled(): Boolean
    fun isDeliveryDisabled(): Boolean

    /** Whether the operator delivers itself, that is, names no delivery partner. */
    fun hasStandardDelivery(): Boolean

    /** Whether the delivery order form offers to schedule the delivery. */
    fun isScheduleDeliveryEnabled(): Boolean

    /** The settings, when they name where drivers apply to drive with us; an error otherwise. */
    suspend fun isDriveWithUsEnabled(): DataResult<AppRemoteSettings>

    suspend fun getPaymentProviderName(): DataResult<String>

    fun isCashEnabled(): Boolean

    /** Whether Google Pay may be offered (where the device's Google Pay is ready too). */
    fun isGooglePayEnabled(): Boolean

    /** Whether rides may be paid by card, and whether the passenger may save a new card. */
    fun isCardPaymentEnabled(): Boolean
    fun isCardRegistrationEnabled(): Boolean
}
