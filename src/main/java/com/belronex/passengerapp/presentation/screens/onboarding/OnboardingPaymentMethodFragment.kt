/*
 * Shows the onboarding payment step: a title over a lazy list built from the view model's payment
 * method cells. The list is fetched once the view exists and is redrawn whenever
 * paymentMethodOptions posts new cells. onResume notifies the view model on each return.
 */
package com.belronex.passengerapp.presentation.screens.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.onboarding.paymentmethod.OnboardingPaymentMethodViewModel
import app.onboarding.paymentmethod.PaymentMethodLazyListBuilder
import app.payments.methods.BaseScreenFragment
import app.theme.AppTheme
import com.ralvirex.taxibooker.lataxis.newcastle.R

/** The onboarding's payment step: the passenger's saved cards and wallets to pay with, and adding a card. */
class OnboardingPaymentMethodFragment : BaseScreenFragment<OnboardingPaymentMethodViewModel>(OnboardingPaymentMethodViewModel::class.java) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // Starts from an empty list, so until the first fetch answers, only the title is
                // drawn.
                val cells by screenViewModel.paymentMethodOptions.observeAsState(emptyList())
                Column(Modifier.padding(16.dp)) {
                    Text(stringResource(R.string.onboarding_payment_method_title), style = AppTheme.typography.title)
                    // The builder serves as the list's content and is made again from each new
                    // cells value on recomposition.
                    LazyColumn(content = PaymentMethodLazyListBuilder(cells))
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time the view is created, including on return from the back stack, so the list
        // is fetched again then.
        screenViewModel.fetchPaymentMethodList()
    }

    override fun onResume() {
        super.onResume()
        screenViewModel.onResumed()
    }
}
