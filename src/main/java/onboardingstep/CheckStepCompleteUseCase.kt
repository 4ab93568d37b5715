package onboardingstep

import app.booking.seen.SeenState
import errors.AppError
import result.ActionResult
import seencheck.SeenCheckResult

/** Whether an onboarding step was taken: Idle once its seen state says so, a failure otherwise. */
class CheckStepCompleteUseCase(private val step: SeenState) {
    fun checkStepComplete(): ActionResult = when (step.checkHasSeen()) {
        is SeenCheckResult.Seen -> ActionResult.Idle
        else -> ActionResult.Failure(AppError("The step is not complete"))
    }
}
