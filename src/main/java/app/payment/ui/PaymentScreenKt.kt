/*
 * Renders a card-details entry screen from a view model: three LiveData flags pick which body to
 * show, and a StateFlow of screen state supplies the toolbar, the input fields and the save
 * button's enabled flag. showCardDetailsScreen observes these values and passes them positionally
 * into renderCardScaffold. renderCardScaffold draws the toolbar and then one of three bodies: the
 * form, a loading indicator or a placeholder. renderCardForm lays out the inputs and wires a
 * single save action to both the button and the keyboard's done key, which hides the keyboard
 * before calling the view model's onSaveClicked.
 */
package app.payment.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.ralvirex.taxibooker.lataxis.newcastle.R
import app.ui.LoadingIndicator
import app.ui.NameInputField
import app.ui.PlaceholderView
import app.ui.PrimaryButton
import app.ui.TextInputField
import app.ui.Toolbar
import app.theme.AppDimens
import app.theme.AppTheme
import app.theme.AppTypography
import app.theme.LocalAppColorScheme
import app.deliveryorder.model.ButtonState
import app.deliveryorder.model.DeliveryOrderInputs
import app.payment.ui.ToolbarState

@Composable
fun showCardDetailsScreen(viewModel: CardDetailsViewModel)
{
    // Each LiveData flag starts as false until it first emits, so on first composition only the
    // toolbar is drawn; state is read through collectAsState, so any new state value recomposes
    // the whole screen.
    val isLoading by viewModel.stateTwoVisible.observeAsState(false)
    val showPlaceholder by viewModel.stateOneVisible.observeAsState(false)
    val showContent by viewModel.stateZeroVisible.observeAsState(false)
    val state by viewModel.state.collectAsState()
    AppTheme {
        // Arguments are positional and must follow renderCardScaffold's parameter order, where
        // state.footerSlot lands in the primaryButtonEnabled slot; swapping postcode, mandate or
        // name here would silently feed the wrong input to a field.
        renderCardScaffold(
            isLoading,
            showPlaceholder,
            showContent,
            state.toolbarState, state.cardNumberSlot,
            state.expiryDateSlot, state.cvvSlot,
            state.postcodeSlot, state.mandateState,
            state.nameSlot, state.footerSlot,
            { viewModel.onSaveClicked() })
    }
}

@Composable
private fun renderCardForm(cardNumberSlot: DeliveryOrderInputs, expiryDateSlot: DeliveryOrderInputs,
                           cvvSlot: DeliveryOrderInputs, postcodeSlot: DeliveryOrderInputs?,
                           mandateState: DeliveryOrderInputs?, nameSlot: DeliveryOrderInputs?, primaryButtonEnabled: Boolean,
                           primaryButtonClick: () -> Unit)
{
    val keyboardController = LocalSoftwareKeyboardController.current
    // Keying remember on the controller and the click lambda keeps one stable callback across
    // recompositions and rebuilds it only when either changes. The keyboard is hidden before the
    // click runs, and a null controller skips the hide but still saves.
    val onSave = remember(keyboardController, primaryButtonClick) {
        {
            keyboardController?.hide()
            primaryButtonClick()
        }
    }
    // This spacer is emitted before the Column, so it lands in the caller's Column just below the
    // toolbar rather than inside the scrolling form.
    Spacer(Modifier.height(AppDimens.sectionSpacing))
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(AppDimens.contentPadding, AppDimens.contentTopPadding, AppDimens.contentPadding, AppDimens.contentPadding)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing),
    ) {
        TextInputField(
            modifier = Modifier.fillMaxWidth(),
            input = cardNumberSlot,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
        )
        // IntrinsicSize.Min gives both fields the same height, and the equal weights split the
        // width in half, with the two inner paddings forming a gap of twice padding_xsmall between
        // them.
        Row(modifier = Modifier.height(IntrinsicSize.Min).fillMaxWidth()) {
            TextInputField(
                modifier = Modifier.weight(1f).padding(end = dimensionResource(R.dimen.padding_xsmall)),
                input = expiryDateSlot,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
            )
            TextInputField(
                modifier = Modifier.weight(1f).padding(start = dimensionResource(R.dimen.padding_xsmall)),
                input = cvvSlot,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
            )
        }
        // Optional fields appear only when their input is non-null, and always in the order
        // postcode, name, mandate, whatever order the parameters take.
        if (postcodeSlot != null) {
            TextInputField(
                modifier = Modifier.fillMaxWidth().padding(bottom = AppDimens.sectionSpacing),
                input = postcodeSlot,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
            )
        }
        if (nameSlot != null) {
            NameInputField(
                modifier = Modifier.fillMaxWidth().padding(bottom = AppDimens.sectionSpacing),
                input = nameSlot,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
            )
        }
        // Only this field uses ImeAction.Done; every other field uses Next. When mandateState is
        // null, the form has no keyboard submit, and saving works only through the button.
        if (mandateState != null) {
            TextInputField(
                modifier = Modifier.fillMaxWidth().padding(bottom = AppDimens.sectionSpacing),
                input = mandateState,
                keyboardOptions = KeyboardOptions(autoCorrect = false, keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
                // The last field submits the form from the keyboard's done action
                keyboardActions = KeyboardActions(onDone = remember<KeyboardActionScope.() -> Unit>(onSave) { { onSave() } }),
            )
        }
        Spacer(Modifier.weight(1f))
        // The button shares onSave with the done key, so a tap also closes the keyboard;
        // primaryButtonEnabled only toggles whether the tap is accepted.
        PrimaryButton(
            Modifier.fillMaxWidth(),
            ButtonState(text = stringResource(R.string.payments_screen_button_save), enabled = primaryButtonEnabled, onClick = onSave),
        )
        Spacer(Modifier.height(AppDimens.itemSpacing))
        // This text is shown under the button whether or not a mandate field is present.
        Text(
            text = stringResource(R.string.add_card_mandate_text),
            style = AppTypography.bodyText,
            color = LocalAppColorScheme.current.secondaryTextColor,
        )
    }
}

@Composable
private fun renderCardScaffold(isLoading: Boolean, showPlaceholder: Boolean, showContent: Boolean,
                               toolbarState: ToolbarState, cardNumberSlot: DeliveryOrderInputs,
                               expiryDateSlot: DeliveryOrderInputs, cvvSlot: DeliveryOrderInputs,
                               postcodeSlot: DeliveryOrderInputs?, mandateState: DeliveryOrderInputs?,
                               nameSlot: DeliveryOrderInputs?, primaryButtonEnabled: Boolean, primaryButtonClick: () -> Unit)
{
    Surface(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {
            Spacer(Modifier.height(AppDimens.sectionSpacing))
            Toolbar(toolbarState)
            // The form takes precedence over the loading indicator and the placeholder
            if (showContent) {
                renderCardForm(cardNumberSlot, expiryDateSlot, cvvSlot, postcodeSlot, mandateState, nameSlot, primaryButtonEnabled, primaryButtonClick)
            } else if (isLoading) {
                LoadingIndicator(
                    Modifier
                        .padding(vertical = dimensionResource(R.dimen.padding_large))
                        .align(Alignment.CenterHorizontally)
                )
            } else if (showPlaceholder) {
                // The placeholder is centred horizontally in the column, directly under the
                // toolbar.
                PlaceholderView(Modifier.align(Alignment.CenterHorizontally))
            }
        }
    }
}
