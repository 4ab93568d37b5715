/*
 * On each navigation destination change, brings the booking activity and its view model in line
 * with the new screen. It enables sheet swiping on every screen except PickupAddressFragment,
 * cancels pending location jobs, sets locate-me visibility and the back banner, and then launches
 * locationStateChanged.
 */
package app.booking3

import androidx.lifecycle.viewModelScope
import banner.BannerIcon
import banner.BannerState
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingNavigation
import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressFragment
import kotlinx.coroutines.launch
import resources.StringResources

internal class NavDestinationChangeListener(private val activity: BookingActivity) : u4.l_2.b_2 {
    override fun a(controller: u4.l_2, destination: u4.x_2) {
        val fragment = activity.currentFragment as? PickupAddressFragment
        activity.bottomSheetBehaviour.swipeEnabled = fragment == null
        val booking3 = activity.getViewModel()
        val navigationChange =
            controller.h().F1 == destination.Z
        // A back banner is shown only if the current fragment asks for a back button and the
        // destination is not a root destination.
        val backVisible =
            activity.currentFragment?.showsBackButton() == true && destination.Z !in BookingNavigation.rootDestinationIds
        // Both jobs are cancelled on every change, but only locateJob is cleared to null.
        booking3.locateMeJob?.cancel()
        booking3.locateJob?.cancel()
        booking3.locateJob = null
        booking3.locateMeVisible.postValue(navigationChange)
        val bannerState = if (backVisible) {
            val backLabel =
                StringResources.getString(booking3, R.string.back_button_label_accessibility)
            // The banner's action is the view model's onBackPressed, labelled for accessibility.
            BannerState(
                BannerIcon(
                    backLabel,
                    R.drawable.ic_arrow_left
                ),
                action = booking3.onBackPressed
            )
        } else {
            // Null is posted when no back button applies.
            null
        }

        booking3.bannerState.postValue(bannerState)
        booking3.viewModelScope.launch {
            booking3.locationStateChanged()
        }
    }
}
