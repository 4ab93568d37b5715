package booking2

import app.intent.ActionHandler
import app.model2.UiAction
import booking.Booking2 as Booking
import calendar.CalendarEvent
import com.belronex.core.domain.model.booking.DomainBookingPricing
import com.belronex.core.domain.model.favourites.DomainFavourite
import java.time.ZonedDateTime
import result.ActionResult
import result.DataResult

/**
 * Screen contract for booking and favourites; suspend members do data work, the rest update the
 * view.
 */
interface BookingScreen : ActionHandler {

    /** Opens a past booking's details. */
    fun goToHistoryDetails(booking: Booking)

    /** Opens an upcoming booking's details. */
    fun goToSelriTecDetails(booking: Booking)

    /** Closes the history. */
    fun end()

    /** Opens the ride tracking of a booking in progress. */
    suspend fun goToElnoVia(booking: Booking)

    suspend fun onPreBookingUpdateSucceeded()

    /** The prebooking edit's date and time sheet, and its close. */
    fun goToSetDate()

    fun onDateDismissed()

    /** The prebooking edit's destination search, and its close. */
    fun goToSetDestinationAddress()

    fun onDestinationAddressDismissed()

    /** The prebooking edit's flight tracker, and its close. */
    fun goToSetFlightInfo()

    fun onCaltaRixDismissed()

    suspend fun onBackFromEditPrebooking()

    fun showError()

    fun showMessage(message: String)

    fun hideLoading()

    fun dismissDialog()

    fun clearFields()

    /**
     * Nullable Unit only tells whether a booking result exists.
     */
    fun getBooking(): Unit?

    fun showBooking(booking: Booking)

    fun navigateBack()

    fun resolveCardState(cardState: CalendarEvent): ActionResult

    fun refreshView()

    fun bindDetails(details: Booking)

    fun showContent()

    fun showDateOptions(action: UiAction.CreateFavourite)

    /**
     * Checks whether the given time is available and returns the time as a DataResult.
     */
    suspend fun checkAvailability(now: ZonedDateTime): DataResult<ZonedDateTime>

    fun showTitle(titleAdhoc: String)

    fun saveFavourite(favourite: DomainFavourite)

    /**
     * A null `to` leaves the range open at the end.
     */
    suspend fun checkAvailabilityRange(from: ZonedDateTime, to: ZonedDateTime?): DataResult<ZonedDateTime>

    fun showNoConnection()

    fun showLoading()

    fun showRetry()

    fun showEmptyList()

    fun getCurrentBooking(): Unit?


    fun openDatePicker()

    /**
     * Takes an already resolved message text, not a resource id.
     */
    fun showToast(bookingPrebookingDateTimesInvalidMessage: String)

    fun closeScreen()

    fun showDialog()

    fun showPricing(pricing: DomainBookingPricing)

    fun showConfirmation()

    fun showTimeOptions(action: UiAction.EditFavourite)

    fun reloadData()
}
