/*
 * Shows a full-screen payment method picker with a confirmation step. PaymentPickerDialog reads
 * payment methods from a view model's state flow and asks the view model to refresh the selection
 * each time the lifecycle resumes. It passes the methods to PaymentPickerSheet, which puts
 * PaymentMethodList inside a dialog. PaymentMethodList splits the methods into personal and
 * direct-bill groups, turns them into row models through createItems and draws each row with
 * ListItemView. Tapping a row stores that method and opens ConfirmDialog, and the caller learns
 * the outcome only through onPaymentSelected.
 */
package app.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.passengerapp.presentation.screens.booking.prebooking.paymentselection.PaymentPickerDialogEvent
import com.belronex.passengerapp.presentation.screens.booking.prebooking.paymentselection.PaymentPickerDialogViewModel
import components.ListItemView
import format.getContentDescription
import format.getDetail
import format.getSubtitle
import format.getTitle
import format.isDirectBill
import format.isPersonal
import icons.getIconRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listitem.ActionListItem
import app.payments.methods.ListItemModel
import listitem.SelectableListItem
import navigation.Destinations
import payment.PaymentMethod
import row.RowContent
import row.RowIcon
import row.SectionHeaderItem
import text.toItemText

@Composable
fun ConfirmDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    title: String,
    message: String,
) {
    // A back press or an outside tap goes to onDismiss, so it behaves the same as the cancel
    // button.
    AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(stringResource(R.string.generic_confirm))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(stringResource(R.string.generic_cancel))
            }
        },
        title = { Text(title) },
        text = { Text(message) },
    )
}

@Composable
fun LifecycleEffect(
    onEvent: (owner: LifecycleOwner, event: Lifecycle.Event) -> Unit,
) {
    // Wrapping the callback lets the observer call the newest lambda without being registered
    // again when a recomposition passes a new one.
    val eventHandler = rememberUpdatedState(onEvent)
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)

    // Keyed on the owner, so if LocalLifecycleOwner changes, the old observer is removed and a new
    // one is added to the new lifecycle.
    DisposableEffect(lifecycleOwner.value) {
        val lifecycle = lifecycleOwner.value.lifecycle
        val observer = LifecycleEventObserver { owner, event ->
            eventHandler.value(owner, event)
        }
        // LifecycleRegistry replays events up to the current state for a newly added observer, so
        // an owner that is already resumed sends ON_RESUME right away.
        lifecycle.addObserver(observer)
        // Removing the observer here keeps it from outliving the composable that added it.
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
}

@Composable
fun PaymentPickerDialog(
    currentPaymentMethod: PaymentMethod?,
    newPaymentMethodCreated: Boolean,
    onPaymentSelected: (PaymentMethod?) -> Unit,
    onDismiss: () -> Unit,
) {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so recomposition
    // reuses the same view model and its state.
    val viewModel: PaymentPickerDialogViewModel = viewModel()
    val state = viewModel.state.collectAsState()

    LifecycleEffect(onEvent = { _, event ->
        when (event) {
            // This fires when the dialog first appears and again on each return to the foreground,
            // for example after coming back from the manage-payment-methods screen.
            Lifecycle.Event.ON_RESUME -> {
                with(viewModel) {
                    // The coroutine runs in viewModelScope on the IO dispatcher, so it is not
                    // cancelled when this dialog leaves composition.
                    viewModelScope.launch(Dispatchers.IO) {
                        // Because the handler is read through updated state, this uses the
                        // newPaymentMethodCreated value from the latest recomposition.
                        viewModel.obtainEvent(
                            PaymentPickerDialogEvent.SelectedPaymentMethodEvent(newPaymentMethodCreated = newPaymentMethodCreated),
                        )
                    }
                }
            }
            else -> Unit
        }
    })

    // Holds the tapped method until the user answers the confirmation, and it is cleared only when
    // this composable leaves composition.
    var selectedPaymentMethod by remember {
        mutableStateOf<PaymentMethod?>(
            null,
        )
    }
    var showConfirmDialog by remember { mutableStateOf(false) }

    if (showConfirmDialog) {
        // Dismissing the confirmation reports no selection.
        ConfirmDialog(
            onDismiss = { onPaymentSelected(null) },
            onConfirm = { onPaymentSelected(selectedPaymentMethod) },
            title = stringResource(R.string.payment_method_selector_confirm_dialog_title),
            message = stringResource(R.string.payment_method_selector_confirm_dialog_message),
        )
    }

    PaymentPickerSheet(
        state.value.status,
        state.value.paymentMethods,
        currentPaymentMethod,
        { paymentMethod ->
            selectedPaymentMethod = paymentMethod
            // Tapping a row does not report a choice directly; the choice reaches the caller only
            // through ConfirmDialog.
            showConfirmDialog = true
        },
        {
            with(viewModel) {
                // navigator is a member reached through the view model receiver.
                navigator.navigate(Destinations.managePaymentMethods, null)
            }
        },
        onDismiss,
    )
}

@Composable
fun PaymentPickerSheet(
    status: PaymentPickerStatus,
    paymentMethods: List<PaymentMethod>,
    selectedPayment: PaymentMethod?,
    onPaymentSelected: (PaymentMethod) -> Unit,
    onManage: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Turning off the platform default width lets the Surface below fill the whole screen.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        Surface(modifier = Modifier.fillMaxSize()) {
            PaymentMethodList(
                items = paymentMethods,
                selectedPayment = selectedPayment,
                onPaymentSelection = {
                    onPaymentSelected(it)
                },
                onManagePaymentMethods = onManage,
            )
        }
    }
}

@Composable
fun PaymentMethodList(
    modifier: Modifier = Modifier,
    items: List<PaymentMethod>,
    selectedPayment: PaymentMethod?,
    onPaymentSelection: (PaymentMethod) -> Unit,
    onManagePaymentMethods: () -> Unit,
) {
    // Every row is composed at once inside a scrolling Column, not lazily.
    Column(modifier = modifier.verticalScroll(rememberScrollState())) {
        // A method that is neither personal nor direct-bill is left out, and one that is both
        // appears in both groups.
        val personalItems = items.filter { paymentMethod -> paymentMethod.isPersonal() }
        val businessItems = items.filter { paymentMethod -> paymentMethod.isDirectBill() }
        // The personal header is always added, even with no personal methods, but the business
        // header appears only when there is at least one direct-bill method.
        val hasBusiness = businessItems.isNotEmpty()
        val paymentMethodsItems = mutableListOf<ListItemModel>().apply {
            add(
                SectionHeaderItem(
                    header = stringResource(R.string.payment_method_list_section_heading_personal),
                    buttonText = stringResource(
                        R.string.generic_default,
                    ),
                ),
            )
            addAll(
                elements = createItems(
                    paymentMethods = personalItems,
                    selectedPayment = selectedPayment,
                    onPaymentSelection = onPaymentSelection,
                ),
            )
            // The manage action sits between the personal rows and the business section.
            add(
                ActionListItem(
                    stringResource(R.string.payment_method_selector_manage_payment_methods).toItemText(),
                    iconRes = R.drawable.ic_add_card,
                    onAdd = onManagePaymentMethods,
                ),
            )
            if (hasBusiness) {
                add(
                    SectionHeaderItem(
                        header = stringResource(R.string.payment_method_list_section_heading_business),
                        buttonText = null,
                    ),
                )
            }
            // An empty business list adds no rows here.
            addAll(
                elements = createItems(
                    paymentMethods = businessItems,
                    selectedPayment = selectedPayment,
                    onPaymentSelection = onPaymentSelection,
                ),
            )
        }

        // With two personal methods and one business method, the indices are header 0, rows 1–2,
        // action 3, business header 4 and row 5.
        paymentMethodsItems.forEachIndexed { index, item ->
            ListItemView(
                Modifier
                    .fillMaxWidth(),
                item,
                index = index,
            )
        }
    }
}

@Composable
fun createItems(
    paymentMethods: List<PaymentMethod>,
    selectedPayment: PaymentMethod?,
    onPaymentSelection: (PaymentMethod) -> Unit,
): List<SelectableListItem> {
    // The context is read during composition and used to format each row's texts.
    val context = LocalContext.current
    // A row is marked selected when its id equals the selected method's id, so a different
    // instance with the same id also counts. A null selectedPayment marks no row.
    return paymentMethods.map { paymentMethod ->
        SelectableListItem(
            RowContent(
                id = paymentMethod.id,
                icon = RowIcon(paymentMethod.getIconRes()),
                title = paymentMethod.getTitle(context),
                subtitle = paymentMethod.getSubtitle(context),
                detail = paymentMethod.getDetail(context),
                contentDescription = paymentMethod.getContentDescription(context),
                onClick = { onPaymentSelection(paymentMethod) },
            ),
            paymentMethod.id == selectedPayment?.id,
        )
    }
}
