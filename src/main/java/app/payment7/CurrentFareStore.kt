package app.payment7

import eligibility.EligibilityRequest
import errors.AppError
import result.ActionResult
import result.DataResult

/** The fare last fetched for the booking being made, kept while the app runs. */
class CurrentFareStore : PaymentGateway {
    private var fare: EligibilityRequest? = null

    override fun getState(): DataResult<EligibilityRequest> =
        fare?.let { DataResult.Success(it) } ?: DataResult.Error(AppError("No fare yet"))

    override fun getSettings(): ActionResult.Idle = ActionResult.Idle

    override fun submit(eligibilityRequest: EligibilityRequest): ActionResult.Idle {
        fare = eligibilityRequest
        return ActionResult.Idle
    }
}
