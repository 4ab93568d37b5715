/*
 * Sends an email verification request when the loaded profile marks the email as unverified,
 * passing the device's default language.
 */
package sendemailverification

import app.userprofile.UserProfileRepository
import java.util.Locale
import result.ActionResult
import result.DataResult

/**
 * Implementation of SendEmailVerificationUseCase.
 */
class SendEmailVerificationUseCaseImpl(
    private val verificationRepository: UserProfileRepository
) : SendEmailVerificationUseCase {

    override suspend fun send(): ActionResult {
        // The language code from the default Locale, such as en, is read before the profile is
        // loaded.
        val language = Locale.getDefault().language
        val profileResult = verificationRepository.getUserProfile(false)

        // A failed profile load maps to Failure with no cause attached.
        return when (profileResult) {
            is DataResult.Success -> {
                val user = profileResult.data
                when (user.emailVerified) {
                    // Only an explicit false sends. A null emailVerified is handled like true, and
                    // a null reply from verifyEmail becomes Idle.
                    false -> verificationRepository.verifyEmail(language) ?: ActionResult.Idle
                    true -> ActionResult.Idle
                    null -> ActionResult.Idle
                }
            }
            is DataResult.Error -> ActionResult.Failure(null)
        }
    }

} // End class SendEmailVerificationUseCaseImpl
