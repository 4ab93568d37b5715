/*
 * Opens the date and time sheet through the place-booking coordinator and drives Android's date
 * and time picker dialogs, which Robolectric records. It checks that a picked time lands on the
 * current booking in the application's store, and that a date past the allowed range is refused.
 * Each coroutine that opens a dialog is launched in the view model's scope, not awaited, so the
 * test thread stays free to answer the dialog through pick.
 */
package app.prebooking.datetime

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import com.belronex.passengerapp.presentation.screens.booking.prebooking.prebookingdatetimeselect.OfferDateBottomSheetFragment
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import com.ralvirex.taxibooker.lataxis.newcastle.R
import di.BaseApplication
import java.time.ZonedDateTime
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import result.DataResult
import support.startStandIn
import support.stopStandIn
import support.until

/** Book for later: the home screen's date and time sheet sets the pickup time of the booking being made. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class BookForLaterTest {
    companion object {
        private lateinit var server: StandInPassengerApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = startStandIn()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = stopStandIn(server)
    }

    /**
     * Waits for the latest dialog to be of type T, sets it, then presses its positive button;
     * reified lets the as? check use T at run time.
     */
    private inline fun <reified T : android.app.AlertDialog> pick(set: T.() -> Unit) {
        val dialog = until { ShadowDialog.getLatestDialog() as? T }
        dialog.set()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * The sheet is a dialog fragment, so it is found among the nav host's fragments; waiting for
     * its time text means its view model has loaded before it is returned.
     */
    private fun homeScreenSheet(): PreBookDateTimeSelectViewModel {
        val activity = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        // Booking for later asks the place-booking coordinator for the date sheet, a step of the home screen's sheet.
        (RuntimeEnvironment.getApplication() as BaseApplication).placeBookingCoordinator.goToDateSelection()
        val steps = activity.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host)!!.childFragmentManager
        val sheet = until { steps.fragments.firstOrNull { it is OfferDateBottomSheetFragment } as OfferDateBottomSheetFragment? }
        until { sheet.viewModel.timeText.value }
        return sheet.viewModel
    }

    @Test
    fun choosingADateAndTimeForLaterSetsTheBookingsPickupTime() {
        val viewModel = homeScreenSheet()
        // Three days ahead.
        val day = ZonedDateTime.now().plusDays(3)

        viewModel.viewModelScope.launch { showDatePickerCoroutine(viewModel) }
        // DatePickerDialog counts months from zero, so a date in March (monthValue 3) is set as
        // month 2.
        pick<DatePickerDialog> { updateDate(day.year, day.monthValue - 1, day.dayOfMonth) }
        // The date text changes only once the picked date has reached the view model, in the view
        // model's own format.
        until { viewModel.dateText.value?.takeIf { it == viewModel.dateFormatter.format(day) } }
        viewModel.viewModelScope.launch { showTimePickerCoroutine(viewModel) }
        pick<TimePickerDialog> { updateTime(9, 30) }
        until { viewModel.selectedTime?.takeIf { it.hour == 9 } }
        runBlocking { viewModel.saveDate(viewModel.selectedTime) } // the confirm button

        val store = (RuntimeEnvironment.getApplication() as BaseApplication).bookingLocalStore
        // The saved pickup time, which must be set.
        val date = (store.getCurrentBooking() as DataResult.Success).data.date!!
        assertEquals(day.toLocalDate(), date.toLocalDate())
        assertEquals(listOf(9, 30), listOf(date.hour, date.minute))
    }

    @Test
    fun aDatePastTheMaxBookingDateIsRefused() {
        val viewModel = homeScreenSheet()
        val now = ZonedDateTime.now()
        val max = now.plusDays(30)
        var result: DataResult<ZonedDateTime>? = null
        // checkAvailabilityRange opens the date picker and stores its result here once the dialog
        // is answered.
        viewModel.viewModelScope.launch { result = viewModel.timeSource.checkAvailabilityRange(now, max) }
        // One day past the bound.
        val past = max.plusDays(1)
        pick<DatePickerDialog> { updateDate(past.year, past.monthValue - 1, past.dayOfMonth) }
        assertTrue(until { result } is DataResult.Error)

        viewModel.viewModelScope.launch { result = viewModel.timeSource.checkAvailabilityRange(now, max) }
        pick<DatePickerDialog> { updateDate(max.year, max.monthValue - 1, max.dayOfMonth) }
        // result still holds the first Error until the second check ends, so as?
        // DataResult.Success keeps the wait going until then; the bound day itself is accepted.
        assertEquals(max.toLocalDate(), (until { result as? DataResult.Success }).data.toLocalDate())
    }
}
