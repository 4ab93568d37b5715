/*
 * This is a concrete AddressViewModel with no added behaviour. All eleven constructor arguments
 * are passed to the base constructor unchanged and in the same order. These include the
 * application, the address repository (taken as settingsStore), the lookup, booking and intent
 * sources, the tracker and configuration, and four app.di2 reference types for offer navigation,
 * dismissal, favourite creation and favourite actions.
 */
package addresssearch

import android.app.Application
import app.address.lookup.LocalizedAddressLookup
import app.analytics.DelegatingAnalyticsEventUseCase
import app.address.AddressRepository
import app.di2.DismissAddressFromOfferRef
import app.di2.GoToCreateFavouriteCouponRef
import app.di2.GoToFavouriteActionsRef2
import app.di2.GoToOfferScreenFromAddressRef
import booking.BookingRemoteSourceImpl
import configuration.ConfigurationRepository
import app.pairing.intent.IntentLoaderImpl

class DefaultAddressViewModel(
    application: Application,
    settingsStore: AddressRepository,
    localizedAddressLookup: LocalizedAddressLookup,
    bookingRemoteSource: BookingRemoteSourceImpl,
    intentLoader: IntentLoaderImpl,
    eventTracker: DelegatingAnalyticsEventUseCase,
    configurationRepository: ConfigurationRepository,
    goToOfferScreen: GoToOfferScreenFromAddressRef,
    dismissAddressAndOffer: DismissAddressFromOfferRef,
    goToCreateFavourite: GoToCreateFavouriteCouponRef,
    goToFavouriteActions: GoToFavouriteActionsRef2,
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
