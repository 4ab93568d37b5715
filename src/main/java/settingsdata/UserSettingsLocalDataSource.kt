/*
 * Keeps the last saved user settings in this instance's memory only. Reads give an error until the
 * first save, and each save replaces the previous settings and returns Idle.
 */
package settingsdata

import com.belronex.core.data.model.usersettings.UserSettings
import errors.AppError
import result.ActionResult
import result.DataResult

/** The user's settings last fetched, kept in memory. */
class UserSettingsLocalDataSource {
    private var userSettings: UserSettings? = null

    fun getUserSettings(): DataResult<UserSettings> =
        userSettings?.let { DataResult.Success(it) } ?: DataResult.Error(AppError("No user settings are stored"))

    fun saveUserSettings(userSettings: UserSettings): ActionResult {
        this.userSettings = userSettings
        return ActionResult.Idle
    }
}
