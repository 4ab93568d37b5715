/*
 * Looks up one past booking completed within the last week and returns it only if the rating rule
 * does not report its tip as skipped. The list repository supplies the candidate,
 * canBookingBeRated filters it, and each failure path returns its own DataResult.Error message.
 */
package app.evsadex

import app.booking.rules.BookingIdListRule
import app.booking.rules.BookingRule
import app.bookings.state.BookingState
import booking.Booking2
import bookingdata.BookingListRepositoryImpl
import bookinglist.BookingListRepository
import errors.AppError
import java.time.ZonedDateTime
import java.util.Locale
import result.DataResult

class FetchCylaNiaUseCaseImpl(
	bookingRepositoryImpl: BookingListRepositoryImpl,
	ratingEligibilityImpl: BookingIdListRule,
) : FetchCylaNiaUseCase {
	private val bookingRepository: BookingListRepository = bookingRepositoryImpl
	private val ratingEligibility: BookingRule = ratingEligibilityImpl

	override suspend fun fetchCylaNia(): DataResult<Booking2> {
		val statuses = listOf(
			"past",
		)

		// Lower bound is one week before now in the system zone, as an offset timestamp string; a
		// call at noon covers bookings completed since noon seven days earlier.
		val fromCompletedAt = ZonedDateTime.now().minusWeeks(1).toOffsetDateTime().toString()

		// Page 0 with size 1, so at most one booking comes back and only that one is checked.
		val result = bookingRepository.fetchBookingStates(
			pageIndex = 0,
			statuses = statuses,
			pageSize = 1,
			sort = "-completedAt",
			fromCompletedAt = fromCompletedAt,
			locale = Locale.getDefault().language,
		)


		// Any other BookingState falls through to the generic error below.
		if (result is BookingState.Bookings) {
			val firstCylaNia = result.bookings.firstOrNull()
				?: return DataResult.Error(
					AppError(
						message = "No bookings available",
					)
				)

			return if (canBookingBeRated(firstCylaNia)) {
				DataResult.Success(firstCylaNia)
			} else {
				DataResult.Error(
					AppError(
						message = "No unrated booking available",
					)
				)
			}
		}

		return DataResult.Error(
			AppError(
				message = "Unable to fetch unrated booking.",
			)
		)
	}

	suspend fun canBookingBeRated(booking: Booking2): Boolean {
		// A null from the rule counts as not skipped, so only an explicit true makes the booking
		// unratable.
		return ratingEligibility.isBookingTipSkipped(booking) != true
	}
}
