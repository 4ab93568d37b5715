/*
 * Declares the actions a screen coordinator exposes for booking, payment, address, favourite and
 * navigation steps. Through ActionHandler, implementations also receive raw UiAction values in
 * handleAction. Suspending members run inside a coroutine and may wait for work or a user result
 * before returning. Several members report their outcome as ActionResult or DataResult rather than
 * returning nothing.
 */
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
 * The place-booking coordinator (navigation2.PlaceBookingCoordinatorImpl): the booking steps of the
 * home screen's sheet, under the names that the program's references to it call.
 */
interface AccountScreen : ActionHandler {
    /**
     * This has the same signature as CalendarIntentFactory.addToCalendar, so an implementation can
     * pass the event straight to it and return its ActionResult unchanged.
     */
    fun addToCalendar(event: CalendarEvent): ActionResult
    fun showPaymentOptions()
    fun dismissPaymentSelector()
    fun showPromoCode()
    suspend fun onBookingConfirmed()
    suspend fun onPreBookingUpdateSucceeded()
    suspend fun clearElnoVia()
    fun showBookingNotes()
    /** The notes for the driver are closed, back to the offer. */
    fun onNotesDismissed()
    suspend fun showFlightNumber()
    /** The flight tracker is closed, back to the offer. */
    fun onCaltaRixDismissed()
    /**
     * The number is nullable, so implementations must cope with there being no number to call.
     */
    fun call(number: String?)
    fun goToRideRating(url: String?)
    fun copyText(url: String)
    fun showFleetDetails(fleetId: String)
    suspend fun openCamera()
    suspend fun goToDelivery()
    fun setPlaceBookingName()
    fun showVehicleTypes()
    fun hideMessage()
    fun showBookingSummary()
    suspend fun goToHome()
    fun goToCreateFavourite(params: UiAction.CreateFavourite)
    fun goToAddCreditCard()
    /**
     * A Success here always carries a non-null time. SearchScreen.goToTimePicker differs, because
     * its success value may be null.
     */
    suspend fun goToTimePicker(time: ZonedDateTime): DataResult<ZonedDateTime>
    fun showFleetTerms(fleetId: String)
    fun goToFavouriteActions(favourite: DomainFavourite)
    fun setErrorState()
    fun showSnackbar(message: String?, content: String?)
    suspend fun goToOfferScreenFromAddress()
    suspend fun dismissAddressFromOffer()
    fun goToDateSelection()
    fun goToCreditCardActions(card: DomainCard)
    fun hideLoading()
    fun goToAppSettings()
    fun setFavouriteAddresses()
    /**
     * The second time is optional. As with goToTimePicker, a Success from this call never holds a
     * null time.
     */
    suspend fun goToDatePicker(time: ZonedDateTime, time1: ZonedDateTime?): DataResult<ZonedDateTime>
    suspend fun confirmPlaceBooking()
    fun goToSetDestinationAddress()
    fun goToSetPickupAddress()
    suspend fun showTermsAndConditions()
    fun setBookingDeparted()
    fun showAccount()
    fun showPickupMap()
    suspend fun onBookingCancelled()
    fun setBookingDriver()
    fun showDriverNotes()
    fun setFleetID()
    fun setPlaceBookingFirstName(id: String)
    suspend fun onOfferScreenDismissed()
    fun showField()
    suspend fun showAddressSearch(type: AddressFieldType, enabled: Boolean)
    fun onEvent()
    suspend fun loadContent()
    suspend fun handleVerificationError()
    suspend fun onFavSelectedFromPickup()
    fun setVersionWarning()
    fun showFavourites()
    suspend fun goToOfferScreenFromPickup()
    suspend fun onOfferDeclined()
    fun setPickupLabel()
    suspend fun setPlaceBookingEmail()
    suspend fun setPlaceBookingPhone()
    fun showRecentAddresses()
    /**
     * Both identifiers are nullable, so implementations must handle either one being absent.
     */
    fun goToPaymentAuthorization(paymentMethodId: String?, clientSecret: String?)
    suspend fun goToPaymentAuthorizationConfirmed()
    suspend fun onBackFromPaymentAuthorizationPressed()
}
