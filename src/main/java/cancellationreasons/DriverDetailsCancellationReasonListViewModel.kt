/*
 * Tracks analytics for the driver-details cancellation reason list when it is shown and when a
 * reason is picked. The pickup or destination event is chosen from the current booking status.
 * Both hooks call fetchCurrentBookingStatus, which asks the booking repository for the current
 * booking and reduces the result to a status or null. The application, reason repository,
 * submitter, custom-reason handler and end adapter are passed up to
 * CancellationReasonListViewModel, and this class uses none of them.
 */
package cancellationreasons

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.analytics.DelegatingAnalyticsEventUseCase
import app.analytics.TrackAnalyticsEventUseCase
import app.analytics.events.DriverOnTheWayToDestinationCancellationOptionViewedEvent
import app.analytics.events.DriverOnTheWayToDestinationCancellationReasonSubmittedEvent
import app.analytics.events.DriverOnTheWayToPickupCancellationOptionViewedEvent
import app.analytics.events.DriverOnTheWayToPickupCancellationReasonSubmittedEvent
import bookingresult.BookingFetchResult
import booking.BookingRemoteSourceImpl
import booking.BookingRepository
import bookingmodel.BookingStatus
import app.cancellation.DomainCancellationReason
import app.cancellationreason.CancellationReasonListViewModel
import app.di2.CustomCancellationReasonHandler
import app.di2.EndAdapter
import app.cancellation.data.ReasonsRepository
import app.cancellation.domain.ReasonSubmitter
import com.belronex.passengerapp.presentation.base.trackSuspend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DriverDetailsCancellationReasonListViewModel(
    application: Application,
    endRef: EndAdapter,
    reasonsRepository: ReasonsRepository,
    reasonSubmitter: ReasonSubmitter,
    customCancellationReasonHandler: CustomCancellationReasonHandler,
    bookingStatusRepository: BookingRemoteSourceImpl,
    eventChannel: DelegatingAnalyticsEventUseCase,
) : CancellationReasonListViewModel(
    application,
    reasonsRepository,
    reasonSubmitter,
    customCancellationReasonHandler,
    endRef
) {
    /**
     * The concrete source is held as BookingRepository, so only getCurrentBooking is called here.
     */
    private val bookingStatusRepository: BookingRepository = bookingStatusRepository
    /**
     * Held as TrackAnalyticsEventUseCase, and every event in this class is sent through
     * trackSuspend on it.
     */
    private val eventChannel: TrackAnalyticsEventUseCase = eventChannel

    override fun onResumed() {
        // This runs on the IO dispatcher inside viewModelScope, so the fetch does not block the
        // caller and stops when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            when {
                // The branches are tried in order, and each one fetches the status again.
                // PICKING_UP sends the pickup event and DROPPING_OFF sends the destination event.
                // A null or any other status sends nothing.
                fetchCurrentBookingStatus() == BookingStatus.PICKING_UP -> eventChannel.trackSuspend(
                    DriverOnTheWayToPickupCancellationOptionViewedEvent
                )
                fetchCurrentBookingStatus() == BookingStatus.DROPPING_OFF -> eventChannel.trackSuspend(
                    DriverOnTheWayToDestinationCancellationOptionViewedEvent
                )
            }
        }
    }

    /**
     * When a reason is chosen, this override only records the submitted-reason event with that
     * reason attached. It uses the same two statuses, in the same order, as onResumed.
     */
    override suspend fun onReasonSelected(cancellationReason: DomainCancellationReason) {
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
     * Only a CachedBooking yields a status. BookingNotFound and FoundBooking both give null, so
     * the callers track no event in those cases.
     */
    private suspend fun fetchCurrentBookingStatus(): BookingStatus? {
        return when (val bookingFetchResult = bookingStatusRepository.getCurrentBooking()) {
            BookingFetchResult.BookingNotFound -> null
            is BookingFetchResult.FoundBooking -> null
            is BookingFetchResult.CachedBooking -> bookingFetchResult.booking.status
        }
    }
}
