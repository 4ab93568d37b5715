/*
 * Turns a dialog effect into a warning banner for the pickup screen and posts it to the view
 * model's ratingLiveData. Each of the five handled effect types picks fixed title and description
 * strings. RetryEffect, DismissEffect and BackEffect also attach a tap action and a chevron, and
 * only ConfirmEffect records an analytics event. Any other effect takes its banner from
 * ResolveOtherBannersCoroutine instead.
 */
package app.pickup

import androidx.lifecycle.viewModelScope
import app.analytics.events.CurrentLocationWarningShown
import app.deliveryorder.model.BannerState
import app.deliveryorder.model.BannerStyle
import app.dialog2.DialogEffect
import app.resources.string
import app.ui.components.CellModel
import app.ui.components.IconModel
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.passengerapp.presentation.base.trackAsync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun CurrentLocationEventSuspend(
    event: DialogEffect, viewModel: PickupViewModel
) {
    val bannerState = if (event is DialogEffect.ConfirmEffect) {
        // Tracking happens only for ConfirmEffect, before its banner is built; no other branch
        // sends analytics.
        viewModel.trackAsync(viewModel.tracker, CurrentLocationWarningShown)

        BannerState(
            CellModel(
                title = viewModel.string(R.string.coverage_pickup_message_title),
                description = viewModel.string(R.string.coverage_pickup_message_description),
            ),
            BannerStyle.Warning
        )
    } else if (event is DialogEffect.RetryEffect) {
        BannerState(
            CellModel(
                title = viewModel.string(R.string.pickup_screen_locationError_title),
                description = viewModel.string(R.string.pickup_screen_locationError_description),
                action = {
                    viewModel.viewModelScope.launch(Dispatchers.Default) { viewModel.onLocationDisabled() }
                },
                end = IconModel(icon = R.drawable.ic_chevron_right)
            ),
            BannerStyle.Warning
        )
    } else if (event is DialogEffect.DismissEffect) {
        BannerState(
            CellModel(
                title = viewModel.string(R.string.pickup_screen_preciselocationError_title),
                description = viewModel.string(R.string.pickup_screen_preciselocationError_description),
                action = viewModel.onRetryAction,
                end = IconModel(icon = R.drawable.ic_chevron_right)
            ),
            BannerStyle.Warning
        )
    } else if (event is DialogEffect.BackEffect) {
        // Same title and description as RetryEffect, but the tap runs the shared onRetryAction
        // instead of onLocationDisabled.
        BannerState(
            CellModel(
                title = viewModel.string(R.string.pickup_screen_locationError_title),
                description = viewModel.string(R.string.pickup_screen_locationError_description),
                action = viewModel.onRetryAction,
                end = IconModel(icon = R.drawable.ic_chevron_right)
            ),
            BannerStyle.Warning
        )
    } else if (event is DialogEffect.CloseEffect) {
        BannerState(
            CellModel(
                title = viewModel.string(R.string.generic_gpsError_title),
                description = viewModel.string(R.string.generic_gpsError_description)
            ),
            BannerStyle.Warning
        )
    } else {
        // No location problem: the remaining banners decide what is shown
        withContext(Dispatchers.Default) { app.pickup.ResolveOtherBannersCoroutine() }
    }
    // postValue hands the value to the main thread, so it is valid even after the fallback ran on
    // Dispatchers.Default; if several values are posted before that happens, observers get only
    // the last.
    viewModel.ratingLiveData.postValue(bannerState)
}
