/*
 * Adapts CaltaRixViewModel for a history prebooking flow. It forwards validation, booking state,
 * date, flight and configuration collaborators, plus three dismissal and update handlers, to the
 * superclass. It overrides the cancel and retry hooks to log history prebooking events and makes
 * dismissal a no-op.
 */
package app.selritec

import app.analytics.TrackAnalyticsEventUseCase as EventTracker
import app.analytics.DelegatingAnalyticsEventUseCase as SecondaryEventTracker
import android.app.Application
import app.booking.date.BookingDateUseCase
import booking.BookingRepository as BookingStateStore
import com.belronex.passengerapp.presentation.base.trackAsync
import common.ScreenHelper
import common.ViewModelExtensions
import configuration.ConfigurationRepository
import events.HistoryPrebookingCancelEvent
import events.HistoryPrebookingRetryEvent
import app.flight.FlightInfoSaver
import caltarix.CaltaRixViewModel
import handlers.DismissedHandler
import handlers.FlightInfoUpdatedHandler
import app.di2.CaltaRixDismissedHandler
import app.validation.StringValidator as BookingValidator

class SelriTecViewModel(
    application: Application,
    configurationRepository: ConfigurationRepository,
    navigationEvents: SecondaryEventTracker,
    bookingDateUseCase: BookingDateUseCase,
    bookingStateStore: BookingStateStore,
    validator: BookingValidator,
    screenHelper: ScreenHelper,
    flightInfoSaver: FlightInfoSaver,
    viewModelExtensions: ViewModelExtensions,
    flightInfoUpdated: FlightInfoUpdatedHandler,
    caltaRixDismissed: CaltaRixDismissedHandler,
    dismissedHandler: DismissedHandler,
) : CaltaRixViewModel(
    application,
    validator,
    bookingStateStore,
    bookingDateUseCase,
    flightInfoSaver,
    configurationRepository,
    dismissedHandler,
    caltaRixDismissed,
    flightInfoUpdated,
) {
    /**
     * The tracker is kept only here, and CaltaRixViewModel is not given it.
     */
    val navigationEvents: EventTracker = navigationEvents

    /**
     * Cancel and retry each log one event and call no superclass logic.
     */
    override fun onCancel() {
        trackAsync(navigationEvents, HistoryPrebookingCancelEvent)
    }

    override fun onRetry() {
        trackAsync(navigationEvents, HistoryPrebookingRetryEvent)
    }

    /**
     * Dismissal logs nothing, because this override replaces the superclass hook with an empty
     * body.
     */
    override fun onDismiss() = Unit
}
