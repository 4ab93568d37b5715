/*
 * Shows a bottom sheet that asks whether to share live location. On first composition it reads the
 * stored preference's ordinal and picks the allow button's label in the view model's state flow.
 * The composable collects that flow, so the label updates once the effect runs. Each button stores
 * its preference, tracks an analytics event and closes the dialog through setShowDialog.
 * ShareLiveLocationSheet only lays out the texts and callbacks it is given.
 */
package rq

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.passengerapp.presentation.base.trackAsync
import com.belronex.passengerapp.presentation.screens.menu.shareLiveLocation.ShareLiveLocationScreenViewModel
import app.ride.ui.BottomSheetDialog
import kotlinx.coroutines.flow.update
import tk.ShareLocationPreference
import app.zalvobex.LocationSharingScreen
import app.analytics.events.ShareLocationAllowedEvent
import app.analytics.events.ShareLocationDeniedEvent

@Composable
fun ShareLiveLocationDialogScreen(setShowDialog: (Boolean) -> Unit) {
    val viewModel = viewModel<ShareLiveLocationScreenViewModel>()
    val screenState by viewModel.screenState.collectAsState()

    // The constant key makes this run once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(true) {
        when (viewModel.locationSharing.get().ordinal) {
            // location is already being shared
            1 -> {
                viewModel.screenState.update {
                    it.copy(shareLocationButtonText = R.string.live_location_sharing_screen_keep_sharing_location_button)
                }
            }
            // Any ordinal other than 0, 1 or 2 matches no branch and keeps the default label from
            // the state.
            0, 2 -> {
                viewModel.screenState.update {
                    it.copy(shareLocationButtonText = R.string.ride_tracking_location_sharing_screen_share_location_button)
                }
            }
        }
    }
    // The trailing Unit makes the lambda's type () -> Unit, which the sheet's callback parameters
    // require.
    val onShareLocation = {
        viewModel.locationSharing.update(ShareLocationPreference.SHARE_LIVE_LOCATION)
        viewModel.trackAsync(viewModel.trackAnalytics, ShareLocationAllowedEvent)
        setShowDialog(false)
        Unit
    }

    val onDoNotShareLocation = {
        viewModel.locationSharing.update(ShareLocationPreference.DO_NOT_SHARE_LIVE_LOCATION)
        viewModel.trackAsync(viewModel.trackAnalytics, ShareLocationDeniedEvent)
        setShowDialog(false)
        Unit
    }

    // setShowDialog is passed through so that dismissing the sheet itself also hides the dialog.
    ShareLiveLocationSheet(
        shareLocationText = stringResource(screenState.shareLocationButtonText),
        dontShareLocationText = stringResource(screenState.dontShareLocationButtonText),
        setShowDialog,
        onShareLocation,
        onDoNotShareLocation
    )
}

@Composable
fun ShareLiveLocationSheet(
    shareLocationText: String,
    dontShareLocationText: String,
    setShowDialog: (Boolean) -> Unit,
    onShareLocation: () -> Unit,
    onDoNotShareLocation: () -> Unit,
) {
    BottomSheetDialog(setShowDialog) {
        LocationSharingScreen(
            allowShareLocationOnClick = onShareLocation,
            denyShareLocationOnClick = onDoNotShareLocation,
            allowText = shareLocationText,
            denyText = dontShareLocationText
        )
    }
}
