package paymentmethod

import com.belronex.core.data.model.booking.network.BookingPaymentType
import com.belronex.core.data.model.booking.network.PaymentMethodTypeV2

/** The payment kind the fare request names for how a booking is paid. */
object PaymentMethodTypeMapper {
    fun toPaymentMethodTypeV2(type: BookingPaymentType?): PaymentMethodTypeV2? = when (type) {
        BookingPaymentType.cash -> PaymentMethodTypeV2.cash
        BookingPaymentType.creditCard -> PaymentMethodTypeV2.creditCard
        BookingPaymentType.googlePay -> PaymentMethodTypeV2.googlePay
        BookingPaymentType.businessAccount -> PaymentMethodTypeV2.businessDispatchInvoice
        null -> null
    }
}
