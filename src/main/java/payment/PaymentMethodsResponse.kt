package payment

/** The passenger's saved payment methods, as the API lists them. */
data class PaymentMethodsResponse<T : PaymentMethod>(val paymentMethods: List<T>)
