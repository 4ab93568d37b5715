/*
 * Shows the CardPaymentMethodViewModel's payment method list as a Compose bottom sheet. The
 * sheet's view model lives in the activity's store. A CreditCardActionsViewModel, also scoped to
 * the activity and built through the injected provider, emits events, and each unhandled event
 * makes the sheet refresh. The injected provider must be set before viewModel is first read in
 * onCreateView.
 */
package com.belronex.passengerapp.presentation.screens.booking.paymentmethodlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelStore
import app.di.Provider
import javax.inject.Inject
import app.payments.methods.BaseBottomSheetFragment
import app.payments.methods.CardPaymentMethodViewModel
import app.payments.methods.PaymentMethodsListScreen
import app.domain.payment.CreditCardActionsViewModel

class OfferPaymentMethodListBottomSheetFragment : BaseBottomSheetFragment<CardPaymentMethodViewModel>(CardPaymentMethodViewModel::class.java) {
    @Inject
    lateinit var creditCardActionsViewModelFactory: Provider<CreditCardActionsViewModel>

    /**
     * This is lazy and activity-scoped, so other fragments of the same activity asking for
     * CreditCardActionsViewModel this way get this instance and its events.
     */
    private val viewModel by activityViewModels<CreditCardActionsViewModel>(
        factoryProducer = { creditCardActionsViewModelFactory }
    )

    // The sheet's view model is kept in the hosting activity's store.
    override fun provideViewModelStore(): ViewModelStore = requireActivity().viewModelStore

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Refresh the sheet whenever a credit card action event arrives.
        viewModel.events.observe(viewLifecycleOwner) {
            // A refresh runs only when getContentIfNotHandled returns non-null, and the content
            // itself is ignored.
            it.getContentIfNotHandled()?.let {
                sheetViewModel.refresh()
            }
        }
        // The observer is registered before the base class's view is created, and the base view is
        // discarded for the ComposeView below.
        super.onCreateView(inflater, container, savedInstanceState)
        val context = requireContext()
        return ComposeView(context).apply {
            setContent {
                PaymentMethodsListScreen(sheetViewModel)
            }
        }
    }
}
