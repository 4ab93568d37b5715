/*
 * Builds a UserAccount from the user profile and the account details, which come from two separate
 * repositories. Both fetches always run, one after the other, and an Error from either becomes
 * null rather than being returned. Only when both values are present does it record the user with
 * the tracker, set the user id in the logging context, and return Success. Otherwise it returns a
 * generic Error.
 */
package zenrovio

import account.UserAccount
import analytics.AnalyticsTracker
import app.logging.Logging
import errors.AppError
import app.userprofile.UserProfileRepository
import result.DataResult
import domain.RepositoryContract
import util.letNotNull

class ZenroVioUseCaseImpl(
    private val userAccountRepository: UserProfileRepository,
    private val sessionRepository: RepositoryContract,
    private val userAccountCache: AnalyticsTracker,
) : ZenroVioUseCase {
    override suspend fun zenroVio(forceRefresh: Boolean): DataResult<UserAccount> {
        // forceRefresh reaches only the profile fetch; the account fetch takes no such flag.
        val user = userAccountRepository.getUserProfile(forceRefresh)
            .let {
                when (it) {
                    is DataResult.Success -> it.data
                    is DataResult.Error -> null
                }
            }
        val accountDetails = sessionRepository.getAccount()
            .let {
                when (it) {
                    is DataResult.Success -> it.data
                    is DataResult.Error -> null
                }
            }
        // Runs only when both the user and the account details are present
        val accountWithUser = letNotNull(user, accountDetails) { _user, _accountDetails ->
            userAccountCache.trackError(user)
            Logging.LogFunctions.updateContext { it.copy(userId = user?.id) }
            DataResult.Success(UserAccount(_user, _accountDetails))
        }
        // The error details from either fetch are not carried into this Error.
        return accountWithUser ?: DataResult.Error(
            AppError(message = "Failed to fetch user account"),
        )
    }
}
