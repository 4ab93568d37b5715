package app.booking.tip

import android.app.Application
import app.analytics.TrackElnoViaAnalyticsEventUseCaseImpl
import app.bookings.model.BookingsDetailsModel
import app.cancelbooking.CancelBookingUseCaseImpl
import app.di2.GoToSetTipRef
import app.format.PriceFormatter
import app.push.RequestCustomPushPromptUseCase
import app.ui.paymentauth.BaseElnoViaViewModel
import androidx.lifecycle.viewModelScope
import configuration.ConfigurationRepository
import fleetresult.FleetsResult
import fleets.FleetRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import mq.paymentDetailsFrom
import util.describeVehicle

/** What the driver details show: the driver who took the booking, their vehicle, and the trip. */
data class DriverDetailsScreenState(
    val driverName: String? = null,
    val vehicle: String? = null,
    val bookingsDetailsModel: BookingsDetailsModel? = null,
)

/**
 * The ride tracking's driver details (the step once a driver has taken the booking): it follows the booking on the
 * server like the other ride tracking screens; a confirmed cancel hands the booking on to [cancellationReasons], a
 * change of the booking to [updateElnoViaStep], calling the driver dials the driver's phone ([goToDriverContact]),
 * tipping the driver opens the tip sheet ([goToSetTip]), and
 * sharing the ride hands the server's link of the booking and its fleet's name to [goToShare] (the share sheet).
 */
internal class BookingTipViewModel(
    application: Application,
    tipRepository: TipRepository,
    bookingUpdateProvider: TipUseCase,
    cancelBookingUseCase: CancelBookingUseCaseImpl,
    resourcePriceFormatter: PriceFormatter,
    goToNotificationsPermissionPrompt: suspend () -> Unit,
    requestCustomPushPromptUseCase: RequestCustomPushPromptUseCase,
    cancellationReasons: suspend (String) -> Unit,
    end: suspend () -> Any?,
    updateElnoViaStep: suspend () -> Unit,
    trackElnoViaAnalyticsEventUseCaseImpl: TrackElnoViaAnalyticsEventUseCaseImpl,
    private val goToDriverContact: (String) -> Any?,
    configurationRepository: ConfigurationRepository,
    private val goToSetTip: GoToSetTipRef,
    private val fleets: FleetRepository,
    private val goToShare: (String, String) -> Unit,
) : BaseElnoViaViewModel(
    application,
    tipRepository,
    bookingUpdateProvider,
    cancelBookingUseCase,
    trackElnoViaAnalyticsEventUseCaseImpl,
    resourcePriceFormatter,
    goToNotificationsPermissionPrompt,
    requestCustomPushPromptUseCase,
    cancellationReasons,
    end,
    updateElnoViaStep,
    configurationRepository,
) {

    val uiStateFlow = MutableStateFlow(DriverDetailsScreenState())

    override fun onBookingRefreshed() {
        val current = booking ?: return
        uiStateFlow.value = DriverDetailsScreenState(
            driverName = current.driver?.name,
            vehicle = current.vehicle?.let { describeVehicle(it, getApplication()) },
            bookingsDetailsModel = BookingsDetailsModel(paymentDetailsFrom(current)),
        )
    }

    /** Opens the dialer on the driver's number; without one (the server sent none) nothing happens. */
    fun callDriver() {
        booking?.driver?.phoneNumber?.let { goToDriverContact("tel:$it") }
    }

    /** Opens the tip sheet of the booking (the ride tracking coordinator's goToSetTip). */
    fun setTip() = goToSetTip()

    /** Shares the ride's link that the server gives the booking, with the name of the fleet it was booked with. */
    fun share() {
        val current = booking ?: return
        val link = current.shareUrl ?: return
        viewModelScope.launch {
            val fleet = (fleets.fetchFleets() as? FleetsResult.Success)?.offers?.fleets
                ?.firstOrNull { it.fleetId == current.offerRequest?.fleetId }
            goToShare(link, fleet?.name.orEmpty())
        }
    }
}
