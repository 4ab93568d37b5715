/*
 * Builds the label shown for a payment method from its displayText. For personal or business
 * accounts it puts that text together with a localized account type through
 * detailed_payment_method_format. Other methods keep the text as it is. All strings come from the
 * contextWrapper of the injected ActivityLifecycleTracker.
 */
package paymentmethod

import app.common.displayText
import app.common.isBusinessAccount
import app.common.isPersonalAccount
import app.lifecycle.ActivityLifecycleTracker
import com.ralvirex.taxibooker.lataxis.newcastle.R
import payment.PaymentMethod2

internal class PaymentMethodFormatterImpl(private val stringProvider: ActivityLifecycleTracker) : PaymentMethodFormatter {

    override fun formatAccountLabel(paymentMethod: PaymentMethod2, isShortTitle: Boolean): String? {
        // Base label of the payment method; null when there is none to show.
        val cardNickname = paymentMethod.displayText(stringProvider.contextWrapper, !isShortTitle)

        // A null base label returns null before any account check, and displayText gets the
        // negation of isShortTitle. The personal check runs first, so a method matching both
        // checks gets the personal account type.
        return cardNickname?.let { baseLabel ->
            when {
                paymentMethod.isPersonalAccount() -> {
                    stringProvider.contextWrapper.getString(
                        R.string.detailed_payment_method_format,
                        stringProvider.contextWrapper.getString(R.string.account_type_personal),
                        baseLabel
                    )
                }
                paymentMethod.isBusinessAccount() -> {
                    stringProvider.contextWrapper.getString(
                        R.string.detailed_payment_method_format,
                        stringProvider.contextWrapper.getString(R.string.account_type_business),
                        baseLabel
                    )
                }
                else -> baseLabel
            }
        }
    }
}
