package app.payment

import com.belronex.core.data.model.payment.PaymentMethodRequestBody
import com.belronex.core.data.model.payment.PaymentMethodSetupResponse
import com.belronex.core.data.model.payment.PaymentMethodV2
import result.ActionResult
import result.DataResult

/**
 * Stores and manages a user's saved payment methods.
 */
interface PaymentMethodRepository {

    /**
     * Returns a list of PaymentMethods for the given id
     **/
    suspend fun getPaymentMethods(id: String): DataResult<List<PaymentMethodV2>>

    /**
     * Set the default payment method
     */
    suspend fun setDefaultPaymentMethod(id: String, paymentMethodId: String): DataResult<*>

    /**
     * Adds the payment method to be saved
     */
    suspend fun addPaymentMethod(requestBody: PaymentMethodRequestBody): DataResult<PaymentMethodSetupResponse>

    /**
     * Updates the payment method to be saved
     */
    suspend fun updatePaymentMethod(
        paymentMethodId: String,
        requestBody: PaymentMethodRequestBody,
    ): ActionResult

    /**
     * Delete a payment method
     */
    suspend fun deletePaymentMethod(
        paymentMethodId: String,
        requestBody: PaymentMethodRequestBody,
    ): ActionResult

}
