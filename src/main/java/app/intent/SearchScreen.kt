/*
 * Declares the navigation, dialog and display calls for a screen handler. These include date and
 * time pickers that return results, and call actions that report an ActionResult.
 */
package app.intent

import java.time.ZonedDateTime
import result.ActionResult
import result.DataResult

interface SearchScreen : ActionHandler {
    suspend fun goToStore()
    fun clearSearch()
    fun showDialog(title: String?, message: String?)
    fun goToSetTip()
    fun goToDalleLorTrip(status: String?)
    fun resetFilters()
    fun goToRideRating()
    /**
     * Unlike the AccountScreen pickers, a Success here may hold a null time, so callers must check
     * the value before using it.
     */
    suspend fun goToDatePicker(startTime: ZonedDateTime, endTime: ZonedDateTime?): DataResult<ZonedDateTime?>
    suspend fun goToTimePicker(date: ZonedDateTime): DataResult<ZonedDateTime?>
    fun hideBusy()
    fun goToNotificationSettings()
    fun showQuery(query: String?)
    suspend fun goToStoreRatingPrompt()
    fun showHint(hint: String?)
    fun dismissNotificationsPermissionPrompt()
    fun goToCall()
    fun goToDriverDetailsCancellationReasons(place: String?)
    suspend fun updateElnoViaStep()
    fun goToDriverDetails()
    suspend fun loadMore()
    fun showSubtitle(subtitle: String)
    fun goToZalvoBex()
    fun showErrorText(error: String?)
    /**
     * Both call actions return an ActionResult, so the caller can react to a Failure.
     */
    fun callDriver(value: String?): ActionResult
    fun onRefresh()
    fun goToNotificationsPermissionPrompt()
    fun callSupport(): ActionResult
    fun showMessage(title: String, message: String)
    /** Leaves the ride tracking; whether a screen was left. */
    suspend fun end(): Boolean
}
