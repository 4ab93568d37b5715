/*
 * A single View.OnClickListener where kind picks what a click does. Kind 0 runs target as a
 * no-argument function. Kinds 1 to 3, and any other value, pass target and the clicked view to
 * static methods of Stripe payment classes.
 */
package app.ui.feedback

import android.view.View
import com.stripe.android.paymentsheet.PaymentOptionsActivity
import com.stripe.android.paymentsheet.PaymentSheetAddPaymentMethodFragment
import com.stripe.android.paymentsheet.ui.BaseSheetActivity
import com.stripe.android.view.PaymentMethodsAdapter

class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // target must have the type cast for its kind, or the click throws ClassCastException; for
        // example, kind 2 needs a PaymentSheetAddPaymentMethodFragment.
        when (kind) {
            0 -> (target as Function0<*>).invoke()
            1 -> PaymentOptionsActivity.t(target as PaymentOptionsActivity, view)
            2 -> PaymentSheetAddPaymentMethodFragment.g(target as PaymentSheetAddPaymentMethodFragment, view)
            3 -> BaseSheetActivity.o(target as BaseSheetActivity, view)
            else -> PaymentMethodsAdapter.a(target as PaymentMethodsAdapter, view)
        }
    }
}
