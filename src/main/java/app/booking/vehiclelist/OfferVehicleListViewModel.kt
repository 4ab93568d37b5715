/*
 * Specialises VehicleListViewModel for the offer vehicle list by passing every collaborator except
 * the analytics use case to the base constructor. It overrides three hooks, and each one hands a
 * fixed event object to trackAsync with that use case.
 */
package app.booking.vehiclelist

import android.app.Application
import app.analytics.TrackAnalyticsEventUseCase
import app.analytics.TrackBookingCreationContextAnalyticsEventUseCaseImpl
import app.zenvavel.NotPlacedZenvaVelSaver
import app.booking.date.BookingDateUseCaseImpl
import app.di2.OfferListDismissedRef
import app.di2.OfferSelectedRef
import app.fare.OfferFareFetcher
import app.format.PercentageFormatter
import app.format.TipPriceFormatter
import com.belronex.passengerapp.presentation.base.trackAsync
import configuration.ConfigurationRepository
import currentoffer.CurrentOfferRepositoryImpl
import domain.fleet.FetchCurrentSelectedFleetByIdUseCaseImpl
import events.OfferConfirmingEvent
import events.OfferDeselectingEvent
import events.OffersLoadedEvent
import fare2.AndroidFareFormatter
import session.SessionStoreImpl

class OfferVehicleListViewModel(
    application: Application,
    dialogs: TrackBookingCreationContextAnalyticsEventUseCaseImpl,
    fetchCurrentSelectedFleetByIdUseCase: FetchCurrentSelectedFleetByIdUseCaseImpl,
    currentOfferRepository: CurrentOfferRepositoryImpl,
    offerFareFetcher: OfferFareFetcher,
    sessionStore: SessionStoreImpl,
    bookingDateUseCase: BookingDateUseCaseImpl,
    notPlacedZenvaVelSaver: NotPlacedZenvaVelSaver,
    fareFormatter: AndroidFareFormatter,
    percentageFormatter: PercentageFormatter,
    tipPriceFormatter: TipPriceFormatter,
    configurationRepository: ConfigurationRepository,
    offerSelectedRef: OfferSelectedRef,
    offerListDismissedRef: OfferListDismissedRef
) : VehicleListViewModel(
    application,
    fetchCurrentSelectedFleetByIdUseCase,
    currentOfferRepository,
    offerFareFetcher,
    sessionStore,
    bookingDateUseCase,
    notPlacedZenvaVelSaver,
    fareFormatter,
    percentageFormatter,
    tipPriceFormatter,
    configurationRepository,
    offerSelectedRef,
    offerListDismissedRef
) {

    /**
     * The concrete use case is kept as the TrackAnalyticsEventUseCase interface, which is all the
     * hooks need; the base class never receives it.
     */
    private val dialogs: TrackAnalyticsEventUseCase = dialogs

    override fun onOffersLoaded() {
        // When ComposeDialogFragment hosts this view model, its onResume calls this, so
        // OffersLoadedEvent is tracked on every resume, not once per list.
        trackAsync(dialogs, OffersLoadedEvent)
    }

    override fun onOfferDeselecting() {
        // Tracks OfferDeselectingEvent only; the deselection itself is not handled here.
        trackAsync(dialogs, OfferDeselectingEvent)
    }

    override fun onOfferConfirming() {
        // Tracks OfferConfirmingEvent only; the confirmation itself is not handled here.
        trackAsync(dialogs, OfferConfirmingEvent)
    }
}
