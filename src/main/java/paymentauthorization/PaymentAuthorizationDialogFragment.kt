/*
 * Base bottom sheet that hosts the payment authorization screen in Compose for a given view model
 * type. Subclasses supply the two authorization strings, which onCreateView copies into the view
 * model, resetting its error flag before the content is set. Lifecycle events and activity results
 * are forwarded to the view model.
 */
package paymentauthorization

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.belronex.passengerapp.presentation.base.BaseBottomSheet
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.passengerapp.presentation.base.BaseActivity

abstract class PaymentAuthorizationDialogFragment<T : PaymentAuthorizationViewModel>(
    viewModelClass: Class<T>
) : BaseBottomSheet<T>(viewModelClass) {

    /** The dialog's theme: the payment provider's authorization shows in a sheet over the booking. */
    protected open val themeRes: Int = com.google.android.material.R.style.Theme_Design_Light_BottomSheetDialog

    protected abstract val authorizationClientSecret: String

    protected abstract val authorizationPaymentMethodId: String

    /**
     * Subclasses change the dialog theme by overriding themeRes.
     */
    override fun getTheme(): Int = themeRes

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code and data reach the view model; resultCode is not passed on.
        viewModel.launchActivityResult(requestCode, data)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A zero colour makes the window background fully transparent, so only the sheet's own
        // drawing shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        // With cancel turned off, back does not dismiss the dialog by itself; the listener below
        // handles it: releasing back asks the view model to dismiss and consumes the event, while
        // the press and all other keys fall through.
        isCancelable = false
        activity?.window?.statusBarColor = resources.getColor(R.color.black_25)
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                viewModel.requestDismiss2()
                true
            } else {
                false
            }
        }
        viewModel.bookingId = authorizationPaymentMethodId
        viewModel.paymentId = authorizationClientSecret
        viewModel.errorShown = false
        return ComposeView(requireContext()).also { composeView ->
            composeView.setContent(PaymentAuthorizationContent.content)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        (activity as? BaseActivity<*>)?.computeTheme()
        // Runs after the base teardown; the host recomputes its theme only when it is a
        // BaseActivity, and the view model is then marked as confirming.
        viewModel.confirmInProgress = true
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResumed()
    }
}
