/*
 * Decides whether to call onNavigate with the newest booking's id so the tip screen opens. It
 * first checks that tips are enabled in configuration and claims a guard. It then reads the first
 * entry of the booking history and, if that booking is completed, loads its details. It navigates
 * only if the booking is tip-eligible, has a zero tip amount, ended less than 24 hours ago and is
 * not the booking id stored as declined. Nothing happens on a history or details error.
 */
package app.dallelor

import app.bookings.state.BookingState
import java.time.Duration
import java.time.ZonedDateTime
import java.util.concurrent.atomic.AtomicBoolean
import storage.LocalStore
import configuration.ConfigurationRepository
import app.domain.booking.BookingPresenterState
import bookingmodel.BookingStatus
import result.DataResult
import history.HistoryRepository

class NavigateToDalleLorTripUseCaseImpl(
    private val bookingsSource: HistoryRepository,
    private val bookingDetailsRepository: HistoryRepository,
    private val onNavigate: (bookingId: String?) -> Unit,
    private val sharedPreferences: LocalStore,
    private val tipEligibilityChecker: ConfigurationRepository,
) : NavigateToDalleLorTripUseCase {

    /**
     * Nothing in this class resets the flag, so only the first call that gets past the tips check
     * continues, whether or not it navigates.
     */
    private val tipNavigationInProgress = AtomicBoolean(false)

    override suspend fun gotoDalleLorTripIfNeeded() {
        if (tipEligibilityChecker.isTipsEnabled()) {
            // getAndSet returns the previous value, so only the call that flips false to true
            // proceeds.
            if (!tipNavigationInProgress.getAndSet(true)) {
                val bookingState = bookingsSource.getBookingHistory(0)
                when (bookingState) {
                    is BookingState.Bookings -> {
                        // Only the first booking returned for argument 0 is checked. Older
                        // completed bookings are never looked at.
                        val booking = bookingState.bookings.firstOrNull()
                        if (booking != null && booking.status == BookingStatus.COMPLETED) {
                            val bookingId = booking.id!!
                            bookingDetailsRepository.fetchBookingDetails(bookingId).let { result ->
                                if (result is DataResult.Success) {
                                    val bookingInfo = result.data
                                    val tip = bookingInfo.tip
                                    val amount = tip?.amount
                                    // A storage read error is treated as no declined booking, so
                                    // it never blocks navigation on its own.
                                    val lastDeniedBookingId =
                                        when (val storageResult = sharedPreferences.getString(LAST_DENIED_TIP_POST_TRIP_BOOKING_ID, null)) {
                                            is DataResult.Success<String?> -> storageResult.data
                                            is DataResult.Error -> null
                                        }
                                    // All four conditions must hold. A null tip amount fails the
                                    // check just as a non-zero amount does.
                                    val shouldNavigate = BookingPresenterState.isTipEligible(
                                        bookingInfo,
                                    ) &&
                                        amount != null &&
                                        amount.amountAsType == 0.0 &&
                                        bookingInfo.endTime?.let {
                                            // toHours truncates. A trip that ended 23.5 hours ago
                                            // gives 23, which is below 24, so it qualifies. At
                                            // exactly 24 hours it does not. A null endTime makes
                                            // the let return null, and null == true is false.
                                            Duration.between(
                                                it,
                                                ZonedDateTime
                                                    .now()
                                                    .withZoneSameInstant(it.zone)
                                            ).toHours() < TIP_EXPIRY_WINDOW_HOURS.toLong()
                                        } == true && bookingInfo.id != lastDeniedBookingId

                                    if (shouldNavigate) {
                                        onNavigate(bookingInfo.id)
                                    }
                                }
                            }
                        }
                    }
                    is BookingState.Error -> {}
                }
            }
        }
    }

    private companion object {
        const val LAST_DENIED_TIP_POST_TRIP_BOOKING_ID = "LAST_DENIED_TIP_POST_TRIP_BOOKING_ID"
        /**
         * Compared in whole hours against the elapsed time since the booking's endTime.
         */
        const val TIP_EXPIRY_WINDOW_HOURS = 24
    }
}
