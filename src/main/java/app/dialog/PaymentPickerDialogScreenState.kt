/*
 * Holds the picker's loading state and methods; it starts as Loading with no methods.
 */
package app.dialog

import payment.PaymentMethod

data class PaymentPickerDialogScreenState(
    val loadingState: LoadingState = LoadingState.Loading,
    val paymentMethods: List<PaymentMethod> = emptyList()
)
