/*
 * Updates the user's locale by fetching the user, setting locale on that object and submitting it
 * through profileUpdateService.
 */
package zendeza

import java.util.Locale
import account.BookingServiceProvider
import result.ActionResult
import result.DataResult
import app.user.UserRepository

/**
 * Dedicated use case implementation for updating only the user's locale.
 */
internal class ZendeZaUseCaseImpl(
    private val userProfileRepository: UserRepository,
    private val profileUpdateService: BookingServiceProvider
) : ZendeZaUseCase {

    override suspend fun updateLocale(locale: Locale): ActionResult {
        val profileResult = userProfileRepository.fetchUser(false)
        return when (profileResult) {
            is DataResult.Success -> {
                val user = profileResult.data
                // The fetched user is changed in place before submit. The ActionResult from submit
                // is returned as is, and a failed fetch gives Failure with no cause.
                user.locale = locale
                profileUpdateService.submit(user, null)
            }
            is DataResult.Error -> ActionResult.Failure(null)
        }
    }
}
