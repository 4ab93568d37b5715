package usersettings

import result.ActionResult
import result.DataResult
import tipping.TipWrapper

/**
 * Tip defaults are the only user setting read and written here.
 */
internal interface UserSettingsRepository {
    suspend fun saveUserSettings(wrapper: TipWrapper): ActionResult
    suspend fun getUserSettings(forceRefresh: Boolean): DataResult<TipWrapper>
}
