package zendeza

import java.util.Locale
import profile.BookingService
import result.ActionResult
import result.DataResult
import userdata.UserRepository

/**
 * Dedicated use case implementation for updating only the user's locale.
 */
internal class ZendeZaUseCaseImpl(
    private val userProfileRepository: UserRepository,
    private val profileUpdateService: BookingService
) : ZendeZaUseCase {

    override suspend fun updateLocale(locale: Locale): ActionResult {
        val profileResult = userProfileRepository.getUser(false)
        return when (profileResult) {
            is DataResult.Success -> {
                val user = profileResult.data
                // Sets the language on the fetched user object, then sends that whole object to
                // updateProfile.
                user.language = locale
                profileUpdateService.updateProfile(user, null)
            }
            is DataResult.Error -> ActionResult.Failure(null)
        }
    }
}
