package app.intent

import app.model2.UiAction
import calendar.CalendarEvent
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.payment.DomainCard
import com.belronex.core.presentation.AddressFieldType
import java.time.ZonedDateTime
import result.ActionResult
import result.DataResult

/**
 * Wide callback surface for the account screen; slot queries may return null in place of a result.
 */
interface AccountScreen : ActionHandler {
    fun hideKeyboard()
    fun showRatingPrompt()
    suspend fun saveChanges()
    suspend fun waitForResult()
    fun showHelp()
    /**
     * Returns Unit? so an implementation can return null when the field cannot be opened.
     */
    fun openAddressField(addressFieldType: AddressFieldType?, readOnly: Boolean): Unit?
    fun showSuccess()
    fun showBanner()
    fun showTitle(title: String?)
    fun showLoader()
    fun openSettings()
    fun showEmptyState()
    fun openMaps()
    fun openDialer()
    fun shareText(text: String?)
    fun openCamera()
    fun closeScreen()
    fun showAlert()
    /**
     * A null endTime asks for an open-ended range.
     */
    suspend fun getSlotsForRange(startTime: ZonedDateTime, endTime: ZonedDateTime?): DataResult<ZonedDateTime?>?
    fun onCancel()
    fun onNextStep()
    fun hideProgress()
    fun copyText(text: String?)
    fun showNoResults()
    fun callNumber(phoneNumber: String?)
    fun openLink(link: String?)
    suspend fun confirmDelete()
    /**
     * Returns the ActionResult from the calendar handoff, not whether an event was saved.
     */
    fun addEventToCalendar(event: CalendarEvent): ActionResult
    suspend fun refreshOrders()
    fun scrollToTop()
    fun showMessage(title: String, message: String)
    fun showWarning()
    suspend fun loadProfile()
    fun showToast()
    /**
     * The result itself is nullable on top of the nullable time it wraps.
     */
    suspend fun getSlotsForDate(date: ZonedDateTime): DataResult<ZonedDateTime?>?
    suspend fun loadSettings()
    fun showCard(item: DomainCard)
    suspend fun loadDetails()
    fun showOffline()
    fun showError()
    fun hideCard()
    fun deleteAccount()
    fun openLinkApp()
    fun clearErrors()
    fun showDatePicker()
    suspend fun refresh()
    suspend fun reload()
    suspend fun signOut()
    fun showSnackbar()
    fun onDone()
    fun showItem(item: UiAction.CreateFavourite)
    fun resetForm()
    fun showLabel(label: String?)
    fun showRetry()
    fun onConfirm()
    suspend fun submitForm()
    fun showPlaceholder()
    fun showFavourite(item: DomainFavourite)
    fun showProgress()
    fun onDismiss()
}
