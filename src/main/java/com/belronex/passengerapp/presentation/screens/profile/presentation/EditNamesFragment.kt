/*
 * Builds the edit names form in Compose from two state flows on the view model, firstName and
 * lastName. Each field writes its text straight into its flow, and the collected values recompose
 * the form. The Save button's enabled flag is read from canSave during that recomposition, and
 * Save calls save.
 */
package com.belronex.passengerapp.presentation.screens.profile.presentation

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
import yr.EditNamesViewModel

/** The profile graph's edit names: first and last name, sent on Save. */
class EditNamesFragment : BaseScreenFragment<EditNamesViewModel>(EditNamesViewModel::class.java) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // Collecting both flows here is what makes the form, and the canSave call below,
                // recompose after each edit.
                val firstName by screenViewModel.firstName.collectAsState()
                val lastName by screenViewModel.lastName.collectAsState()
                Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    Text(stringResource(R.string.profile_screen_label_name), style = AppTheme.typography.title)
                    // The second argument of onTextChange is ignored; the value goes straight into
                    // the flow with no other check.
                    InputField(CouponInputModel(text = firstName, hint = stringResource(R.string.onboarding_first_name),
                        onTextChange = { value, _ -> screenViewModel.firstName.value = value }), Modifier.fillMaxWidth())
                    InputField(CouponInputModel(text = lastName, hint = stringResource(R.string.onboarding_last_name),
                        onTextChange = { value, _ -> screenViewModel.lastName.value = value }), Modifier.fillMaxWidth())
                    // canSave is evaluated at composition time, so it reflects the latest names
                    // only because a change to either flow recomposes this block.
                    PrimaryButton(
                        Modifier.fillMaxWidth(),
                        ButtonState(stringResource(R.string.generic_save), enabled = screenViewModel.canSave(), onClick = screenViewModel::save)
                    )
                }
            }
        }

    override fun onResume() {
        super.onResume()
        screenViewModel.onResumed()
    }
}
