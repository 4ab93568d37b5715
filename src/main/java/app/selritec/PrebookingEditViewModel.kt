/*
 * Extends VehicleListViewModel for choosing a vehicle while editing a prebooking. It hands every
 * dependency except the event tracker to the superclass and overrides the offer lifecycle hooks to
 * record analytics. Each override tracks a single fixed event through trackAsync and does not call
 * the superclass version. Unlike the other view models in this package, its tracker types come
 * from the analytics package rather than app.analytics.
 */
package app.selritec

import analytics.DefaultEventTracker
import analytics.EventTracker
import android.app.Application
import app.booking.date.BookingDateUseCase
import bookings.BookingRepository
import com.belronex.passengerapp.presentation.base.trackAsync
import configuration.ConfigurationRepository
import currency.CurrencyFormatter
import events.PrebookingEditOfferConfirmingEvent
import events.PrebookingEditOfferDeselectingEvent
import events.PrebookingEditOffersLoadedEvent
import favourites.FavouritesRepository
import formatting.DistanceFormatter
import formatting.VehiclePriceFormatter
import handlers.VehicleDismissedHandler
import handlers.VehicleListDismissHandler
import offerfetch.OfferFetcher
import offers.OffersRepository
import user.UserRepository
import app.booking.vehiclelist.VehicleListViewModel

class PrebookingEditViewModel(
    application: Application,
    navigationEvents: DefaultEventTracker,
    offersRepository: OffersRepository,
    offerFetcher: OfferFetcher,
    userRepository: UserRepository,
    favouritesRepository: FavouritesRepository,
    bookingDateUseCase: BookingDateUseCase,
    bookingRepository: BookingRepository,
    currencyFormatter: CurrencyFormatter,
    distanceFormatter: DistanceFormatter,
    priceFormatter: VehiclePriceFormatter,
    configurationRepository: ConfigurationRepository,
    onDismissHandler: VehicleListDismissHandler,
    vehicleDismissed: VehicleDismissedHandler,
) : VehicleListViewModel(
    application,
    offersRepository,
    offerFetcher,
    userRepository,
    favouritesRepository,
    bookingDateUseCase,
    bookingRepository,
    currencyFormatter,
    distanceFormatter,
    priceFormatter,
    configurationRepository,
    onDismissHandler,
    vehicleDismissed,
) {
    /**
     * The overrides below see the tracker only through the EventTracker type, and the superclass
     * is never given it.
     */
    val navigationEvents: EventTracker = navigationEvents

    /**
     * Confirming and deselecting an offer log distinct events, and no offer details are attached
     * to either.
     */
    override fun onOfferConfirming() {
        trackAsync(navigationEvents, PrebookingEditOfferConfirmingEvent)
    }

    override fun onOfferDeselecting() {
        trackAsync(navigationEvents, PrebookingEditOfferDeselectingEvent)
    }

    /**
     * Each call logs one event, so repeated loads log repeatedly.
     */
    override fun onOffersLoaded() {
        trackAsync(navigationEvents, PrebookingEditOffersLoadedEvent)
    }
}
