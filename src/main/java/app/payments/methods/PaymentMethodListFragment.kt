/*
 * Base fragment for the payment method list screens. It hosts PaymentMethodsListScreen in a
 * ComposeView bound to the typed view model, and it relays cancel and resume events to that view
 * model.
 */
package app.payments.methods

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.belronex.passengerapp.presentation.base.BaseFragment

abstract class PaymentMethodListFragment<T : PaymentMethodListViewModel>(
    viewModelClass: Class<T>,
) : BaseFragment<T>(viewModelClass) {

    final override fun getTheme(): Int {
        return themeResId
    }

    final override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.onDialogCancelled()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The superclass's returned view is discarded, and the fragment always returns the new
        // ComposeView instead.
        super.onCreateView(inflater, container, savedInstanceState)
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            PaymentMethodsListScreen(
                paymentMethodListViewModel = viewModel,
            )
        }
        return composeView
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    final override fun onResume() {
        super.onResume()
        // This runs on every resume, so the view model hook runs again each time the screen
        // returns to the foreground.
        viewModel.onScreenResumed()
    }
}
