/*
 * Adapts BookingDetailsViewModel to prebooking details. It forwards all of its repositories,
 * formatters and navigation handlers to the superclass and overrides the user-action hooks to
 * report analytics. Each hook override tracks one fixed event through trackAsync and calls no
 * superclass implementation, so whatever the action itself does lives outside this class. The
 * event tracker is the only dependency this class keeps for itself.
 */
package app.selritec

import app.analytics.DelegatingAnalyticsEventUseCase as DefaultEventTracker
import app.analytics.TrackAnalyticsEventUseCase as EventTracker
import android.app.Application
import appupdate.UpdateUseCase
import banners.BannerRepository
import bookingdetails.BookingDetailsViewModel
import booking.BookingRepository
import app.booking4.UpdateBookingUseCase
import com.belronex.passengerapp.presentation.base.trackAsync
import common.ViewModelExtensions
import configuration.ConfigurationRepository
import currency.CurrencyFormatter
import dates.DateRepository
import editnavigation.BackFromEditHandler
import editnavigation.GoToHistoryCancellation
import editnavigation.GoToSetDate
import editnavigation.GoToSetDestination
import editnavigation.GoToSetFlight
import editnavigation.GoToSetPickup
import editnavigation.GoToSetVehicle
import editnavigation.GoToSetVia
import editnavigation.PreBookingUpdatedHandler
import events.PrebookingDetailsAddFlightEvent
import events.PrebookingDetailsAddViaEvent
import events.PrebookingDetailsBookingChangedEvent
import events.PrebookingDetailsConfirmEvent
import events.PrebookingDetailsDiscardEvent
import events.PrebookingDetailsSelectDestinationEvent
import events.PrebookingDetailsSelectPickupEvent
import events.PrebookingDetailsVehicleSelectedEvent
import app.flight.FlightInfoSaver
import app.format.PriceFormatter
import formatting.TimeFormatter
import history.HistoryRepository
import passenger.PassengerRepository
import paymentmethods.PaymentMethodsRepository
import prebooking.PrebookingRepository
import updates.BookingUpdateRepository
import user.FareFetcher

/**
 * Arguments reach BookingDetailsViewModel by position, in the superclass's own order, which
 * differs from this constructor's. A new dependency must therefore be placed according to the
 * superclass signature, not this parameter list.
 */
class PrebookingDetailsViewModel(
    application: Application,
    configurationRepository: ConfigurationRepository,
    navigationEvents: DefaultEventTracker,
    prebookingRepository: PrebookingRepository,
    historyRepository: HistoryRepository,
    bookingUpdateRepository: BookingUpdateRepository,
    fareFetcher: FareFetcher,
    dateRepository: DateRepository,
    paymentMethodsRepository: PaymentMethodsRepository,
    passengerRepository: PassengerRepository,
    bookingSaver: BookingRepository,
    flightInfoSaver: FlightInfoSaver,
    bannerRepository: BannerRepository,
    updateUseCase: UpdateUseCase,
    updateBookingUseCase: UpdateBookingUseCase,
    timeFormatter: TimeFormatter,
    viewModelExtensions: ViewModelExtensions,
    priceFormatter: PriceFormatter,
    fareFormatter: CurrencyFormatter,
    goToSetDate: GoToSetDate,
    goToSetPickup: GoToSetPickup,
    goToSetDestination: GoToSetDestination,
    goToSetFlight: GoToSetFlight,
    goToSetVia: GoToSetVia,
    goToSetVehicle: GoToSetVehicle,
    goToHistoryCancellation: GoToHistoryCancellation,
    onPreBookingUpdated: PreBookingUpdatedHandler,
    onBackFromEdit: BackFromEditHandler,
) : BookingDetailsViewModel(
    application,
    timeFormatter,
    prebookingRepository,
    updateBookingUseCase,
    dateRepository,
    fareFetcher,
    bookingUpdateRepository,
    bannerRepository,
    flightInfoSaver,
    bookingSaver,
    historyRepository,
    paymentMethodsRepository,
    configurationRepository,
    fareFormatter,
    viewModelExtensions,
    priceFormatter,
    goToSetDate,
    goToSetPickup,
    goToSetDestination,
    goToSetVia,
    goToSetFlight,
    goToSetVehicle,
    goToHistoryCancellation,
    onPreBookingUpdated,
    onBackFromEdit,
    passengerRepository,
    updateUseCase,
) {
    // Every override below reports through this one field, seen only as EventTracker.
    val navigationEvents: EventTracker = navigationEvents

    override fun onBookingChanged() {
        trackAsync(navigationEvents, PrebookingDetailsBookingChangedEvent)
    }

    override fun onAddVia() {
        trackAsync(navigationEvents, PrebookingDetailsAddViaEvent)
    }

    // Pickup and destination selection are tracked as separate events, so the two actions can be
    // told apart in analytics.
    override fun onSelectPickup() {
        trackAsync(navigationEvents, PrebookingDetailsSelectPickupEvent)
    }

    override fun onSelectDestination() {
        trackAsync(navigationEvents, PrebookingDetailsSelectDestinationEvent)
    }

    // Adding a flight and selecting a vehicle each map to their own event, one call per
    // invocation, with nothing recorded about which flight or vehicle.
    override fun onAddFlight() {
        trackAsync(navigationEvents, PrebookingDetailsAddFlightEvent)
    }

    override fun onVehicleSelected() {
        trackAsync(navigationEvents, PrebookingDetailsVehicleSelectedEvent)
    }

    // Confirm and discard differ only in the event they log, and neither override touches the
    // booking here.
    override fun onConfirm() {
        trackAsync(navigationEvents, PrebookingDetailsConfirmEvent)
    }

    override fun onDiscard() {
        trackAsync(navigationEvents, PrebookingDetailsDiscardEvent)
    }
}
