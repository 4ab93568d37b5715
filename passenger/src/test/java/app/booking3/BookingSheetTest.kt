package app.booking3

import android.os.Looper
import app.network.Event
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.belronex.passengerapp.presentation.base.BaseFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.shape.MaterialShapeDrawable
import com.ralvirex.taxibooker.lataxis.newcastle.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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

    class Step(private val showsSheet: Boolean) : BaseFragment<BookingViewModel>(BookingViewModel::class.java) {
        override fun canShowBottomSheet() = showsSheet
    }

    @Test
    fun aStepChangeGivesTheSheetItsRoundedBackgroundOnlyWhereTheStepShowsTheSheet() {
        val activity = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        val steps = activity.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host)!!.childFragmentManager
        fun show(step: Step) {
            steps.beginTransaction().add(step, null).setPrimaryNavigationFragment(step).addToBackStack(null).commit()
            shadowOf(Looper.getMainLooper()).idle()
        }

        show(Step(showsSheet = true))
        assertTrue(activity.binding.bottomSheetContainer.background is MaterialShapeDrawable)

        show(Step(showsSheet = false))
        assertNull(activity.binding.bottomSheetContainer.background)
    }
}
