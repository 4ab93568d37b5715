/*
 * Holds a total price string, a payment method icon resource id, and an optional display text and
 * statement descriptor.
 */
package app.history.model

data class HistoryDetailsPaymentModel(
    val totalPrice: String,
    val paymentMethodIconResId: Int,
    val paymentMethodDisplay: String?,
    val bankStatementDescriptor: String?,
)
