/*
 * Builds the onboarding name form in Compose from screenViewModel.state: three text fields and a
 * Continue button. Each field writes its edit into the state through a copy lambda, then asks the
 * view model to check validity again. That check is what drives the button's enabled flag, and
 * Continue calls onSubmit.
 */
package com.belronex.passengerapp.presentation.screens.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.deliveryorder.model.ButtonState
import app.deliveryorder.model.CouponInputModel
import app.payments.methods.BaseScreenFragment
import app.theme.AppTheme
import app.ui.InputField
import app.ui.PrimaryButton
import com.ralvirex.taxibooker.lataxis.newcastle.R
import kotlinx.coroutines.flow.update
import onboarding.OnboardingNameViewModel
import onboarding.OnboardingScreenState

/** The onboarding's name step: first name, last name and email, sent on Continue. */
class OnboardingNameFragment : BaseScreenFragment<OnboardingNameViewModel>(OnboardingNameViewModel::class.java) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // collectAsState recomposes the form on every state change, so a typed character
                // appears only after it has gone through the view model's state.
                val state by screenViewModel.state.collectAsState()
                Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    Text(stringResource(R.string.onboarding_name_title), style = AppTheme.typography.title)
                    // The lambda runs as an extension on the current state. For example, typing
                    // "A" into an empty first name yields copy(firstName = "A"), with the last
                    // name and email kept.
                    field(state.firstName, stringResource(R.string.onboarding_first_name)) { copy(firstName = it) }
                    field(state.lastName, stringResource(R.string.onboarding_last_name)) { copy(lastName = it) }
                    field(state.email, stringResource(R.string.onboarding_email)) { copy(email = it) }
                    PrimaryButton(
                        Modifier.fillMaxWidth(),
                        ButtonState(stringResource(R.string.onboarding_continue), enabled = state.isContinueButtonEnabled, onClick = screenViewModel::onSubmit)
                    )
                }
            }
        }

    /**
     * Shared by the three fields; change says which property of OnboardingScreenState the new text
     * replaces.
     */
    @androidx.compose.runtime.Composable
    private fun field(text: String, hint: String, change: OnboardingScreenState.(String) -> OnboardingScreenState) {
        // update applies the change to the latest state value. updateValidity comes after it so
        // the check sees the new text. The callback's second argument is ignored.
        InputField(CouponInputModel(text = text, hint = hint, onTextChange = { value, _ ->
            screenViewModel.state.update { it.change(value) }
            screenViewModel.updateValidity()
        }), Modifier.fillMaxWidth())
    }

    override fun onResume() {
        super.onResume()
        // Lets the view model react each time the name step comes back to the foreground.
        screenViewModel.onResumed()
    }
}
