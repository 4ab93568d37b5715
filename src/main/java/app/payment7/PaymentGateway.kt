package app.payment7

import eligibility.EligibilityRequest
import eligibility.PaymentSheetSettings
import result.ActionResult
import result.DataResult

/**
 * State is read as data, while settings and submit report an action result.
 */
interface PaymentGateway {
    fun getState(): DataResult<EligibilityRequest>
    fun getSettings(): DataResult<PaymentSheetSettings>
    fun submit(eligibilityRequest: EligibilityRequest): ActionResult.Idle
    /** Forgets what the gateway holds (a logout clears it). */
    fun clearPaymentData()
}
