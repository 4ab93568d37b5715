package account

import app.userprofile.UserProfileRepository
import domain.RepositoryContract
import errors.AppError
import result.ActionResult
import result.DataResult
import user.User2

/** Sends the passenger's profile to the API (the onboarding's name step). */
class BookingServiceProvider(
    private val profileRepository: UserProfileRepository,
    private val accounts: RepositoryContract,
) {
    /** [userId] null: the account signed in on the device. */
    suspend fun submit(user: User2, userId: String?): ActionResult {
        val id = userId ?: (accounts.getAccount() as? DataResult.Success)?.data?.id
            ?: return ActionResult.Failure(AppError("No account is signed in"))
        return profileRepository.updateUserProfile(user, id)
    }
}
