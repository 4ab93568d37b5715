package app.intent

import java.time.ZonedDateTime
import result.ActionResult
import result.DataResult

/**
 * Unlike the other screens, slot queries here always return a non-null DataResult.
 */
interface SearchScreen : ActionHandler {
    suspend fun loadOptions()
    fun clearSearch()
    fun showDialog(title: String?, message: String?)
    fun onClose()
    fun goToDalleLorTrip(status: String?)
    fun resetFilters()
    fun hideFilters()
    suspend fun getSlotsForRange(startTime: ZonedDateTime, endTime: ZonedDateTime?): DataResult<ZonedDateTime?>
    suspend fun getSlotsForDate(date: ZonedDateTime): DataResult<ZonedDateTime?>
    fun hideBusy()
    fun goToNotificationSettings()
    fun showQuery(query: String?)
    suspend fun saveOptions()
    fun showHint(hint: String?)
    fun dismissNotificationsPermissionPrompt()
    fun showEmptyState()
    fun onSelect(place: String?)
    suspend fun loadSummary()
    fun showFilters()
    suspend fun loadMore()
    fun showSubtitle(subtitle: String)
    fun closeKeyboard()
    fun showErrorText(error: String?)
    /**
     * Reports validation through ActionResult instead of throwing.
     */
    fun validateInput(value: String?): ActionResult
    fun onRefresh()
    fun goToNotificationsPermissionPrompt()
    fun createAction(): ActionResult
    fun showMessage(title: String, message: String)
}
