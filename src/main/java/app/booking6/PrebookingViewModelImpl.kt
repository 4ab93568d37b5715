/*
 * Wires the edit-prebooking view model's dependencies and supplies its analytics hooks. The
 * constructor passes every collaborator except trackBookingCreation on to EditPrebookingViewModel,
 * in the parent's order, which differs from the order they arrive in here. trackBookingCreation is
 * kept as navigator and handed to logAnalyticsEvent with each event. Each track override logs one
 * fixed event object, and actions in this package such as RequestCancellationAction and
 * ConfirmCancelBookingAction call these hooks before doing their own work.
 */
package app.booking6

import android.app.Application
import app.analytics.CancelBookingConfirmedEvent
import app.analytics.CancelDialogViewedEvent
import app.analytics.CancellationRequestedEvent
import app.analytics.EditDateClickedEvent
import app.analytics.EditDestinationClickedEvent
import app.analytics.EditPickupClickedEvent
import app.analytics.EditPrebookingViewedEvent
import app.analytics.EditViaClickedEvent
import com.belronex.passengerapp.presentation.base.logAnalyticsEvent

/**
 * Arguments reach the parent by position, so this list must follow the parent's parameter order;
 * goToSetViaAddress and goToEditVehicle, for one, swap places between the two lists.
 */
class PrebookingViewModelImpl(
    application: Application,
    configurationRepository: ConfigurationRepository,
    trackBookingCreation: TrackBookingCreationContextAnalyticsEventUseCaseImpl,
    cancelBookingUseCase: CancelBookingUseCaseImpl,
    currentBookingAddresses: CurrentBookingAddressesUseCase,
    bookingRemoteSource: BookingRemoteSourceImpl,
    currentBookingFareFetcher: CurrentBookingFareFetcher,
    bookingStatusUseCase: BookingStatusUseCase,
    paymentMethodRepository: PaymentMethodRepository,
    userRepository: UserRepository,
    placedZenvaVelSaver: PlacedZenvaVelSaver,
    savePlacedBookingFlightInfo: SavePlacedBookingFlightInfoUseCase,
    intentLoader: IntentLoaderImpl,
    updatePaymentMethod: UpdatePaymentMethodUseCase,
    updateBookingUseCase: UpdateBookingUseCaseImpl,
    dateTimeWithTimeFormatter: DateTimeWithTimeFormatter,
    viewModelScope: ViewModelExtensionsKt,
    resourcePriceFormatter: ResourcePriceFormatter,
    androidFareFormatter: AndroidFareFormatter,
    goToEditDateSelection: GoToEditPrebookingDateSelectionRefPrebooking,
    goToSetPickupAddress: GoToSetPickupAddressRefPrebooking,
    goToSetDestinationAddress: GoToSetDestinationAddressRefPrebooking,
    goToEditVehicle: GoToEditVehicleRefPrebooking,
    goToSetViaAddress: GoToSetViaAddressAdapter,
    goToEditPaymentMethod: GoToEditPaymentMethodRefPrebooking,
    goToConfirmationCancellation: GoToPrebookingConfirmationCancellationReasonsRefPrebooking,
    goToEditFlightInfo: GoToEditFlightInfoRefPrebooking,
    onBackFromEditPrebooking: OnBackFromEditPrebookingRefPrebooking
) : EditPrebookingViewModel(
    application,
    dateTimeWithTimeFormatter,
    cancelBookingUseCase,
    updateBookingUseCase,
    bookingStatusUseCase,
    currentBookingFareFetcher,
    bookingRemoteSource,
    intentLoader,
    savePlacedBookingFlightInfo,
    placedZenvaVelSaver,
    currentBookingAddresses,
    paymentMethodRepository,
    configurationRepository,
    androidFareFormatter,
    viewModelScope,
    resourcePriceFormatter,
    goToEditDateSelection,
    goToSetPickupAddress,
    goToSetDestinationAddress,
    goToSetViaAddress,
    goToEditVehicle,
    goToEditPaymentMethod,
    goToConfirmationCancellation,
    goToEditFlightInfo,
    onBackFromEditPrebooking,
    userRepository,
    updatePaymentMethod,
) {
    // Exposes trackBookingCreation under its interface type; every track method below passes it as
    // logAnalyticsEvent's first argument.
    val navigator: TrackBookingCreationContextAnalyticsEventUseCase = trackBookingCreation

    override fun trackEditPrebookingView() {
        logAnalyticsEvent(navigator, EditPrebookingViewedEvent)
    }

    // ConfirmCancelBookingAction calls this before it checks the booking id, so the event is
    // logged even when no cancellation follows.
    override fun trackCancelBooking() {
        logAnalyticsEvent(navigator, CancelBookingConfirmedEvent)
    }

    // Runs through TrackCancelDialogViewAction, which RequestCancellationAction puts into the
    // confirmation dialog event.
    override fun trackCancelDialogView() {
        logAnalyticsEvent(navigator, CancelDialogViewedEvent)
    }

    // Called first by RequestCancellationAction, before the fee text and dialog are built.
    override fun trackRequestCancellation() {
        logAnalyticsEvent(navigator, CancellationRequestedEvent)
    }

    override fun trackEditPickupClick() {
        logAnalyticsEvent(navigator, EditPickupClickedEvent)
    }

    override fun trackEditDestinationClick() {
        logAnalyticsEvent(navigator, EditDestinationClickedEvent)
    }

    override fun trackEditDateClick() {
        logAnalyticsEvent(navigator, EditDateClickedEvent)
    }

    override fun trackEditViaClick() {
        logAnalyticsEvent(navigator, EditViaClickedEvent)
    }

}
