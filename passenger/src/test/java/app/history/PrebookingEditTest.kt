package app.history

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.network.NetworkCaller
import com.ralvirex.stubs.passenger.BookingEndpoints
import com.ralvirex.stubs.passenger.FavouriteEndpoints
import com.ralvirex.stubs.passenger.PlaceEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import org.robolectric.shadows.ShadowDialog
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.click
import support.clickable
import support.nodes
import support.texts
import support.until

/** An upcoming booking's details edit it: the pickup, date and flight changed and saved are the server's, a destination chosen is its (a class of its own: one Compose screen test a JVM). */
@RunWith(RobolectricTestRunner::class)
class PrebookingEditTest {
    companion object {
        private lateinit var server: StandInPassengerApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StandInPassengerApiServer()
            System.setProperty(NetworkCaller.BASE_URL_SETTING, server.baseUrl())
            val places = PlaceEndpoints(server)
            places.addPlace("grey-street", "1 Grey Street", 54.9702, -1.6102)
            places.addPlace("quayside", "2 Quayside", 54.9690, -1.6040)
            FavouriteEndpoints(server)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.close()
    }

    private val bookings = BookingEndpoints(server)

    @Test
    fun editingAnUpcomingBookingsPickupAndDateChangesThemOnTheServer() {
        val id = placeForLater(server, "7 Dean Street", ZonedDateTime.now().plusDays(3))
        // The edit shows the booking; a tap on its pickup opens the pickup's search, whose place goes back to the edit.
        val root = openTheEdit("7 Dean Street")
        click(root, "7 Dean Street")
        until { nodes(root).firstOrNull { it.config.getOrNull(SemanticsProperties.EditableText) != null } }
            .config[SemanticsActions.SetText].action!!(AnnotatedString("grey"))
        until { texts(root).takeIf { it.contains("1 Grey Street") } }
        click(root, "1 Grey Street")
        until { texts(root).takeIf { it.containsAll(listOf("Edit ride", "1 Grey Street")) } }
        // Its destination's search likewise: the place chosen is the edit's destination.
        click(root, "Generic header destination")
        until { nodes(root).firstOrNull { it.config.getOrNull(SemanticsProperties.EditableText) != null } }
            .config[SemanticsActions.SetText].action!!(AnnotatedString("quay"))
        until { texts(root).takeIf { it.contains("2 Quayside") } }
        click(root, "2 Quayside")
        until { texts(root).takeIf { it.containsAll(listOf("Edit ride", "1 Grey Street", "2 Quayside")) } }

        // Its date opens the date and time sheet: the day picked and confirmed is the booking's, back on the edit.
        click(root, "Date and time")
        val sheet = until { (ShadowDialog.getLatestDialog() as? BottomSheetDialog)?.window?.decorView?.takeIf { "Confirm" in texts(it) } }
        nodes(sheet).first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!()
        val day = LocalDate.now().plusDays(5)
        val picker = until { ShadowDialog.getLatestDialog() as? DatePickerDialog }
        picker.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { texts(sheet).takeIf { DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).format(day) in it } }
        click(sheet, "Confirm")
        until { texts(root).takeIf { it.containsAll(listOf("Edit ride", "Save")) && !sheet.isAttachedToWindow } }

        // Its flight opens the flight tracker: the flight saved is the booking's, back on the edit.
        click(root, "Flight number")
        val tracker = until { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.takeIf { "Airline" in texts(it) } }
        val fields = until { nodes(tracker).filter { it.config.getOrNull(SemanticsProperties.EditableText) != null }.takeIf { it.size == 3 } }
        fields[0].config[SemanticsActions.SetText].action!!(AnnotatedString("British Airways"))
        fields[1].config[SemanticsActions.SetText].action!!(AnnotatedString("BA1326"))
        until { clickable(tracker, "Save").takeIf { SemanticsProperties.Disabled !in it.config } }.config[SemanticsActions.OnClick].action!!()
        until { texts(root).takeIf { "BA1326" in it && !tracker.isAttachedToWindow } }

        // Save sends the change to the server (its request, then its confirmation), then the details show again.
        click(root, "Save")
        until { (bookings.booking(id)!!["pickup"] as Map<*, *>)["address"].takeIf { it == "1 Grey Street" } }
        assertEquals(day, ZonedDateTime.parse(bookings.booking(id)!!["pickupTime"] as String).toLocalDate())
        assertEquals("BA1326", (bookings.booking(id)!!["flight"] as Map<*, *>)["flightNumber"])
        until { texts(root).takeIf { it.containsAll(listOf("Upcoming ride", "1 Grey Street")) } }
    }
}

/** From the start, the history's upcoming [pickup], its details and their edit; gives the history's screen. */
internal fun openTheEdit(pickup: String): View {
    val root = openHistory()
    until { texts(root).takeIf { it.contains(pickup) } }
    click(root, pickup)
    until { texts(root).takeIf { it.contains("Edit") } }
    click(root, "Edit")
    until { texts(root).takeIf { it.containsAll(listOf("Edit ride", pickup)) } }
    return root
}
