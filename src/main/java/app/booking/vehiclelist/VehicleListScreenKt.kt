/*
 * Renders the vehicle offer screen with Compose from LiveData held by VehicleListViewModel.
 * VehicleListScreen draws the toolbar, then either a full loading screen or Offers, depending on
 * the screen-level isLoading flag. Offers watches a second loading flag that only governs the
 * current-offer slot. Below that slot it shows a scrolling list of the other offers and a confirm
 * button pinned underneath. CurrentOfferCard displays the model that addCurrentOffer posts to
 * offerItemsLiveData and adds surge styling when that offer is flagged.
 */
package app.booking.vehiclelist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import app.fleet.OfferCard
import app.fleet.OfferCell
import app.offers.OfferCellModel
import app.theme.AppDimens
import app.theme.AppTheme
import app.theme.LocalAppColors
import app.theme.appColors
import app.theme.appShapes
import app.theme.appTypography
import app.ui.LoadingIndicator
import app.ui.LoadingScreen
import app.ui.OfferCellColors
import app.ui.OfferConfirmButton
import app.ui.Toolbar
import app.ui.action.IconActionModel
import app.ui.model.OfferConfirmState
import app.deliveryorder.model.ToolbarModel
import app.ui.text.toTextModel
import com.ralvirex.taxibooker.lataxis.newcastle.R

@Composable
fun VehicleListScreen(viewModel: VehicleListViewModel) {
    // observeAsState without an initial value yields null until the LiveData first emits, which is
    // why the when below has a null branch.
    val isLoading by viewModel.isLoading.observeAsState()

    AppTheme {
        Column {
            Spacer(Modifier.height(AppDimens.spacingMedium))
            Toolbar(
                ToolbarModel(
                    title = stringResource(R.string.offers_screen_title).toTextModel(),
                    navigationAction = IconActionModel(
                        iconRes = R.drawable.ic_arrow_left,
                        onClick = { viewModel.onBackClicked() }
                    )
                )
            )
            // While isLoading is still null, only the spacer and toolbar are drawn.
            when (isLoading) {
                false -> Offers(
                    viewModel.offerItemsLiveData,
                    viewModel.offersLiveData,
                    viewModel.isLoadingLiveData,
                    viewModel.offerConfirmLiveData
                )
                true -> LoadingScreen()
                null -> {}
            }
        }
    }
}

/**
 * Lays out the current-offer slot, the offer list and the confirm button, each fed by its own
 * LiveData.
 */
@Composable
fun Offers(
    currentOfferLiveData: LiveData<OfferCellModel>,
    offersLiveData: LiveData<List<OfferCellModel>>,
    isLoadingLiveData: LiveData<Boolean>,
    offerConfirmLiveData: LiveData<OfferConfirmState>
) {
    val offers by offersLiveData.observeAsState()
    // This flag is separate from viewModel.isLoading and swaps only the current-offer card for an
    // inline indicator. The list and button stay on screen.
    val isLoading by isLoadingLiveData.observeAsState()

    Column(modifier = Modifier.padding(vertical = AppDimens.margin)) {
        // Before this flag emits, the current-offer slot stays empty: no indicator and no card.
        when (isLoading) {
            true -> LoadingIndicator(
                Modifier
                    .padding(vertical = dimensionResource(R.dimen.padding_xsmall))
                    .align(Alignment.CenterHorizontally)
            )
            false -> CurrentOfferCard(currentOfferLiveData)
            null -> {}
        }

        Spacer(Modifier.height(dimensionResource(R.dimen.padding_xxsmall)))

        // The offer list takes the remaining height and scrolls, keeping the confirm button visible
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            // A null list draws nothing. Each offer is followed by a divider, including the last
            // one.
            offers?.forEach { offer ->
                OfferCell(
                    modifier = Modifier.padding(horizontal = AppDimens.margin),
                    offer = offer
                )

                val dividerColor = LocalAppColors.current.divider
                Divider(
                    modifier = Modifier.padding(horizontal = AppDimens.margin),
                    color = dividerColor
                )
            }
        }

        // Placed after the weighted column, so the button always keeps its space at the bottom
        // however long the list grows.
        OfferConfirmButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppDimens.margin),
            offerConfirmLiveData = offerConfirmLiveData
        )
    }
}

@Composable
private fun CurrentOfferCard(currentOfferLiveData: LiveData<OfferCellModel>) {
    // No card is drawn until a model has been posted, so a lookup that finds no matching offer
    // leaves this slot empty.
    val currentOffer = currentOfferLiveData.observeAsState().value
    if (currentOffer != null) {
        Column(
            modifier = Modifier
                .padding(horizontal = AppDimens.margin)
                .background(appColors().cardBackground, appShapes().card)
        ) {
            // The card is given isSurgeFare = false. Surge is signalled instead by the border
            // width here and by the message below.
            OfferCard(
                modifier = Modifier.padding(end = 16.dp),
                offer = currentOffer.copy(isSurgeFare = false),
                colors = OfferCellColors(Color.Transparent, appColors().accent),
                borderWidth = if (currentOffer.isSurgeFare) AppDimens.selectedBorderWidth else null
            )

            // The surge booking-fee message is limited to one line and ellipsized if it is too
            // long.
            if (currentOffer.isSurgeFare) {
                Text(
                    text = stringResource(R.string.booking_screen_booking_fee_message),
                    modifier = Modifier.padding(
                        start = AppDimens.spacingMedium,
                        end = AppDimens.spacingMedium,
                        bottom = AppDimens.spacingSmall
                    ),
                    color = appColors().accent,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = appTypography().caption
                )
            }
        }
    }
}
