/*
 * Holds the remote app configuration read from JSON through Gson. Each property is bound to its
 * JSON key by SerializedName, imported under the alias b_2. Nested groups such as delivery,
 * payment and Stripe settings are typed as their own classes.
 */
package com.belronex.core.data.model.configuration

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. When Gson builds
 * the object with it, keys missing from the JSON keep these defaults. For example, an absent
 * passengerLocationUpdateIntervalSec stays 60, absent flags stay false, and googleFleetEngine
 * stays null.
 */
data class AppRemoteSettings(
    @b_2("airportPickupSettings")
    val airportPickupSettings: AirportPickupSettings = AirportPickupSettings(),
    @b_2("deliverySettings")
    val deliverySettings: DeliverySettings = DeliverySettings(),
    @b_2("driverJobApplicationUrl")
    val driverJobApplicationUrl: String? = null,
    @b_2("isAddressViasFeatureEnabled")
    val isAddressViasFeatureEnabled: Boolean = false,
    @b_2("isDuplicateBookingsFeatureEnabled")
    val isDuplicateBookingsFeatureEnabled: Boolean = false,
    @b_2("isPairAndPayFeatureEnabled")
    val isPairAndPayFeatureEnabled: Boolean = false,
    @b_2("isPostTripTipsFeatureEnabled")
    val isPostTripTipsFeatureEnabled: Boolean = false,
    @b_2("isPromoCodeEnabled")
    val isPromoCodeEnabled: Boolean = false,
    @b_2("isPreBookingEnabled")
    val isPreBookingEnabled: Boolean = false,
    @b_2("partnerDeliverySettings")
    val partnerDeliverySettings: PartnerDeliverySettings? = null,
    @b_2("paymentMethodSettings")
    val paymentMethodSettings: PaymentMethodSettings = PaymentMethodSettings(),
    @b_2("schemaVersion")
    val schemaVersion: String? = null,
    @b_2("stripeSettings")
    val stripeSettings: StripeSettings = StripeSettings(),
    @b_2("passengerLocationUpdateIntervalSec")
    val passengerLocationUpdateIntervalSec: Int = 60,
    @b_2("countryCode")
    val countryCode: String = "",
    @b_2("currencyCode")
    val currencyCode: String = "",
    @b_2("currencySymbol")
    val currencySymbol: String = "",
    @b_2("defaultLocation")
    val defaultLocation: DefaultLocation = DefaultLocation(),
    @b_2("googleFleetEngine")
    val googleFleetEngine: GoogleFleetEngineConfig? = null
)
