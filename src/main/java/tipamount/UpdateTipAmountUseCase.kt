package tipamount

import result.ActionResult

/** Sets the tip of the booking in progress to [amount] (of money or a percentage, as the use case is). */
interface UpdateTipAmountUseCase {
    suspend fun updateTipAmount(amount: Double): ActionResult
}
