package app.zalvobex

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.AppDimens
import app.ride.ui.BottomSheetDialog

@Composable
internal fun ZalvoBexScreen(viewModel: ZalvoBexViewModel)
{
    // The collected state drives recomposition, so every field read below reflects the latest
    // emission.
    val uiState by viewModel.uiStateFlow.collectAsState()
    // Sheet visibility is local, remembered state. It is not kept in the view model, so it
    // survives recomposition but not the loss of this composition.
    val showBottomSheet = remember { mutableStateOf(false) }
    if (showBottomSheet.value) {
        // Both the progress content and the success content open this same sheet; only the dismiss
        // callback closes it again.
        // Its cancel asks the view model to confirm the cancel; its call has no call screen to open yet
        // (nav_graph_ride_tracking_call has no class), and no driver to call while one is being assigned.
        showDriverSheet(
            uiState.bookingId,
            uiState.bookingsDetailsModel,
            uiState.paymentDetailList,
            uiState.howFeesWorkExplanation,
            { viewModel.showCancelDialog() },
            {},
            { showBottomSheet.value = false },
        )
    }
    Surface(
        modifier = Modifier
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(MaterialTheme.colors.background)
            .padding(AppDimens.dimen01),
    ) {
        // Any screen type other than Loading or Success draws nothing inside the surface. The
        // location-sharing prompt can still appear.
        when (uiState.screenType) {
            ScreenType.SHORT_WAIT_SCREEN -> {
                ZalvoBexContent(
                    uiState.waitingScreenTitle,
                    uiState.message,
                    uiState.numberOfSegments,
                    uiState.animatedProgressSegment,
                    uiState.bookingDetailsAvailable,
                    { showBottomSheet.value = true },
                )
            }

            ScreenType.LONG_WAIT_SCREEN -> {
                ZalvoBexContent(
                    title = uiState.waitingScreenTitle,
                    headerSubTitle = uiState.bookingsDetailsModel?.booking?.summary,
                    pickUp = uiState.bookingsDetailsModel?.booking?.pickupAddress,
                    destination = uiState.bookingsDetailsModel?.booking?.destinationAddress,
                    showTripDetailsButton = uiState.bookingDetailsAvailable,
                    onTripDetailsClick = { showBottomSheet.value = true }
                )
            }

            else -> {}
        }
        // Location sharing prompt shown over the assigning screen
        if (uiState.showLiveLocationSharingScreen) {
            // Dismiss requests are ignored, so the prompt stays until one of the two actions sets
            // live location sharing and the state turns the flag off.
            BottomSheetDialog(
                setShowDialog = {},
                content = {
                    LocationSharingScreen(
                        allowShareLocationOnClick = { viewModel.setLiveLocationSharing(true) },
                        denyShareLocationOnClick = { viewModel.setLiveLocationSharing(false) }
                    )
                },
            )
        }
    }
}
