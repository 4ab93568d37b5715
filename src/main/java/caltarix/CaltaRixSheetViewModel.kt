/*
 * Forwards its dependencies to CaltaRixViewModel and turns the three picker hooks into analytics
 * events via trackAsync. The arguments are passed by position, and configurationRepository comes
 * before timePrebookingRef in that call, so the order must follow the base constructor, not this
 * one.
 */
package caltarix

import android.app.Application
import app.analytics.TrackAnalyticsEventUseCase
import app.booking.date.BookingDateUseCaseImpl
import booking.BookingRemoteSourceImpl
import configuration.ConfigurationRepository
import app.di2.CaltaRixDismissedBookingHandler
import app.di2.TimePickerPrebookingRef
import app.events.AirlinePickerShownEvent
import app.events.TerminalPickerShownEvent
import app.events.TimePickerShownEvent
import app.flight.SaveNotPlacedBookingFlightInfoUseCase
import app.validation.StringValidatorImpl
import com.belronex.passengerapp.presentation.base.trackAsync

class CaltaRixSheetViewModel(
    application: Application,
    getValidatorUseCase: StringValidatorImpl,
    bookingRepository: BookingRemoteSourceImpl,
    getBookingDateUseCase: BookingDateUseCaseImpl,
    updateSavedFlightNotPlacedBookingInfo: SaveNotPlacedBookingFlightInfoUseCase,
    timePrebookingRef: TimePickerPrebookingRef,
    caltaRixDismissedBookingHandler: CaltaRixDismissedBookingHandler,
    caltaRix: TrackAnalyticsEventUseCase,
    configurationRepository: ConfigurationRepository,
) : CaltaRixViewModel(
    application,
    getValidatorUseCase,
    bookingRepository,
    getBookingDateUseCase,
    updateSavedFlightNotPlacedBookingInfo,
    configurationRepository,
    timePrebookingRef,
    caltaRixDismissedBookingHandler,
) {

    /**
     * Exposes the tracker passed to the constructor as a public property.
     */
    val caltaRix: TrackAnalyticsEventUseCase = caltaRix

    /**
     * The fragment calls this on every resume, so each resume sends one AirlinePickerShownEvent;
     * the method does nothing besides tracking.
     */
    override fun showAirlinePicker() {
        trackAsync(caltaRix, AirlinePickerShownEvent)
    }

    override fun showTimePicker() {
        trackAsync(caltaRix, TimePickerShownEvent)
    }

    override fun showTerminalPicker() {
        trackAsync(caltaRix, TerminalPickerShownEvent)
    }
}
