/*
 * On every back stack change, stops the keyboard from resizing the window, clears the activity's
 * stops and queues a BottomSheetRunnable that restyles the sheet background.
 */
package app.booking3

import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity

internal class BackStackListener(private val activity: BookingActivity): androidx.fragment.app.FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
        activity.window.setSoftInputMode(48) // SOFT_INPUT_ADJUST_NOTHING
        activity.setStops(null)
        activity.runOnUiThread(
            BottomSheetRunnable(
                activity = activity,
                action = 1
            )
        )
    }
}
