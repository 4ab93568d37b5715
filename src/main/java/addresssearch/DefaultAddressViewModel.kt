package addresssearch

import android.app.Application
import app.address.lookup.LocalizedAddressLookup
import app.analytics.DelegatingAnalyticsEventUseCase
import app.di2.DismissAddressAndOfferFunction
import app.di2.GoToCreateFavouriteFunction2
import app.di2.GoToFavouriteActionsFunction2
import app.di2.GoToOfferScreenFromAddressReference
import app.pairing.intent.IntentLoaderImpl

/**
 * Adds nothing of its own. Every dependency goes unchanged and in the same order to
 * AddressViewModel, so a change to that constructor must be matched here.
 */
class DefaultAddressViewModel(
    application: Application,
    settingsStore: SettingsStore,
    localizedAddressLookup: LocalizedAddressLookup,
    bookingRemoteSource: BookingRemoteSourceImpl,
    intentLoader: IntentLoaderImpl,
    eventTracker: DelegatingAnalyticsEventUseCase,
    configurationRepository: ConfigurationRepository,
    goToOfferScreen: GoToOfferScreenFromAddressReference,
    dismissAddressAndOffer: DismissAddressAndOfferFunction,
    goToCreateFavourite: GoToCreateFavouriteFunction2,
    goToFavouriteActions: GoToFavouriteActionsFunction2,
) : AddressViewModel(
    application,
    settingsStore,
    localizedAddressLookup,
    bookingRemoteSource,
    intentLoader,
    eventTracker,
    configurationRepository,
    goToOfferScreen,
    dismissAddressAndOffer,
    goToCreateFavourite,
    goToFavouriteActions,
)
