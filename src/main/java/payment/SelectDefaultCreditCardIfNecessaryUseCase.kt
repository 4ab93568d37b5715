/*
 * Contract for choosing a default card when no payment method is selected.
 */
package payment

import result.ActionResult

interface SelectDefaultCreditCardIfNecessaryUseCase {
    suspend fun selectDefaultCreditCardIfNecessary(): ActionResult
}
