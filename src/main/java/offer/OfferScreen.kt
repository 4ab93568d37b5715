package offer

import a10.Spacer
import a10.dimensionResource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.f
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.r
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import app.offers.FleetModel
import app.offers.OfferCellModel
import app.common.AppHelpers
import app.ui.ActionButton
import app.ui.Banner
import app.ui.EmptyOfferContent
import app.ui.ModelCardDefault
import app.ui.OfferHeader
import app.ui.OfferList
import app.fleet.FleetComposables
import app.fleet.OfferWithDescription
import n0.Divider
import app.payments.methods.PaymentMethodItem
import app.theme.AppDimens
import app.theme.AppTheme
import app.theme.LocalAppColorScheme
import app.deliveryorder.model.ButtonState
import app.payments.methods.ListItemModel
import app.deliveryorder.model.OfferHeaderModel

// ========== Offer screen ==========

@Composable
fun OfferScreen(
    offerViewModel: OfferViewModel,
    onLayout: () -> Unit,
) {
    val classicLoading by AppHelpers.observeWithInitial(offerViewModel.loadingLiveData(), false)
    // Despite its name, this flag decides whether the offer content is shown.
    val phoneLoading by AppHelpers.observeWithInitial(offerViewModel.contentVisibleLiveData(), false)
    // Lists start empty, so nothing is dropped before the first value arrives.
    val offerList by AppHelpers.observeWithInitial(offerViewModel.offerListLiveData(), emptyList())
    val driver by AppHelpers.observe(offerViewModel.driverLiveData())
    val notes by AppHelpers.observeWithInitial(offerViewModel.notesLiveData(), emptyList())
    val payment by AppHelpers.observe(offerViewModel.paymentLiveData())
    val booking by AppHelpers.observe(offerViewModel.bookingLiveData())
    // Placeholder button state with empty text and a no-op click until a price is published.
    val price by AppHelpers.observeWithInitial(
        offerViewModel.priceLiveData(),
        ButtonState("", onClick = {}),
    )

    val contentModifier = Modifier
        .onGloballyPositioned {
            onLayout()
        }

    AppTheme {
        // Loading takes priority, so content is hidden while it is true even if the content flag
        // is set.
        if (classicLoading) {
            Banner(
                contentModifier
                    .padding(vertical = AppDimens.dimen64)
            )
        } else if (phoneLoading) {
            // A null notes value renders nothing at all, neither content nor the empty state.
            notes?.let {
                OfferContent(
                    modifier = contentModifier,
                    offers = offerList,
                    extras = it,
                    header = driver,
                    footer = payment,
                    summary = booking,
                    notice = price,
                )
            }
        } else {
            // Shown when neither flag is set, including the initial false and false state.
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
    header: OfferHeaderModel? = null,
    footer: OfferCellModel? = null,
    summary: PaymentMethodItem? = null,
    notice: ButtonState,
) {
    Column(
        modifier = modifier.padding(bottom = AppDimens.dimen21),
    ) {
        Spacer(Modifier.h(AppDimens.dimen21))

        OfferList(
            modifier = Modifier
                .padding(horizontal = AppDimens.dimen21),
            items = offers,
        )

        Spacer(
            Modifier.h(
                dimensionResource(
                    com.ralvirex.taxibooker.lataxis.newcastle.R.dimen.padding_default
                )
            )
        )

        // The fleet list only appears when there is more than one fleet, so a single fleet shows
        // no divider or list.
        if (extras.size > 1) {
            val slot07 = LocalAppColorScheme.current.getColorSlot07()
            Divider(
                modifier = Modifier
                    .padding(horizontal = AppDimens.dimen21),
                color = slot07,
            )
            FleetComposables.FleetList(
                items = extras,
                modifier = Modifier
                    .padding(vertical = AppDimens.dimen62),
            )
        }

        header?.let {
            OfferHeader(
                data = it,
                modifier = Modifier
                    .padding(horizontal = AppDimens.dimen21),
            )
        }

        footer?.let { item ->
            // The header already separates the list when present.
            if (header == null) {
                val slot07 = LocalAppColorScheme.current.getColorSlot07()
                Divider(
                    modifier = Modifier
                        .padding(horizontal = AppDimens.dimen21),
                    color = slot07,
                )
            }
            OfferWithDescription(
                modifier = Modifier
                    .r()
                    .padding(horizontal = AppDimens.dimen21),
                item = item,
            )
        }

        // The summary always gets its own divider, whether or not header or footer exist.
        summary?.let {
            val slot07 = LocalAppColorScheme.current.getColorSlot07()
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

        Spacer(
            Modifier.h(
                dimensionResource(
                    com.ralvirex.taxibooker.lataxis.newcastle.R.dimen.padding_xsmall
                )
            )
        )

        // Always enabled, so any disabled behaviour has to come from the state passed in.
        ActionButton(
            state = notice,
            modifier = Modifier
                .f(1f)
                .padding(horizontal = AppDimens.dimen21),
            isEnabled = true,
        )
    }
}
