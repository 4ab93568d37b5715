/*
 * Draws the offer step with Compose. OfferScreen reads the view model's LiveData as state and
 * picks one of three layouts. OfferContent stacks the offer list, an optional fleet list, a
 * banner, an offer row, a payment card and a primary button in one column. Every layout shares one
 * modifier whose positioning callback reports back to the caller. Each LiveData change recomposes
 * the screen, so the view model alone decides what is shown.
 */
package offer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import app.offers.FleetModel
import app.offers.OfferCellModel
import app.ui.Banner
import app.ui.EmptyOfferContent
import app.ui.ModelCardDefault
import app.ui.OfferHeader
import app.ui.OfferList
import app.fleet.FleetList
import app.fleet.OfferWithDescription
import androidx.compose.material.Divider
import app.ui.PrimaryButton
import components.BannerState
import app.payments.methods.PaymentMethodItem
import app.theme.AppDimens
import app.theme.AppTheme
import app.theme.LocalAppColorScheme
import app.deliveryorder.model.ButtonState
import app.payments.methods.ListItemModel

// ========== Offer screen ==========

@Composable
fun OfferScreen(
    offerViewModel: OfferViewModel,
    onLayout: () -> Unit,
) {
    // The screen state: 2 loading, 0 loaded (the view model's visibility flags).
    val classicLoading by offerViewModel.stateTwoVisible.observeAsState(false)
    val phoneLoading by offerViewModel.stateZeroVisible.observeAsState(false)
    val offerList by offerViewModel.options.observeAsState(emptyList())
    val driver by offerViewModel.dialogState.observeAsState()
    val notes by offerViewModel.fleetItems.observeAsState(emptyList())
    val payment by offerViewModel.offerListItem.observeAsState()
    val booking by offerViewModel.paymentState.observeAsState()
    // Until headerState emits, the button gets an empty label and a click handler that does
    // nothing.
    val price by offerViewModel.headerState.observeAsState(
        ButtonState("", onClick = {}),
    )

    // This modifier goes to whichever branch is drawn, so onLayout fires in the loading, loaded
    // and empty states alike.
    val contentModifier = Modifier
        .onGloballyPositioned {
            // Runs each time the content's global position may have changed, so onLayout can be
            // called many times over the screen's life.
            onLayout()
        }

    AppTheme {
        // The order of checks matters: if both flags are true, the banner wins over the offer
        // content, and if neither is true, the empty content shows.
        if (classicLoading) {
            Banner(
                contentModifier
                    .padding(vertical = AppDimens.dimen64)
            )
        } else if (phoneLoading) {
            notes?.let {
                OfferContent(
                    modifier = contentModifier,
                    offers = offerList,
                    extras = it,
                    header = driver,
                    footer = payment,
                    summary = booking,
                    notice = price ?: ButtonState("", onClick = {}),
                )
            }
        } else {
            EmptyOfferContent(contentModifier)
        }
    }
}

// ========== Content ==========

@Composable
fun OfferContent(
    modifier: Modifier = Modifier,
    offers: List<ListItemModel>,
    extras: List<FleetModel>,
    header: BannerState? = null,
    footer: OfferCellModel? = null,
    summary: PaymentMethodItem? = null,
    notice: ButtonState,
) {
    // The bottom padding matches the top spacer, since both use dimen21, so the column is framed
    // evenly.
    Column(
        modifier = modifier.padding(bottom = AppDimens.dimen21),
    ) {
        Spacer(Modifier.height(AppDimens.dimen21))

        OfferList(
            modifier = Modifier
                .padding(horizontal = AppDimens.dimen21),
            items = offers,
        )

        Spacer(
            Modifier.height(
                dimensionResource(
                    com.ralvirex.taxibooker.lataxis.newcastle.R.dimen.padding_default
                )
            )
        )

        // Fleets are shown as a choice only when there are at least two: with one fleet no divider
        // or fleet list is drawn, and with two, both are.
        if (extras.size > 1) {
            val slot07 = LocalAppColorScheme.current.getColorSlot07
            Divider(
                modifier = Modifier
                    .padding(horizontal = AppDimens.dimen21),
                color = slot07,
            )
            FleetList(
                fleets = extras,
                modifier = Modifier
                    .padding(vertical = AppDimens.dimen62),
            )
        }

        // The banner has horizontal padding only, so it sits directly under whatever came before
        // it.
        header?.let {
            OfferHeader(
                data = it,
                modifier = Modifier
                    .padding(horizontal = AppDimens.dimen21),
            )
        }

        // With both header and footer set, the footer follows the header with no line; with only a
        // footer, a line is drawn first.
        footer?.let { item ->
            // The header already separates the list when present.
            if (header == null) {
                val slot07 = LocalAppColorScheme.current.getColorSlot07
                Divider(
                    modifier = Modifier
                        .padding(horizontal = AppDimens.dimen21),
                    color = slot07,
                )
            }
            OfferWithDescription(
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(horizontal = AppDimens.dimen21),
                model = item,
            )
        }

        // Unlike the footer, the payment card always gets its own divider, whether or not a header
        // or footer came before it.
        summary?.let {
            val slot07 = LocalAppColorScheme.current.getColorSlot07
            Divider(
                modifier = Modifier
                    .padding(horizontal = AppDimens.dimen21),
                color = slot07,
            )
            ModelCardDefault(
                model = it,
                modifier = Modifier
                    .padding(horizontal = AppDimens.dimen21),
            )
        }

        // A small gap keeps the button from touching the card or row above it.
        Spacer(
            Modifier.height(
                dimensionResource(
                    com.ralvirex.taxibooker.lataxis.newcastle.R.dimen.padding_xsmall
                )
            )
        )

        // Whether it can be pressed comes from the state passed in.
        PrimaryButton(
            buttonState = notice,
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(horizontal = AppDimens.dimen21),
        )
    }
}
