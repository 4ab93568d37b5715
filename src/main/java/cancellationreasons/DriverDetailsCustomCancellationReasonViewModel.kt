/*
 * Tracks analytics for the driver-details custom cancellation reason screen: one event when it
 * resumes and one when a reason is sent. Each event is chosen by whether the current booking is
 * PICKING_UP or DROPPING_OFF. The status comes from fetchCurrentBookingStatus, which reads the
 * current booking from the repository. The text formatter, end-trip handler and CancellationApi
 * are passed up to CustomCancellationReasonViewModel and are not used in this class.
 */
package cancellationreasons

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.analytics.DelegatingAnalyticsEventUseCase
import app.analytics.TrackAnalyticsEventUseCase
import app.analytics.events.DriverOnTheWayToDestinationCustomCancellationOptionViewedEvent
import app.analytics.events.DriverOnTheWayToDestinationCancellationReasonSubmittedEvent
import app.analytics.events.DriverOnTheWayToPickupCancellationReasonSubmittedEvent
import app.analytics.events.DriverOnTheWayToPickupCustomCancellationOptionViewedEvent
import bookingresult.BookingFetchResult
import booking.BookingRemoteSourceImpl
import booking.BookingRepository
import bookingmodel.BookingStatus
import app.cancellation.DomainCancellationReason
import app.cancellationreason.CustomCancellationReasonViewModel
import app.cancellationapi.CancellationApi
import app.di2.EndSecondaryAdapter
import payment2.PatternCheck
import com.belronex.passengerapp.presentation.base.trackSuspend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DriverDetailsCustomCancellationReasonViewModel(
    application: Application,
    endTripHandler: EndSecondaryAdapter,
    textFormatter: PatternCheck,
    bookingStatusRepository: BookingRemoteSourceImpl,
    eventChannel: DelegatingAnalyticsEventUseCase,
    cancellationApi: CancellationApi
) : CustomCancellationReasonViewModel(application, textFormatter, endTripHandler, cancellationApi) {
    /**
     * The concrete source is held as BookingRepository, so only getCurrentBooking is called here.
     */
    private val bookingStatusRepository: BookingRepository = bookingStatusRepository
    private val eventChannel: TrackAnalyticsEventUseCase = eventChannel

    override fun onResumed() {
        // This runs on the IO dispatcher in viewModelScope, so the status fetch does not block the
        // caller and stops when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            when {
                // Each branch fetches the status again. PICKING_UP sends the pickup custom-option
                // event and DROPPING_OFF sends the destination one. A null or other status sends
                // nothing.
                fetchCurrentBookingStatus() == BookingStatus.PICKING_UP -> eventChannel.trackSuspend(
                    DriverOnTheWayToPickupCustomCancellationOptionViewedEvent
                )
                fetchCurrentBookingStatus() == BookingStatus.DROPPING_OFF -> eventChannel.trackSuspend(
                    DriverOnTheWayToDestinationCustomCancellationOptionViewedEvent
                )
            }
        }
    }

    /**
     * This override only tracks the submitted-reason event with the reason attached, and it makes
     * no CancellationApi call itself. A null or other status tracks nothing.
     */
    override suspend fun sendCancellation(cancellationReason: DomainCancellationReason) {
        when {
            fetchCurrentBookingStatus() == BookingStatus.PICKING_UP -> eventChannel.trackSuspend(
                DriverOnTheWayToPickupCancellationReasonSubmittedEvent(cancellationReason)
            )
            fetchCurrentBookingStatus() == BookingStatus.DROPPING_OFF -> eventChannel.trackSuspend(
                DriverOnTheWayToDestinationCancellationReasonSubmittedEvent(cancellationReason)
            )
        }
    }

    /**
     * Only a CachedBooking yields a status. BookingNotFound and FoundBooking both return null.
     */
    private suspend fun fetchCurrentBookingStatus(): BookingStatus? {
        return when (val bookingFetchResult = bookingStatusRepository.getCurrentBooking()) {
            BookingFetchResult.BookingNotFound -> null
            is BookingFetchResult.FoundBooking -> null
            is BookingFetchResult.CachedBooking -> bookingFetchResult.booking.status
        }
    }
}
