package app.payment.fetch

import payment.PaymentMethod2
import result.DataResult

/** The payment method a booking is to be paid with. */
interface PaymentMethodFetcher {
    suspend fun fetch(): DataResult<PaymentMethod2>
}
