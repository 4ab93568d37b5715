/*
 * Connects the shared date view model to this app's pickers and its settings store. The anonymous
 * TimeSource passes each availability check on to the coordinator's picker handlers. Saving writes
 * the chosen date into the stored current booking and then closes the sheet through the same
 * dismiss path a user dismiss takes. Subclasses supply only the title and subtitle holders.
 */
package datetimepicker

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.booking.date.BookingDateUseCase
import app.format.OfferDateFormatter
import app.maxbooking.MaxBookingDateUseCase
import app.prebooking.datetime.DateViewModel
import booking.Booking2
import common.ViewModelExtensions
import handlers.DateDismissedHandler
import handlers.DateSelectedHandler
import handlers.GoToDatePickerRange
import handlers.GoToTimePicker
import java.time.ZonedDateTime
import navigation2.TimeSource
import result.DataResult
import settings.SettingsStore

/**
 * The date and time sheet (DateTimeSelectFragment) on a placed booking: its pickers are the coordinator's
 * ([goToDatePickerRange], [goToTimePicker]); the date confirmed becomes the current booking's, then [dateSelected]
 * tells whoever shows that booking, and the sheet closes ([dateDismissed], also on a dismiss).
 */
@Suppress("UNCHECKED_CAST")
abstract class DateTimePickerViewModel(
    application: Application,
    val offerDateFormatter: OfferDateFormatter,
    viewModelExtensions: ViewModelExtensions,
    goToDatePickerRange: GoToDatePickerRange,
    goToTimePicker: GoToTimePicker,
    bookingDateUseCase: BookingDateUseCase,
    maxBookingDateUseCase: MaxBookingDateUseCase,
    private val store: SettingsStore,
    private val dateSelected: DateSelectedHandler,
    private val dateDismissed: DateDismissedHandler,
) : DateViewModel(application, bookingDateUseCase, maxBookingDateUseCase, object : TimeSource {
    /**
     * The handler's result is cast unchecked. A result that is not a DataResult throws
     * ClassCastException here. The ZonedDateTime type argument is not checked at run time, which
     * is why the class suppresses the warning.
     */
    override suspend fun checkAvailability(time: ZonedDateTime) = goToTimePicker(time) as DataResult<ZonedDateTime>
    override suspend fun checkAvailabilityRange(time: ZonedDateTime, max: ZonedDateTime?) =
        goToDatePickerRange(time, max) as DataResult<ZonedDateTime>
}) {
    abstract val title: MutableLiveData<String>
    abstract val subtitle: MutableLiveData<String>

    // Any result other than Success, such as no stored booking, gives a fresh Booking2() to take
    // the date, and a null date clears it. The order is: store the booking, call dateSelected,
    // then close, so the booking is already stored when dateSelected runs.
    override suspend fun saveDate(date: ZonedDateTime?) {
        val current = store.getCurrentBooking()
        val booking = if (current is DataResult.Success) current.data else Booking2()
        store.loadIntent(booking.copy(date = date))
        dateSelected()
        requestDismiss2()
    }

    // This method keeps no state of its own. saveDate's last step goes through it, so a subclass
    // that overrides it changes both the close after a save and the close on a dismiss.
    override fun requestDismiss2() = dateDismissed()
}
