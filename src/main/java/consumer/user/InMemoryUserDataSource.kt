/*
 * Keeps a single User in memory behind the same RegisterDeviceService contract as the network
 * source. updateUserProfile stores the user and getUserProfile returns it, so a read succeeds only
 * after an update and before clear. Email verification, device registration and account deletion
 * always fail here.
 */
package consumer.user

import com.belronex.core.data.model.user.RegisterDeviceRequestBody
import com.belronex.core.data.model.user.User
import com.belronex.core.data.model.user.VerifyEmailRequestBody
import errors.AppError
import result.ActionResult
import result.DataResult

internal class InMemoryUserDataSource: RegisterDeviceService {

    /**
     * Null until updateUserProfile runs, and null again after clear; getUserProfile reports an
     * Error whenever it is null.
     */
    private var user: User? = null

    override suspend fun verifyUserEmail(body: VerifyEmailRequestBody): ActionResult {
        return ActionResult.Failure(
            AppError("cannot verify email on in memory data source")
        )
    }

    override suspend fun registerDevice(body: RegisterDeviceRequestBody): ActionResult {
        return ActionResult.Failure(
            AppError("cannot register device on in memory data source")
        )
    }

    override suspend fun deleteUserAccount(): ActionResult {
        return ActionResult.Failure(
            AppError("cannot perform deleteUserAccount operation on in memory data source")
        )
    }

    /**
     * lang is ignored, and the last user passed replaces any earlier one. Unlike the network
     * source, no id check is made before storing.
     */
    override suspend fun updateUserProfile(lang: String, user: User): ActionResult {
        this.user = user
        return ActionResult.Idle
    }

    override suspend fun getUserProfile(): DataResult<User> {
        return user?.let {
            DataResult.Success(it)
        } ?: DataResult.Error(
            AppError("User cache not found")
        )
    }

    /**
     * Resets the cache, so a following getUserProfile returns the "User cache not found" error
     * until the next update.
     */
    override fun clear(): ActionResult {
        this.user = null
        return ActionResult.Idle
    }
}
