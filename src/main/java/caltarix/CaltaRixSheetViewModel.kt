package caltarix

import android.app.Application
import app.analytics.TrackAnalyticsEventUseCase
import app.analytics.TrackBookingCreationContextAnalyticsEventUseCaseImpl
import app.banner.SaveBannerDismissedUseCase
import app.booking.date.BookingDateUseCaseImpl
import app.common.ResultKt
import app.common.ViewModelExtensionsKt
import configuration.ConfigurationRepository
import app.di2.CaltaRixDismissedBookingHandler
import app.di2.CaltaRixSubmittedHandler
import app.di2.CaltaRixSubmittedRef
import app.di2.TimePickerPrebookingRef
import app.events.AirlinePickerShownEvent
import app.events.TerminalPickerShownEvent
import app.events.TimePickerShownEvent
import app.flight.SaveNotPlacedBookingFlightInfoUseCase
import app.geocoder.ReverseGeocoderAddressFormatContainer
import app.validation.StringValidatorImpl
import com.belronex.passengerapp.presentation.base.trackAsync

class CaltaRixSheetViewModel(
    application: Application,
    getExtrasUseCase: ViewModelExtensionsKt,
    getValidatorUseCase: StringValidatorImpl,
    saveBannerDismissedUseCase: SaveBannerDismissedUseCase,
    getBookingDateUseCase: BookingDateUseCaseImpl,
    updateSavedFlightNotPlacedBookingInfo: SaveNotPlacedBookingFlightInfoUseCase,
    reverseGeocoderAddressFormatContainer: ReverseGeocoderAddressFormatContainer,
    timePrebookingRef: TimePickerPrebookingRef,
    caltaRixSubmittedRef: CaltaRixSubmittedRef,
    caltaRixSubmittedHandler: CaltaRixSubmittedHandler,
    caltaRixDismissedBookingHandler: CaltaRixDismissedBookingHandler,
    caltaRix: TrackBookingCreationContextAnalyticsEventUseCaseImpl,
    crashReporter: ResultKt,
    configurationRepository: ConfigurationRepository,
) : CaltaRixViewModel(
    application,
    getExtrasUseCase,
    getValidatorUseCase,
    saveBannerDismissedUseCase,
    getBookingDateUseCase,
    updateSavedFlightNotPlacedBookingInfo,
    crashReporter,
    reverseGeocoderAddressFormatContainer,
    configurationRepository,
    timePrebookingRef,
    caltaRixSubmittedRef,
    caltaRixSubmittedHandler,
    caltaRixDismissedBookingHandler,
) {

    /**
     * Kept as the analytics use case so the picker events below go through the same tracker passed
     * in.
     */
    val caltaRix: TrackAnalyticsEventUseCase = caltaRix

    /**
     * Each picker override only records its shown event; trackAsync runs the tracking call, so
     * opening a picker is not held up by analytics.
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
