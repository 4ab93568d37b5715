/*
 * Specializes CaltaRixViewModel for prebooking by passing its constructor dependencies to the
 * parent in the parent's parameter order. It reports the primary and secondary actions as
 * analytics events.
 */
package app.booking6

import android.app.Application
import a10.p1_2
import a10.s2_2
import app.analytics.TrackAnalyticsEventUseCase
import app.analytics.TrackBookingCreationContextAnalyticsEventUseCaseImpl
import app.booking.date.BookingDateUseCaseImpl
import app.di2.FlightInfoUpdatedRef
import app.di2.CaltaRixDismissRef
import app.di2.TimePickerAltRef
import app.flight.SavePlacedBookingFlightInfoUseCase
import app.validation.StringValidatorImpl
import com.belronex.passengerapp.presentation.base.trackAsync
import caltarix.CaltaRixViewModel
import configuration.ConfigurationRepository
import time.TimeUseCaseImpl
import events.PrimaryActionEvent
import events.SecondaryActionEvent

internal class PrebookingViewModel(
    application: Application,
    configurationRepository: ConfigurationRepository,
    analyticsUseCase: TrackBookingCreationContextAnalyticsEventUseCaseImpl,
    bookingDateUseCase: BookingDateUseCaseImpl,
    timeUseCase: TimeUseCaseImpl,
    stringValidator: StringValidatorImpl,
    resultValidator: p1_2,
    saveFlightInfoUseCase: SavePlacedBookingFlightInfoUseCase,
    timeUpdateDispatcher: s2_2,
    timePickerAltHelper: TimePickerAltRef,
    textUpdateDispatcher: FlightInfoUpdatedRef,
    viewModelInitializer: CaltaRixDismissRef,
) : CaltaRixViewModel(
    application,
    timeUpdateDispatcher,
    stringValidator,
    timeUseCase,
    bookingDateUseCase,
    saveFlightInfoUseCase,
    resultValidator,
    configurationRepository,
    viewModelInitializer,
    timePickerAltHelper,
    textUpdateDispatcher,
) {
    /**
     * The booking-creation analytics use case is the one constructor argument not handed to the
     * parent; it is held here as a TrackAnalyticsEventUseCase.
     */
    private val navigator: TrackAnalyticsEventUseCase = analyticsUseCase

    override fun onPrimaryAction() {
        // trackAsync is called from a non-suspending override, so tracking starts without this
        // method waiting for it.
        trackAsync(navigator, PrimaryActionEvent)
    }

    override fun onSecondaryAction() {
        trackAsync(navigator, SecondaryActionEvent)
    }

    /**
     * The empty body means dismissal tracks no event here.
     */
    override fun onDismiss() {
    }
}
