/*
 * Renders the profile screen. The view model's LiveData flags, toolbar and field list are observed
 * as Compose state and handed to a content composable that takes everything as parameters. That
 * composable lays out one input per field, a logout button and a delete-account link. Each action
 * starts the view model's matching coroutine on the IO dispatcher and, in the same click, posts a
 * confirmation event through unitEvent.
 */
package app.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import app.deliveryorder.model.ButtonState
import app.deliveryorder.model.CouponInputModel
import app.deliveryorder.model.ToolbarModel
import app.dialog2.DeleteAccountConfirmationEvent
import app.dialog2.LogoutConfirmationEvent
import app.network.Event
import app.theme.AppDimens
import app.theme.AppTheme
import app.theme.LocalAppColorScheme
import app.ui.FormInputWithHelperText
import app.ui.LinkButton
import app.ui.PrimaryButton
import app.ui.ToolbarScaffold
import com.ralvirex.taxibooker.lataxis.newcastle.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun UserProfileScreen(
    viewModel: UserProfileViewModel
) {
    // Each observeAsState returns its initial value (false, a default ToolbarModel, an empty list)
    // until the LiveData holds a value, so the screen can compose before any data arrives.
    val screenUpdatedState =
        viewModel.stateZeroVisible.observeAsState(false)
    val profileDetailsSavedState =
        viewModel.stateOneVisible.observeAsState(false)
    val businessRegistrationSavedState =
        viewModel.stateTwoVisible.observeAsState(false)
    val screenState =
        viewModel.toolbar.observeAsState(ToolbarModel())
    val userFieldsState = viewModel.userFields.observeAsState(emptyList())
    AppTheme {
        val screenUpdated = screenUpdatedState.value
        val profileDetailsSaved = profileDetailsSavedState.value
        val businessRegistrationSaved = businessRegistrationSavedState.value
        val toolbarModel = screenState.value
        val userFields = userFieldsState.value
        ProfileContent(
            screenUpdated,
            profileDetailsSaved,
            businessRegistrationSaved,
            toolbarModel,
            userFields,
            {
                // launch returns at once, and the coroutine runs on IO while the confirmation
                // event below is posted in the same click, so the two are not ordered against each
                // other.
                viewModel.viewModelScope.launch(
                    context = Dispatchers.IO,
                    block = { logoutButtonCoroutine(viewModel) }
                )

                // postValue hands the Event to the main thread; if several posts land before it is
                // dispatched, observers see only the last one.
                viewModel.unitEvent.postValue(
                    Event(
                        LogoutConfirmationEvent(
                            LogoutFunction(
                                viewModel
                            )
                        )
                    )
                )
            },
            {
                // Same pattern as logout: a background coroutine plus a confirmation event,
                // neither waiting for the other.
                viewModel.viewModelScope.launch(
                    context = Dispatchers.IO,
                    block = { deleteAccountButtonCoroutine(viewModel) }
                )
                viewModel.unitEvent.postValue(
                    Event(
                        DeleteAccountConfirmationEvent(
                            DeleteAccountFunction(
                                viewModel
                            )
                        )
                    )
                )
            }
        )
    }
}

/**
 * Holds no state of its own beyond the scroll position; every value and callback comes in as a
 * parameter.
 */
@Composable
fun ProfileContent(
    screenUpdated: Boolean,
    profileDetailsSaved: Boolean,
    businessRegistrationSaved: Boolean,
    screenState: ToolbarModel,
    userFields: List<CouponInputModel>,
    onLogout: () -> Unit,
    onDeleteAccount: () -> Unit,
) {
    // The flags map across names: screenUpdated (stateZeroVisible) shows the content,
    // businessRegistrationSaved (stateTwoVisible) drives loading, and profileDetailsSaved
    // (stateOneVisible) drives the empty state.
    ToolbarScaffold(
        showContent = screenUpdated,
        isLoading = businessRegistrationSaved,
        showEmptyState = profileDetailsSaved,
        toolbar = screenState,
    ) {
        val modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
        val paddingEnd = AppDimens.dimen21
        // Padding is chained after verticalScroll, so it sits inside the scrolled content and
        // scrolls along with it instead of framing the viewport.
        val modifier2 = modifier.padding(
            start = paddingEnd,
            end = paddingEnd,
            bottom = AppDimens.dimen21
        )
        Column(modifier = modifier2) {
            // An empty list renders no inputs, leaving only the two buttons.
            for (userField in userFields) {
                FormInputWithHelperText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = AppDimens.dimen62),
                    inputModel = userField
                )
            }
            // Combined with the last input's bottom padding, the gap above this button is dimen62
            // twice over; with no fields it is a single dimen62.
            PrimaryButton(
                modifier = Modifier
                    .padding(top = AppDimens.dimen62)
                    .fillMaxWidth(),
                buttonState = ButtonState(
                    text = stringResource(R.string.profile_screen_button_logout),
                    onClick = onLogout
                )
            )
            Spacer(
                modifier = Modifier.height(AppDimens.dimen62)
            )
            val modifier5 = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
            val buttonState = ButtonState(
                text = stringResource(R.string.delete_account_cta_title),
                onClick = onDeleteAccount
            )
            // Pressed and idle text both use the theme's error colour, so the link keeps the same
            // colour when tapped.
            LinkButton(
                modifier = modifier5,
                buttonState = buttonState,
                pressedTextColor = LocalAppColorScheme.current.error,
                textColor = LocalAppColorScheme.current.error
            )
        }
    }
}
