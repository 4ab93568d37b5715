package app.elnovia

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import androidx.fragment.app.Fragment
import com.ralvirex.stubs.passenger.BookingEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import com.ralvirex.taxibooker.lataxis.newcastle.R
import di.BaseApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import result.DataResult
import java.time.LocalDate
import support.bookTheQuaysideTripUntilAssigning
import support.tap
import support.serveTheQuaysideTrip
import support.shownBy
import support.startStandIn
import support.stopStandIn
import support.until

/** The ride tracking follows its booking on the server: when the fleet finds no driver, the driver-not-found screen shows; its Book for later
 * reschedules the booking through the date and time pickers. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class DriverNotFoundTest {
    companion object {
        private lateinit var server: StandInPassengerApiServer
        private lateinit var bookings: BookingEndpoints

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = startStandIn()
            bookings = BookingEndpoints(server)
            serveTheQuaysideTrip(server)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = stopStandIn(server)
    }

    @Test
    fun aBookingThatFoundNoDriverOpensTheDriverNotFoundScreen() {
        bookings.expectDriverWait("ASSIGNING_DRIVER_LONG_WAIT")
        val (activity, navController) = bookTheQuaysideTripUntilAssigning()

        val store = (activity.application as BaseApplication).bookingLocalStore
        bookings.driverNotFound((store.getCurrentBooking() as DataResult.Success).data.id!!)
        // The assigning screen asks the server every five seconds of the machine's clock, which until waits for.
        until { navController.currentDestination?.id?.takeIf { it == R.id.nav_graph_ride_tracking_driver_not_found } }
        val screen = activity.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host)!!.childFragmentManager.primaryNavigationFragment as Fragment
        val shown = until { shownBy(activity, screen).takeIf { "No driver found" in it } }
        assertTrue(shown.toString(), "Book for later" in shown)

        // Book for later: the date, then the time, become the booking's, and the ride tracking gives way to the home sheet.
        tap(screen.requireView(), "Book for later")
        val datePicker = until { ShadowDialog.getLatestDialog() as? DatePickerDialog }
        val day = LocalDate.now().plusDays(1)
        datePicker.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val timePicker = until { ShadowDialog.getLatestDialog() as? TimePickerDialog }
        timePicker.updateTime(9, 30)
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { navController.currentDestination?.id?.takeIf { it == R.id.nav_graph_booking_pickup_address } }
        val date = (store.getCurrentBooking() as DataResult.Success).data.date!!
        assertEquals(listOf(day, 9, 30), listOf(date.toLocalDate(), date.hour, date.minute))
    }
}
