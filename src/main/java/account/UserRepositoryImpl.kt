package account

import consumer.user.RegisterDeviceService
import result.ActionResult

/** Deletes the passenger's account on the API (DELETE v1/me). */
class UserRepositoryImpl(private val remoteSource: RegisterDeviceService) : UserRepository {
    override suspend fun deleteAccount(): DeleteAccountResult = when (remoteSource.deleteUserAccount()) {
        is ActionResult.Idle -> DeleteAccountResult.Success
        is ActionResult.Failure -> DeleteAccountResult.Failure
    }
}
