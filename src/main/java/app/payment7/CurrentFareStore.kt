package app.payment7

import com.belronex.core.data.model.MonetaryAmount
import eligibility.EligibilityRequest
import eligibility.EligibilityRequestType
import eligibility.PaymentSheetSettings
import errors.AppError
import result.ActionResult
import result.DataResult

/** The fare last fetched for the booking being made, kept while the app runs. */
class CurrentFareStore : PaymentGateway {
    private var fare: EligibilityRequest? = null

    override fun getState(): DataResult<EligibilityRequest> =
        fare?.let { DataResult.Success(it) } ?: DataResult.Error(AppError("No fare yet"))

    /** A payment sheet pays the ride's fare: the fixed fare, else the estimate. */
    override fun getSettings(): DataResult<PaymentSheetSettings> =
        fare?.let { DataResult.Success(PaymentSheetSettings(EligibilityRequestType.FARE, null, MonetaryAmount(it.fixedFare ?: it.estimatedFare))) }
            ?: DataResult.Error(AppError("No fare yet"))

    override fun submit(eligibilityRequest: EligibilityRequest): ActionResult.Idle {
        fare = eligibilityRequest
        return ActionResult.Idle
    }

    override fun clearPaymentData() {
        fare = null
    }
}
