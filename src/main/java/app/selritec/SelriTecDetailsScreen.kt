/*
 * Renders the prebooking details screen in Compose. SelriTecDetailsScreen turns the view model's
 * LiveData into state and passes plain values to PrebookingDetailsContent, which takes no view
 * model. The content places a scrollable payment details block above a two-button row inside
 * ToolbarScaffold, which also receives the loading, error and empty flags. Recomposition follows
 * each LiveData emission, so the view model owns all state and the composables only display it.
 */
package app.selritec

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import components.DualButtonRow
import components.PaymentDetails
import app.ui.ToolbarScaffold
import payment.PaymentPickerState
import app.theme.AppDimens
import app.theme.AppTheme
import app.deliveryorder.model.ButtonState
import app.deliveryorder.model.ToolbarModel

@Composable
fun SelriTecDetailsScreen(
    viewModel: SelriTecDetailsViewModel,
){
    // observeAsState supplies these initial values until each LiveData emits, so the first frame
    // shows no loading, error or empty state and a default toolbar.
    val showLoading by viewModel.showLoading.observeAsState(false)
    val showError by viewModel.showError.observeAsState(false)
    val showEmpty by viewModel.showEmpty.observeAsState(false)
    val headerState by viewModel.uiState.observeAsState(ToolbarModel())
    val content by viewModel.detailsState.observeAsState(PaymentPickerState())
    // The placeholder buttons carry an empty label and a no-op click, so a tap before the view
    // model emits does nothing.
    val leftState by viewModel.leftButtonState.observeAsState(ButtonState("", onClick = {}))
    val rightState by viewModel.rightButtonState.observeAsState(ButtonState("", onClick = {}))

    AppTheme {
        PrebookingDetailsContent(
            showLoading = showLoading,
            showError = showError,
            showEmpty = showEmpty,
            headerState = headerState,
            content = content,
            leftState = leftState,
            rightState = rightState,
        )
    }
}

@Composable
fun PrebookingDetailsContent(
    showLoading: Boolean,
    showError: Boolean,
    showEmpty: Boolean,
    headerState: ToolbarModel,
    content: PaymentPickerState,
    leftState: ButtonState,
    rightState: ButtonState,
){
    ToolbarScaffold(
        showLoading = showLoading,
        showError = showError,
        showEmpty = showEmpty,
        toolbarModel = headerState,
        content = {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = AppDimens.medium,
                        top = AppDimens.large,
                        end = AppDimens.medium,
                        bottom = AppDimens.medium,
                    ),
            ) {
                val (detailsRef, buttonsRef) = createRefs()
                // Details fill the space between the top of the layout and the buttons
                PaymentDetails(
                    Modifier
                        .constrainAs(detailsRef) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                            bottom.linkTo(buttonsRef.top)
                            // fillToConstraints bounds the details to the gap between the parent
                            // top and the buttons. That gives verticalScroll a finite height, so
                            // long content scrolls instead of pushing the buttons off screen.
                            height = Dimension.fillToConstraints
                        }
                        .verticalScroll(rememberScrollState()),
                    content,
                )
                // Padding comes before constrainAs, which adds a small gap above the buttons
                // inside the constrained area.
                DualButtonRow(
                    Modifier
                        .padding(top = AppDimens.small)
                        .constrainAs(buttonsRef) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            bottom.linkTo(parent.bottom)
                        },
                    leftState,
                    rightState,
                )
            }
        },
    )
}
