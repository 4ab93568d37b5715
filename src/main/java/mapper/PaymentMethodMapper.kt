/*
 * Picks the API's payment type for each kind of payment method the app holds.
 */
package mapper

import com.belronex.core.data.model.booking.network.BookingPaymentType
import com.belronex.core.domain.model.payment.DomainCard
import payment.AccountPaymentMethod
import payment.CashPaymentMethod
import payment.GooglePayPaymentMethod
import payment.PaymentMethod

/** How a booking is paid with a payment method. */
object PaymentMethodMapper {
    /**
     * Branches are tried in order. Any other kind of method gives null, and the create request
     * then sends that null as its payment type.
     */
    fun toPaymentMethodType(paymentMethod: PaymentMethod): BookingPaymentType? = when (paymentMethod) {
        is CashPaymentMethod -> BookingPaymentType.cash
        is DomainCard -> BookingPaymentType.creditCard
        is GooglePayPaymentMethod -> BookingPaymentType.googlePay
        is AccountPaymentMethod -> BookingPaymentType.businessAccount
        else -> null
    }
}
