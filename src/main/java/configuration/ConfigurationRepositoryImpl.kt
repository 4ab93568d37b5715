package configuration

import java.util.Currency
import java.util.Locale
import com.belronex.core.data.model.configuration.AppRemoteSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import config.DomainUrlConfiguration
import errors.AppError
import result.DataResult
import state.StateProvider

/**
 * Reads the app's remote settings (the JSON of the remote config key "app_settings") each time it
 * is asked; settings left out, or not given at all, take their defaults. As a state provider it
 * gives the delivery partner that the settings name (the pickup sheet's delivery chip).
 */
class ConfigurationRepositoryImpl(private val remoteConfig: FirebaseRemoteConfig) : ConfigurationRepository,
    StateProvider<DataResult<DomainUrlConfiguration>> {

    private fun settings(): AppRemoteSettings =
        Gson().fromJson(remoteConfig.getString(SETTINGS_KEY), AppRemoteSettings::class.java) ?: AppRemoteSettings()

    /** Settings that name no currency (none are given) take the device's, so that prices can be shown. */
    override suspend fun getCurrencyCode(): String =
        settings().currencyCode.ifBlank { Currency.getInstance(Locale.getDefault()).currencyCode }

    override fun isPromoCodeEnabled(): Boolean = settings().isPromoCodeEnabled

    /** Nothing in the program dismisses the promotion code, so it never is. */
    override fun isPromoCodeDismissed(): Boolean = false

    override fun isPreBookingEnabled(): Boolean = settings().isPreBookingEnabled

    override fun isTipsEnabled(): Boolean = settings().isPostTripTipsFeatureEnabled

    override fun isViasEnabled(): Boolean = settings().isAddressViasFeatureEnabled

    override fun isPairPayEnabled(): Boolean = settings().isPairAndPayFeatureEnabled

    override fun isDeliveryDisabled(): Boolean = !settings().deliverySettings.isEnabled

    override fun hasStandardDelivery(): Boolean = settings().partnerDeliverySettings == null

    override fun isScheduleDeliveryEnabled(): Boolean = settings().deliverySettings.isScheduleEnabled

    override suspend fun get(): DataResult<DomainUrlConfiguration> {
        val url = settings().partnerDeliverySettings?.url ?: return DataResult.Error(AppError(message = "No delivery partner"))
        return DataResult.Success(DomainUrlConfiguration(url, settings().partnerDeliverySettings?.iconUrl))
    }

    override suspend fun isDriveWithUsEnabled(): DataResult<AppRemoteSettings> {
        val settings = settings()
        return if (settings.driverJobApplicationUrl != null) {
            DataResult.Success(settings)
        } else {
            DataResult.Error(AppError(message = "Drive with us is not offered"))
        }
    }

    override suspend fun getPaymentProviderName(): DataResult<String> =
        settings().paymentMethodSettings.paymentProviderName?.let { DataResult.Success(it) }
            ?: DataResult.Error(AppError(message = "No payment provider is set"))

    override fun isCashEnabled(): Boolean = settings().paymentMethodSettings.isCashEnabled

    override fun isGooglePayEnabled(): Boolean = settings().paymentMethodSettings.isGooglePayEnabled

    override fun isCardPaymentEnabled(): Boolean = settings().paymentMethodSettings.isCardPaymentEnabled

    override fun isCardRegistrationEnabled(): Boolean = settings().paymentMethodSettings.isCardRegistrationEnabled

    companion object {
        const val SETTINGS_KEY = "app_settings"
    }
}
