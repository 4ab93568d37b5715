package sendemailverification

import result.ActionResult

/**
 * Use case interface for sending email verification.
 */
interface SendEmailVerificationUseCase {
    /**
     * Checks if the user's email needs verification and sends the verification email if required.
     * @return the result of sending the email, Idle if no action is needed, or Failure if the profile could not be loaded.
     */
    suspend fun send(): ActionResult
} // End interface SendEmailVerificationUseCase
