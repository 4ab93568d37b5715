/*
 * Builds the edit-prebooking screen in Jetpack Compose. EditPrebookingScreen turns each of the
 * view model's LiveData streams into Compose state and passes the plain values down to
 * ScreenScaffold, so everything below it depends only on its parameters. ScreenScaffold places
 * BookingSummary and the two action buttons inside ToolbarScaffold, and adds a back handler only
 * when one is supplied. BookingSummary is a single scrolling column, and most of its blocks appear
 * only when their value is non-null. The payment block keeps its own expanded flag, and the banner
 * scrolls the column to the bottom once for each distinct text.
 */
package app.booking6

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.common.cardDisplayLabel
import app.deliveryorder.model.AddressInputFieldModel
import app.deliveryorder.model.AddressSectionModel
import app.deliveryorder.model.ButtonState
import app.deliveryorder.model.DateInfoModel
import app.deliveryorder.model.ToolbarModel
import app.fleet.PlainOffer
import app.flights.FlightDetailsModel
import app.offers.OfferCellModel
import app.payments.methods.ListItemModel
import app.payments.methods.PaymentMethodItem
import app.payments.ui.PaymentMethodPicker
import app.payments.ui.paymentIconRes
import app.theme.AppDimens
import app.theme.AppShapes
import app.theme.AppTheme
import app.ui.ActionButton
import app.ui.AddressInputField
import app.ui.DateInfoCard
import app.ui.FlightDetails
import app.ui.RenderModel
import app.ui.TextActionButton
import app.ui.ToolbarScaffold
import app.ui.components.CellModel
import app.ui.components.IconModel
import com.ralvirex.taxibooker.lataxis.newcastle.R
import kotlinx.coroutines.launch

/**
 * Each observeAsState call recomposes the screen whenever its LiveData emits, and the initial
 * values given here are used until the first emission.
 */
@Composable
fun EditPrebookingScreen(
    viewModel: EditPrebookingViewModel,
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
) {
    // The three visibility flags start as false and reach ToolbarScaffold unchanged.
    val isLoadingFirst by viewModel.stateZeroVisible.observeAsState(false)

    val isSaveVisible by viewModel.stateTwoVisible.observeAsState(false)

    val isLoadingSecond by viewModel.stateOneVisible.observeAsState(false)

    val toolbarState by viewModel.toolbarState.observeAsState(ToolbarModel())

    // paymentMethod, dateInfo, vehicleOffer and bannerText have no initial value, so they stay
    // null until their LiveData emits, and the matching summary blocks stay hidden until then.
    val paymentMethod by viewModel.paymentMethod.observeAsState()

    val dateInfo by viewModel.dateInfo.observeAsState()

    val pickupAddress by viewModel.pickupAddress.observeAsState(AddressInputFieldModel())

    val sections by viewModel.sections.observeAsState(emptyList())

    // Unlike the other optional blocks, flightInfo starts as a non-null empty FlightDetailsModel,
    // so the flight section is drawn even before the first emission.
    val flightInfo by viewModel.flightInfoState.observeAsState(FlightDetailsModel())

    val vehicleOffer by viewModel.vehicleOfferState.observeAsState()

    val bannerText by viewModel.bannerState.observeAsState()

    // Before the first emission, both buttons get an empty title and a click handler that does
    // nothing.
    val startAction by viewModel.startAction.observeAsState(ButtonState(title = "", onClick = {}))

    val saveAction by viewModel.saveAction.observeAsState(ButtonState(title = "", onClick = {}))

    AppTheme {
        // viewModel::onPaymentMethodSelected is passed as a bound reference, so picker selections
        // reach the view model while the composables below never hold the view model itself.
        ScreenScaffold(
            modifier = modifier,
            onBack = onBack,
            isLoadingFirst = isLoadingFirst,
            isSaveVisible = isSaveVisible,
            isLoadingSecond = isLoadingSecond,
            toolbarState = toolbarState,
            paymentMethod = paymentMethod,
            dateInfo = dateInfo,
            pickupAddress = pickupAddress,
            sections = sections,
            flightInfo = flightInfo,
            vehicleOffer = vehicleOffer,
            bannerText = bannerText,
            startAction = startAction,
            saveAction = saveAction,
            onPaymentMethodSelected = viewModel::onPaymentMethodSelected,
        )
    }
}

/**
 * Takes every value as a parameter and reads no view model, so it can be driven with fixed data.
 */
@Composable
fun ScreenScaffold(
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
    isLoadingFirst: Boolean,
    isSaveVisible: Boolean,
    isLoadingSecond: Boolean,
    toolbarState: ToolbarModel,
    paymentMethod: PaymentMethodItem?,
    dateInfo: DateInfoModel?,
    pickupAddress: AddressInputFieldModel,
    sections: List<AddressSectionModel>,
    flightInfo: FlightDetailsModel?,
    vehicleOffer: OfferCellModel?,
    bannerText: String?,
    startAction: ButtonState,
    saveAction: ButtonState,
    onPaymentMethodSelected: (PaymentMethodItem) -> Unit,
) {
    // The first five arguments are positional, so their order has to match ToolbarScaffold's
    // parameter list; the trailing lambda supplies the body.
    ToolbarScaffold(
        modifier,
        isLoadingFirst,
        isSaveVisible,
        isLoadingSecond,
        toolbarState,
    ) {
        BookingSummary(
            paymentMethod = paymentMethod,
            dateInfo = dateInfo,
            pickupAddress = pickupAddress,
            sections = sections,
            flightInfo = flightInfo,
            vehicleOffer = vehicleOffer,
            bannerText = bannerText,
            onPaymentMethodSelected = onPaymentMethodSelected,
        )
        // The view model's saveAction arrives here as AddressFields' endAction.
        AddressFields(
            startAction = startAction,
            endAction = saveAction,
        )
    }
    // BackHandler is added only when onBack is non-null; otherwise back presses get the default
    // handling.
    onBack?.let { BackHandler(onBack = it) }
}

/**
 * Draws two full-width buttons in a column, separated by AppDimens.spacingLarge.
 */
@Composable
fun AddressFields(
    modifier: Modifier = Modifier,
    startAction: ButtonState,
    endAction: ButtonState,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppDimens.spacingLarge),
    ) {
        // startAction uses the accent colour for both its content and its border.
        ActionButton(
            modifier = Modifier.fillMaxWidth(),
            state = startAction,
            contentColor = AppTheme.colors.accent,
            borderColor = AppTheme.colors.accent,
        )
        // endAction goes to TextActionButton with no colour overrides.
        TextActionButton(
            modifier = Modifier.fillMaxWidth(),
            state = endAction,
        )
    }
}

/**
 * Blocks appear in this order: pickup address, one field per section, flight details, payment
 * method, date, vehicle type and banner. Every block after the section fields is drawn only when
 * its value is non-null.
 */
@Composable
fun BookingSummary(
    modifier: Modifier = Modifier,
    paymentMethod: PaymentMethodItem?,
    dateInfo: DateInfoModel?,
    pickupAddress: AddressInputFieldModel,
    sections: List<AddressSectionModel>,
    flightInfo: FlightDetailsModel?,
    vehicleOffer: OfferCellModel?,
    bannerText: String?,
    onPaymentMethodSelected: (PaymentMethodItem) -> Unit,
) {
    // Both are remembered so they persist across recompositions; the banner block launches its
    // scroll in this scope against this scroll state.
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    // The current Context is captured for cardDisplayLabel when it labels the payment card.
    val context = LocalContext.current

    Column(modifier = modifier.verticalScroll(scrollState)) {
        AddressInputField(
            Modifier.padding(bottom = AppDimens.spacingLarge),
            true,
            pickupAddress,
        )
        // Each section adds one more input field, in list order, together with its trailing
        // content; an empty list adds none.
        for (section in sections) {
            AddressInputField(
                Modifier.padding(bottom = AppDimens.spacingLarge),
                true,
                section.inputField,
                section.trailing,
            )
        }

        // Kotlin's uppercase() without a locale uses the invariant locale, so the headers ignore
        // device-specific casing rules.
        if (flightInfo != null) {
            Text(
                text = stringResource(R.string.generic_header_flight_details).uppercase(),
                modifier = Modifier.padding(bottom = AppDimens.spacingMedium),
                color = AppTheme.colors.secondaryText,
                style = AppTheme.typography.sectionHeader,
            )
            Divider(color = AppTheme.colors.divider)
            FlightDetails(
                Modifier.padding(top = AppDimens.spacingSmall, bottom = AppDimens.spacingMedium),
                flightInfo,
            )
        }

        if (paymentMethod != null) {
            Text(
                text = stringResource(R.string.generic_header_payment_method).uppercase(),
                modifier = Modifier.padding(bottom = AppDimens.spacingMedium),
                color = AppTheme.colors.secondaryText,
                style = AppTheme.typography.sectionHeader,
            )
            Divider(color = AppTheme.colors.divider)

            // The expanded flag lives only in composition, so it resets to collapsed whenever the
            // payment block leaves and re-enters the composition.
            val isExpanded = remember { mutableStateOf(false) }
            // The picker sits above the summary row and animates in and out as the flag changes.
            AnimatedVisibility(visible = isExpanded.value) {
                // Choosing a method collapses the picker and then forwards the item; the row shows
                // the new method only after the parent passes it back in.
                PaymentMethodPicker(
                    selected = paymentMethod,
                    onSelected = {
                        isExpanded.value = false
                        onPaymentMethodSelected(it)
                    },
                )
            }

            // Tapping toggles the picker. Because clickable follows padding in the chain, the tap
            // area is the inner box and excludes the vertical margin.
            Box(
                modifier = Modifier
                    .padding(vertical = AppDimens.spacingMedium)
                    .background(AppTheme.colors.divider, AppShapes.small)
                    .border(1.dp, AppTheme.colors.divider, AppShapes.small)
                    .clickable { isExpanded.value = !isExpanded.value }
            ) {
                // The row is built as a CellModel holding the method's icon and display label,
                // then wrapped in ListItemModel and drawn by RenderModel.
                val icon = IconModel(paymentIconRes(paymentMethod))
                val cell = CellModel(
                    descriptionText = cardDisplayLabel(paymentMethod, context, false),
                    leadingIcon = icon,
                )
                RenderModel(
                    Modifier,
                    ListItemModel(cell),
                )
            }
        }

        if (dateInfo != null) {
            DateInfoCard(
                Modifier.padding(bottom = AppDimens.spacingLarge),
                dateInfo,
                2,
            )
        }

        if (vehicleOffer != null) {
            Text(
                text = stringResource(R.string.generic_header_vehicle_type).uppercase(),
                modifier = Modifier.padding(bottom = AppDimens.spacingMedium),
                color = AppTheme.colors.secondaryText,
                style = AppTheme.typography.sectionHeader,
            )
            Divider(color = AppTheme.colors.divider)
            PlainOffer(offer = vehicleOffer)
        }

        // The scroll marker is remembered inside this branch, so it is dropped whenever bannerText
        // becomes null, and the same text shown again later scrolls again.
        if (bannerText != null) {
            val scrolledForText = remember { mutableStateOf<String?>(null) }
            Text(
                text = bannerText,
                // Keeps the banner in view once it has been laid out.
                modifier = Modifier.onGloballyPositioned {
                    // Layout can run more than once; only the first run for a given banner text
                    // starts a scroll to the current bottom. The launch uses a composition-bound
                    // scope, so pending scrolls stop when the summary leaves the composition.
                    if (scrolledForText.value != bannerText) {
                        // For example, if banner "A" is laid out three times, the column scrolls
                        // once; changing the banner to "B" makes it scroll once more.
                        scrolledForText.value = bannerText
                        coroutineScope.launch {
                            // maxValue is read when the coroutine runs, after this layout pass, so
                            // the scroll target already includes the banner's height.
                            scrollState.animateScrollTo(scrollState.maxValue)
                        }
                    }
                },
                color = AppTheme.colors.accent,
                style = AppTheme.typography.body,
            )
        }
    }
}
