package app.prebooking.datetime

import android.app.Application
import app.booking.date.BookingDateUseCase
import app.maxbooking.MaxBookingDateUseCase
import booking.Booking2
import bookingstore.BookingLocalStore
import java.time.ZonedDateTime
import navigation2.TimeSource
import result.DataResult

/** The prebooking date and time sheet (OfferDateBottomSheetFragment): the date goes in the booking being made, then [dateSelected] tells the form that shows it. */
class PreBookDateTimeSelectViewModel(
    application: Application,
    bookingDateUseCase: BookingDateUseCase,
    maxBookingDateUseCase: MaxBookingDateUseCase,
    timeSource: TimeSource,
    private val bookingStore: BookingLocalStore,
    private val dateSelected: () -> Unit,
) : DateViewModel(application, bookingDateUseCase, maxBookingDateUseCase, timeSource) {

    override suspend fun saveDate(date: ZonedDateTime?) {
        val current = bookingStore.getCurrentBooking()
        val booking = if (current is DataResult.Success) current.data else Booking2()
        bookingStore.loadIntent(booking.copy(date = date))
        dateSelected()
    }
}
