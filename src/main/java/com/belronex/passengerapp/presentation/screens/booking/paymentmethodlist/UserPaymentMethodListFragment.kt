/*
 * Shows the BankPaymentMethodViewModel's payment method list as a full Compose screen and keeps it
 * current. The list refreshes on every resume and whenever the activity-scoped
 * CreditCardActionsViewModel emits an unhandled event. The screen view model is also told once the
 * view exists. CreditCardActionsViewModel is resolved lazily through the injected provider, so
 * injection must finish before onCreateView reads it.
 */
package com.belronex.passengerapp.presentation.screens.booking.paymentmethodlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import app.di.Provider
import javax.inject.Inject
import app.payments.methods.BankPaymentMethodViewModel
import app.payments.methods.BaseScreenFragment
import app.payments.methods.PaymentMethodsListScreen
import app.domain.payment.CreditCardActionsViewModel

class UserPaymentMethodListFragment : BaseScreenFragment<BankPaymentMethodViewModel>(BankPaymentMethodViewModel::class.java) {
    @Inject
    lateinit var creditCardActionsViewModelFactory: Provider<CreditCardActionsViewModel>

    private val viewModel by activityViewModels<CreditCardActionsViewModel>(
        factoryProducer = { creditCardActionsViewModelFactory }
    )

    /**
     * This runs on every return to the foreground, including first display after onCreateView and
     * onViewCreated, so the list reloads each time the screen comes back.
     */
    override fun onResume() {
        super.onResume()
        screenViewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is called after the base onViewCreated, so the view already exists when the screen
        // view model is notified.
        screenViewModel.onViewCreated()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Refresh the list whenever a credit card action event arrives.
        viewModel.events.observe(viewLifecycleOwner) {
            // A refresh runs only when getContentIfNotHandled returns non-null. This can come on
            // top of the onResume refresh.
            it.getContentIfNotHandled()?.let {
                screenViewModel.refresh()
            }
        }
        // The base class's view is created for its side effects but not returned. The ComposeView
        // below replaces it.
        super.onCreateView(inflater, container, savedInstanceState)
        val context = requireContext()
        return ComposeView(context).apply {
            setContent {
                PaymentMethodsListScreen(screenViewModel)
            }
        }
    }
}
