/*
 * Contract for saving tip settings and loading them, with a flag to force a refresh.
 */
package usersettings

import result.ActionResult
import result.DataResult
import tip.TipWrapper

interface UserSettingsRepository {
    suspend fun saveUserSettings(wrapper: TipWrapper): ActionResult
    suspend fun getUserSettings(forceRefresh: Boolean): DataResult<TipWrapper>
}
