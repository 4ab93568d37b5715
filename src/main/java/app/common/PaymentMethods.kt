package app.common

import android.content.Context
import app.payment.model.CardBrandType
import com.belronex.core.domain.model.payment.DomainCard
import com.ralvirex.taxibooker.lataxis.newcastle.R
import payment.AccountPaymentMethod
import payment.AccountType
import payment.CashPaymentMethod
import payment.GooglePayPaymentMethod
import payment.PaymentMethod

/**
 * Whether the method is one the passenger keeps in their own wallet (a saved card, Google Pay),
 * which may become their default; cash and business accounts are not.
 */
val PaymentMethod.isWalletPayment: Boolean
    get() = this is DomainCard || this is GooglePayPaymentMethod

/** Whether the passenger pays it themselves: cash, Google Pay, or a card of their own (not their company's). */
fun PaymentMethod.isPersonalAccount(): Boolean = when (this) {
    is DomainCard -> accountType == AccountType.PERSONAL
    else -> this is CashPaymentMethod || this is GooglePayPaymentMethod
}

/** Whether the passenger's company pays it: a business account, or a card of the company's. */
fun PaymentMethod.isBusinessAccount(): Boolean = when (this) {
    is DomainCard -> accountType == AccountType.BUSINESS
    else -> this is AccountPaymentMethod
}

/** The key under which a chosen method is stored as the default: its id. */
fun PaymentMethod.paymentMethodKey(): String = id.orEmpty()

/**
 * The method's label: cash, a business account, a card's last four digits (after its brand when
 * [includeBrand]), Google Pay; null for any other.
 */
fun PaymentMethod.displayText(context: Context, includeBrand: Boolean): String? = when (this) {
    is CashPaymentMethod -> context.getString(R.string.payment_method_pay_by_cash)
    is AccountPaymentMethod -> context.getString(R.string.payment_method_pay_with_account)
    is DomainCard -> last4?.let { last4 ->
        val cardNumber = context.getString(R.string.credit_card_display_format, last4)
        val brandName = when (brand) {
            CardBrandType.VISA -> context.getString(R.string.credit_card_name_visa)
            CardBrandType.AMEX -> context.getString(R.string.credit_card_name_amex)
            CardBrandType.MASTERCARD -> context.getString(R.string.credit_card_name_mastercard)
            CardBrandType.DISCOVER -> context.getString(R.string.credit_card_name_discover)
            CardBrandType.DINERS -> context.getString(R.string.credit_card_name_diners)
            CardBrandType.JCB -> context.getString(R.string.credit_card_name_jcb)
            CardBrandType.UNION_PAY -> context.getString(R.string.credit_card_name_union)
            else -> null
        }
        if (includeBrand && brandName != null) "$brandName - $cardNumber" else cardNumber
    } ?: context.getString(R.string.payment_method_card_label)
    is GooglePayPaymentMethod -> context.getString(R.string.google_pay)
    else -> null
}

/** The business account the method bills, for a business account; null for the others. */
fun PaymentMethod.businessAccountIdOrNull(): String? = (this as? AccountPaymentMethod)?.businessAccountId

/** The method's label, the card label where it has none. */
fun displayNameOrDefault(method: PaymentMethod, context: Context): String =
    method.displayText(context, true) ?: context.getString(R.string.payment_method_card_label)

/** The card label, for a card; null for the others. */
fun cardLabelOrNull(method: PaymentMethod, context: Context): String? =
    if (method is DomainCard) context.getString(R.string.payment_method_card_label) else null

/** What a screen reader says for the method: its label. */
fun paymentMethodDescription(method: PaymentMethod, context: Context): String = displayNameOrDefault(method, context)
