/*
 * Robolectric tests on a 360x640dp screen that check how BookingActivity's bottom sheet reacts to
 * its view model and to navigation steps. The first test pushes sheet states and then a reset
 * event into the view model's observable values. After each push it idles the main looper so the
 * activity's observers run, and then it reads the BottomSheetBehavior state. The second test adds
 * fragment destinations to the nav host's graph at run time and checks the sheet container's
 * background after each step.
 */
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
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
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
        // Observer callbacks are posted to the main looper, so without idling here the assertion
        // would still read the previous sheet state.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.state)

        viewModel.bottomSheetState.value = BookingUiState.EXPANDED
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.state)

        // The reset comes as an Event on its own stream rather than as a sheet state, and it must
        // collapse the sheet even though the last state set was EXPANDED.
        viewModel.resetEvents.value = Event(MapEvent.ResetEvent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.state)
    }

    /**
     * SheetStep keeps whatever BaseFragment's canShowBottomSheet returns, and the test expects
     * that to show the sheet; MapStep overrides it to false.
     */
    class SheetStep : BaseFragment<BookingViewModel>(BookingViewModel::class.java)

    class MapStep : BaseFragment<BookingViewModel>(BookingViewModel::class.java) {
        override fun canShowBottomSheet() = false
    }

    @Test
    fun aStepChangeGivesTheSheetItsRoundedBackgroundOnlyWhereTheStepShowsTheSheet() {
        val activity = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        val steps = (activity.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host) as NavHostFragment).navController
        // Each step joins the sheet's booking graph, as its destinations do.
        fun show(step: Class<out Fragment>) {
            // Each call creates a destination with a freshly generated id, so the two steps never
            // collide, and setClassName tells the fragment navigator which class to instantiate.
            val destination = steps.navigatorProvider.getNavigator(FragmentNavigator::class.java).createDestination()
                .apply { id = View.generateViewId(); setClassName(step.name) }
            // NavController only navigates to ids that are in its graph, so the destination has to
            // be added before navigate.
            steps.graph.addDestination(destination)
            steps.navigate(destination.id)
            shadowOf(Looper.getMainLooper()).idle()
        }

        show(SheetStep::class.java)
        assertTrue(activity.binding.bottomSheetContainer.background is MaterialShapeDrawable)

        show(MapStep::class.java)
        // With canShowBottomSheet false, the container's background is removed, not just replaced.
        assertNull(activity.binding.bottomSheetContainer.background)
    }
}
