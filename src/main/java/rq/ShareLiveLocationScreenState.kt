/*
 * Holds string resource ids for the two share-location button labels; the dialog may replace the
 * first at launch.
 */
package rq

import androidx.annotation.StringRes
import com.ralvirex.taxibooker.lataxis.newcastle.R

data class ShareLiveLocationScreenState(
    @StringRes val shareLocationButtonText: Int = R.string.ride_tracking_location_sharing_screen_share_location_button,
    @StringRes val dontShareLocationButtonText: Int = R.string.ride_tracking_location_sharing_screen_stop_sharing_location_button
)
