package app.prebooking.datetime

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.booking.date.BookingDateUseCase
import app.maxbooking.MaxBookingDateUseCase
import com.belronex.passengerapp.presentation.base.BaseViewModel
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import navigation2.TimeSource

/**
 * The view model of the date and time sheet (DateTimeSelectFragment): the booking's date as it
 * stands, the date and time the user picks, and what saving them does.
 */
abstract class DateViewModel(
    application: Application,
    /** Reads the current booking's date. */
    val settingsStore: BookingDateUseCase,
    val maxBookingDateUseCase: MaxBookingDateUseCase,
    /** The date and time pickers. */
    val timeSource: TimeSource,
) : BaseViewModel(application) {
    /** True once the booking's own date is read. */
    val loading = MutableLiveData<Boolean>()
    var selectedTime: ZonedDateTime? = null
    val dateText = MutableLiveData<String>()
    val timeText = MutableLiveData<String>()
    val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
    val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)

    /** Keeps [date] as the booking's pickup time; null books for now. */
    abstract suspend fun saveDate(date: ZonedDateTime?)
}
