/*
 * Builds the payment authorization confirmation screen. Each time the view is created, it inflates
 * the binding, notifies the activity-level and screen view models, and places the
 * PaymentAuthorizationModal composable in the binding's paymentAuthorizationModal view.
 */
package com.belronex.passengerapp.presentation.screens.booking.paymentauthorization

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import mn.PaymentAuthorizationConfirmationBinding
import oo.BaseViewModelFragment
import oo.PaymentAuthorizationConfirmationViewModel

class PaymentAuthorizationConfirmationFragment :
    BaseViewModelFragment<PaymentAuthorizationConfirmationViewModel>(PaymentAuthorizationConfirmationViewModel::class.java) {

    /**
     * super.onCreateView still runs, but run returns the binding root, so the base class's view is
     * never the one shown.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = super.onCreateView(inflater, container, savedInstanceState).run {
        PaymentAuthorizationConfirmationBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner

            activityViewModel.onScreenShown()
            viewModel.initialise()

            paymentAuthorizationModal.setContent { PaymentAuthorizationModal() }
        }.root
    }
}
