package consumer.user

import com.belronex.core.data.model.user.RegisterDeviceRequestBody
import com.belronex.core.data.model.user.User
import com.belronex.core.data.model.user.VerifyEmailRequestBody
import result.ActionResult
import result.DataResult

/**
 * A source of the signed-in user: the API (UserNetworkDataSource) or the in-memory cache
 * (InMemoryUserDataSource).
 */
interface RegisterDeviceService {
    suspend fun verifyUserEmail(body: VerifyEmailRequestBody): ActionResult
    suspend fun registerDevice(body: RegisterDeviceRequestBody): ActionResult
    suspend fun deleteUserAccount(): ActionResult
    suspend fun updateUserProfile(lang: String, user: User): ActionResult
    suspend fun getUserProfile(): DataResult<User>
    fun clear(): ActionResult
}
