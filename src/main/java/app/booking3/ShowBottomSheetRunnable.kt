package app.booking3

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.belronex.passengerapp.presentation.base.VisibilityProvider
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity.Companion.viewModelFor
import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressFragment

/**
     * Updates the peek height of the bottom sheet to fit the size of the fragment's root view
     * (plus the pickup header for [PickupAddressFragment]), collapses the sheet and notifies the
     * view model.
     */
    class ShowBottomSheetRunnable(
        private val activity: BookingActivity,
        private val fragment: VisibilityProvider,
        private val view: View
    ) : Runnable {
        override fun run() {
            // Meant to run after layout, since measuredHeight is 0 before the view has been
            // measured.
            activity.bottomSheetBehaviour.peekHeight =
                when (fragment) {
                    is PickupAddressFragment -> {
                        view.measuredHeight + activity.binding.pickupHeader.measuredHeight
                    }
                    else -> {
                        view.measuredHeight
                    }
                }
            // The state is set after peekHeight so the sheet collapses to the new height.
            activity.bottomSheetBehaviour.state = BottomSheetBehavior.STATE_COLLAPSED

            activity.viewModelFor().onBottomSheetResized()
        }
    }
