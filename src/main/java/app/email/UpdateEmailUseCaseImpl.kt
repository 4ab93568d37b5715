/*
 * Validates a new email, writes it onto the fetched user and submits that user together with the
 * default locale's language.
 */
package app.email

import account.BookingServiceProvider
import app.user.UserRepository
import app.user.UserRepositoryProvider
import app.validation.StringValidator
import app.validation.StringValidatorImpl
import result.ActionResult
import result.DataResult
import java.util.Locale

class UpdateEmailUseCaseImpl(
    validator: StringValidatorImpl,
    userRepository: UserRepositoryProvider,
    bookingRepository: BookingServiceProvider
) : UpdateEmailUseCase {

    private val validator: StringValidator = validator
    private val userRepository: UserRepository = userRepository
    private val bookingRepository: BookingServiceProvider = bookingRepository

    override suspend fun updateEmail(email: String): ActionResult {
        // Language code of the JVM default locale, such as "en", sent along with the submitted
        // user.
        val language = Locale.getDefault().language

        // A validation error returns Failure(null) before any user fetch; on success the
        // validator's output, not the raw input, becomes the stored email.
        val validationResult = when(val result = validator.validate(email)) {
            is DataResult.Success -> result.data
            is DataResult.Error -> return ActionResult.Failure(null)
        }

        // apply mutates the fetched user object itself; a fetch error also yields Failure(null),
        // carrying no error detail.
        val user = when (val dataResult = userRepository.fetchUser(false)) {
            is DataResult.Success -> dataResult.data.apply { this.email = validationResult }
            is DataResult.Error -> return ActionResult.Failure(null)
        }

        return bookingRepository.submit(user, language)
    }
}
