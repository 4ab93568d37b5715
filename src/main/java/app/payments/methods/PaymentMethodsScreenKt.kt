/*
 * Renders the payment methods screen by reading state from a PaymentMethodListViewModel and
 * passing it down through a toolbar scaffold, a lazy list of rows and a bottom sheet. Edit mode is
 * local Compose state that the toolbar action flips; it reaches each row as its editState flag.
 * The rows write the sheet's state (whether it shows, its buttons and the card name) through
 * callbacks, and PaymentMethodsContent turns that state into a confirmation sheet built by
 * PaymentMethodsSection.
 */
package app.payments.methods

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.deliveryorder.model.ButtonState
import app.deliveryorder.model.ToolbarModel
import app.support.getString
import app.theme.AppDimens
import app.theme.AppTheme
import app.theme.AppThemeSurface
import app.ui.AccessibleBottomSheet
import app.ui.PrimaryButton
import app.ui.TextButton
import app.ui.ToolbarScaffold
import app.ui.CustomBottomSheetAction
import app.ui.components.ActionableTextModel
import app.ui.components.IconModel
import com.ralvirex.taxibooker.lataxis.newcastle.R

@Composable
fun PaymentMethodsListScreen(
    paymentMethodListViewModel: PaymentMethodListViewModel
) {
    // Each LiveData starts at false or an empty list until it first emits, so the first frame
    // shows no rows and no loading indicator.
    val showDialog by paymentMethodListViewModel.dialogVisible.observeAsState(false)
    val fieldsEnabled by paymentMethodListViewModel.fieldsEnabled.observeAsState(false)
    val isLoading by paymentMethodListViewModel.isLoading.observeAsState(false)
    val paymentMethods by paymentMethodListViewModel.paymentMethods.observeAsState(emptyList())
    // Edit mode lives only in this composition through remember; the view model never sees it.
    var editState by remember { mutableStateOf(false) }
    // The toolbar is rebuilt on every recomposition, so its action label tracks editState:
    // generic_save while editing, edit otherwise; the action is always enabled.
    val toolbar = ToolbarModel(
        title = stringResource(R.string.payment_methods_screen_title),
        toolbarNavigationIconModel = IconModel(
            resourceId = R.drawable.ic_arrow_left,
            onClick = paymentMethodListViewModel::requestDismiss
        ),
        toolbarAction = ActionableTextModel(
            text = if (editState) paymentMethodListViewModel.getString(R.string.generic_save) else paymentMethodListViewModel.getString(
                R.string.edit
            ),
            enabled = true,
            onClick = {
                editState = !editState
            }
        )
    )
    // fieldsEnabled is passed as appBar, showDialog as visible and editState as expanded, which
    // PaymentMethodsContent receives as showDialog.
    AppThemeSurface {
        PaymentMethodsScaffold(
            expanded = editState,
            visible = showDialog,
            appBar = fieldsEnabled,
            loading = isLoading,
            toolbar = toolbar,
            paymentMethods = paymentMethods
        )
    }
}

@Composable
fun PaymentMethodsContent(
    paymentMethods: List<ListItemModel>,
    showDialog: Boolean
) {
    // Both labels are resolved once here and handed to every row.
    val selectCta = stringResource(R.string.generic_confirm)
    val cancelCta = stringResource(R.string.dialog_button_cancel)
    // The rows set these three values through callbacks; the sheet below only reads them.
    var deletedCardName by remember { mutableStateOf("") }
    var dialogShown by remember { mutableStateOf(false) }
    // The list is wrapped in MutableState so that assigning a new value recomposes the sheet that
    // reads buttonList.value.
    val buttonList = remember {
        mutableStateOf<List<CustomBottomSheetAction>>(emptyList())
    }
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        LazyColumn(
            modifier = Modifier.align(Alignment.TopCenter)
        ) {
            // Every row gets the same setters, so whichever row calls last decides the sheet's
            // visibility, buttons and card name.
            items(paymentMethods) { paymentMethod ->
                PaymentMethodItemContent(
                    item = paymentMethod,
                    editState = showDialog,
                    selectCta = selectCta,
                    cancelCta = cancelCta,
                    dialogShown = { dialogShown = it },
                    buttons = { buttonList.value = it },
                    deletedCard = { deletedCardName = it }
                )
            }
        }
        // The sheet's visibility depends only on dialogShown, which only the rows change.
        AccessibleBottomSheet(
            modifier = Modifier.fillMaxSize(),
            visible = dialogShown
        ) {
            val sheetTitle =
                stringResource(id = R.string.payment_methods_screen_title)
            // The card name fills the format argument of payment_method_delete_text.
            val deletePlaceholder = stringResource(
                id = R.string.payment_method_delete_text,
                deletedCardName
            )
            // The deleted card's name is shown in bold inside the confirmation text
            val start = deletePlaceholder.indexOf(deletedCardName)
            // The bold span covers the name's first occurrence; for text "Delete Visa 1234?" and
            // name "Visa 1234", start is 7 and end is 7 + 9 = 16.
            PaymentMethodsSection(
                title = sheetTitle,
                description = AnnotatedString(
                    deletePlaceholder,
                    spanStyles = listOf(
                        AnnotatedString.Range(
                            item = SpanStyle(fontWeight = FontWeight.SemiBold),
                            start = start,
                            end = start + deletedCardName.length
                        )
                    )
                ),
                items = buttonList.value
            )
        }
    }
}

/**
 * Lays out a title, a thin grey divider, the styled description, a fixed gap and then one
 * full-width button per action.
 */
@Composable
fun PaymentMethodsSection(
    title: String,
    description: AnnotatedString,
    items: List<CustomBottomSheetAction>
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppDimens.dimen11)
    ) {
        // The title and the description share color slot 02 and differ only in typography.
        Text(
            text = title,
            color = AppTheme.colors.getColorSlot02,
            style = AppTheme.typography.heading2
        )
        // Divider line between the title and the description
        Spacer(
            modifier = Modifier
                .padding(vertical = AppDimens.dimen11)
                .height(1.dp)
                .fillMaxWidth()
                .background(Color.LightGray)
        )
        Text(
            text = description,
            color = AppTheme.colors.getColorSlot02,
            style = AppTheme.typography.bodyText,
        )
        // The gap of dimen14 separates the description from the buttons.
        Spacer(
            modifier = Modifier
                .height(AppDimens.dimen14)
        )
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Buttons keep the list's order; primaryAction picks a PrimaryButton, otherwise a
            // TextButton, and both call the action's onClick.
            items.forEach { dialogAction ->
                if (dialogAction.primaryAction) {
                    PrimaryButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(AppDimens.dimen12),
                        buttonState = ButtonState(
                            text = dialogAction.buttonText,
                            onClick = { dialogAction.onClick() }
                        )
                    )
                } else {
                    TextButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(AppDimens.dimen12),
                        action = ActionableTextModel(
                            text = dialogAction.buttonText,
                            enabled = true,
                            onClick = { dialogAction.onClick() }
                        )
                    )
                }
            }
        }
    }
}

/**
 * Only expanded and paymentMethods reach PaymentMethodsContent, with expanded arriving there as
 * showDialog; appBar controls showContent, and the empty state is always off.
 */
@Composable
fun PaymentMethodsScaffold(
    expanded: Boolean = false,
    visible: Boolean,
    appBar: Boolean,
    loading: Boolean,
    toolbar: ToolbarModel,
    paymentMethods: List<ListItemModel>
) {
    ToolbarScaffold(
        modifier = Modifier.padding(AppDimens.dimen10),
        isLoading = loading,
        showContent = appBar,
        showEmptyState = false,
        toolbar = toolbar,
    ) {
        PaymentMethodsContent(
            paymentMethods = paymentMethods,
            showDialog = expanded
        )
    }
}
