package app.booking3

import android.os.Looper
import app.network.Event
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import presentation.BookingUiState

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class BookingSheetTest {
    @Test
    fun theSheetFollowsTheBookingStateAndAResetCollapsesIt() {
        val activity = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        val viewModel = BookingActivity.viewModelFor(activity)
        val sheet = activity.bottomSheetBehaviour

        viewModel.bottomSheetState.value = BookingUiState.HIDDEN
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.state)

        viewModel.bottomSheetState.value = BookingUiState.EXPANDED
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.state)

        viewModel.resetEvents.value = Event(MapEvent.ResetEvent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.state)
    }
}
