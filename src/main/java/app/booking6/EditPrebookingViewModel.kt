/*
 * Backs a screen for editing a prebooking. It keeps a working copy of the booking along with fare
 * and vehicle state, and turns them into LiveData models for the toolbar, save button, date/time
 * row, address rows, flight details, vehicle offer, fare banner and payment method. Navigation and
 * follow-up work go back to the caller through the constructor's function parameters and through
 * abstract methods that subclasses implement. The first fare quote fetched is kept as a baseline,
 * and each later quote is compared against it to choose the banner text. Most work runs on
 * background dispatchers, so every LiveData write uses postValue instead of setting the value.
 */
package app.booking6

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.zenvavel.OfferSaver
import app.cancelbooking.CancelBookingUseCase
import app.booking4.UpdateBookingUseCase
import app.daldevan.BookingAddressesSource
import app.deliveryorder.model.AddressInputFieldModel
import app.deliveryorder.model.BannerModel
import app.deliveryorder.model.ButtonState
import app.deliveryorder.model.CouponInputModel
import app.deliveryorder.model.ToolbarModel
import app.fare.CurrentBookingFareSource
import app.flight.FlightInfoSaver
import app.format.PriceFormatter
import app.format.ZonedDateFormatter
import app.offers.OfferCellModel
import app.pairing.intent.IntentLoader
import app.payment2.UpdatePaymentMethodUseCase
import app.ui.components.CellModel
import app.ui.components.IconModel
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.passengerapp.presentation.base.BaseViewModel
import fare2.FareFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import presentation.ViaAddressFieldType
import result.ActionResult
import result.DataResult

/**
 * Subclasses supply the navigation hooks declared abstract near the end of the class. The
 * constructor's function parameters are called from click handlers and retry paths inside this
 * class.
 */
abstract class EditPrebookingViewModel(
    application: Application,
    private val dateTimeFormatter: ZonedDateFormatter,
    private val accountRepository: CancelBookingUseCase,
    private val quoteRepository: UpdateBookingUseCase,
    private val vehicleOptionsUseCase: VehicleOptionsUseCase,
    private val fareQuoteUseCase: CurrentBookingFareSource,
    private val fareCalculator: BookingRepository,
    private val bookingSaver: IntentLoader,
    private val profileUpdater: FlightInfoSaver,
    private val offerSelector: OfferSaver,
    private val analyticsTracker: BookingAddressesSource,
    private val addressValidator: AddressValidator,
    private val fareTextProvider: ConfigurationRepository,
    private val fareFormatter: FareFormatter,
    private val currencyFormatter: ZonedDateFormatter,
    private val distanceFormatter: PriceFormatter,
    private val onDismissRequested: NoArgFunction,
    private val onCloseRequested: NoArgFunction,
    private val onRetry: NoArgFunction,
    private val onErrorMessage: OneArgFunction,

    private val onEditFlight: NoArgFunction,
    private val onViaSelected: OneArgFunction,
    private val onFareChange: suspend () -> Unit,
    private val onVehicleTypes: suspend () -> Unit,
    private val onDismissConfirmed: suspend () -> Unit,

    private val bookingSubmitter: BookingSubmitter,
    private val googlePayUpdater: UpdatePaymentMethodUseCase,
) : BaseViewModel(application) {

    /**
     * requestDismiss hands this booking, not the edited copy in booking, to the intent loader.
     */
    private var originalBooking: Booking2? = null

    /**
     * This is the working copy. saveBooking replaces it, and onPaymentMethodChange replaces it
     * with a copy that carries the new payment method.
     */
    private var booking: Booking2? = null
    /**
     * Set by updateVehicleOffers. The placeholder offer cell uses it for its click handler when no
     * vehicle was resolved.
     */
    private var selectedFleetId: String? = null

    /**
     * Only set when a vehicle is resolved, so a later lookup that finds nothing leaves the earlier
     * value in place.
     */
    private var selectedOffer: ZenvaVelRequest? = null
    /**
     * Overwritten on every vehicle lookup, including with null.
     */
    private var lastOffer: ZenvaVelRequest? = null
    /**
     * Turns true after the first updateFareText call, so fareQuote is taken as the baseline at
     * most once.
     */
    private var hasShownFare: Boolean = false

    /**
     * The baseline quote. updateBanner compares it with newFareQuote.
     */
    private var fareQuote: EligibilityRequest? = null

    /**
     * The latest quote. It is reset to null when a fare fetch fails, which makes the banner fall
     * back to the hint text.
     */
    private var newFareQuote: EligibilityRequest? = null

    /**
     * Decides whether the pickup row shows the add-via icon.
     */
    private var canAddVia: Boolean = false

    private var bookingNote: String = ""

    val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    val toolbarState: MutableLiveData<ToolbarModel> = MutableLiveData()
    val paymentMethod: MutableLiveData<PaymentMethod2?> = MutableLiveData()
    val bannerState: MutableLiveData<BannerModel?> = MutableLiveData()
    val dateTimeSection: MutableLiveData<CouponInputModel> = MutableLiveData()
    val sections: MutableLiveData<List<AddressInputFieldModel>> = MutableLiveData()
    val flightInfoState: MutableLiveData<FlightDetailsCellModel?> = MutableLiveData()
    val vehicleOfferState: MutableLiveData<OfferCellModel?> = MutableLiveData()
    val errorMessage: MutableLiveData<String> = MutableLiveData()

    /**
     * Labels for via rows, keyed by via id. An id with no entry gives the row a null label.
     */
    private val viaLabels: MutableMap<String, String?> = mutableMapOf()

    /**
     * Compares against false rather than negating, so a null loading value (before the first
     * posted value arrives) still disables save.
     */
    val isSaveEnabled = isLoading.map { isLoading ->
        return@map isLoading == false
    }

    val saveAction: MutableLiveData<ButtonState> = MutableLiveData()

    /**
     * The two coroutines are launched independently on Dispatchers.Default, so no order is
     * guaranteed between reloading the original booking and onDismissConfirmed. The reset fields
     * mean the next load starts with no baseline fare and no chosen fleet.
     */
    override fun requestDismiss() {
        booking = null
        selectedFleetId = null
        selectedOffer = null
        lastOffer = null
        hasShownFare = false
        fareQuote = null
        newFareQuote = null

        viewModelScope.launch(Dispatchers.Default) {
            originalBooking?.let { _booking ->
                bookingSaver.loadIntent(_booking)
            }
        }

        viewModelScope.launch(Dispatchers.Default) {
            onDismissConfirmed.invoke()
        }
    }

    /**
     * Needs a non-null booking. It flags the button as loading by copying its current state; if
     * saveAction has no value yet, null is posted. Only a Failure result produces output, as an
     * error dialog event. Other results leave the state unchanged.
     */
    private suspend fun saveBooking(booking: Booking2?) {
        saveAction.postValue(saveAction.value?.copy(isLoading = true))
        this.booking = booking
        bookingSaver.loadIntent(booking!!)
        val saveStatus = bookingSubmitter.saveOffer(booking)
        when (saveStatus) {
            is ActionResult.Idle -> Unit
            is ActionResult.Idle -> {

            }
            is ActionResult.Failure -> {
                dialogEvent.postValue(Event(mapErrorToDialog(saveStatus.error) {}))
            }

        }
    }

    /**
     * Makes the same visibility call that reloadPrebook makes before retrying.
     */
    private fun startInitialLoad() {
        updateVisibility(2)
    }

    /**
     * Posts the date/time row first. It then builds the address rows, updates the flight info, and
     * posts the rows last.
     */
    private suspend fun buildSections(booking: Booking2) {

        // A booking without a date/time shows the ASAP status text instead of a formatted date.
        // Tapping the row calls onBookingChanged.
        val dateTimeSectionModel = CouponInputModel(
            title = getString(R.string.generic_header_date_time),
            subtitle = booking.getDateTime()?.let {
                dateTimeFormatter.format2(it)
            } ?: getString(R.string.prebook_when_asap_status),
            contentDescription = getString(R.string.generic_header_date_time).cd,
        ) {
            onBookingChanged()
        }
        this.dateTimeSection.postValue(dateTimeSectionModel)

        // The pickup row gets an add icon only when canAddVia is true. Otherwise its action is
        // null.
        val pickupAddressIcon = if (canAddVia) {
            IconModel(
                resourceId = R.drawable.ic_add,
                onClick = { onAddVia() },
            )
        } else null
        val pickupAddressSectionModel = CouponInputModel(
            title = getString(R.string.generic_header_pickup),
            subtitle = booking.getPickup()?.description,
            contentDescription = getString(R.string.generic_header_pickup).cd,
        ) {
            onSelectPickup()
        }
        val pickupAddressSection = AddressInputFieldModel(
            action = pickupAddressIcon,
            inputFieldModel = pickupAddressSectionModel,
        )

        // Each via gets its own row with a clear icon. Tapping the row and tapping the icon both
        // call onViaSelected with the via id. When getVias returns null, the result is an empty
        // list.
        val viaSections = booking.getVias()?.map { via ->
            val label = viaLabels[via.id]

            val viaSectionModel = CouponInputModel(
                id = ViaAddressFieldType(via.id),
                title = getString(R.string.generic_header_via),
                subtitle = via.description,
                label = label,
                contentDescription = getString(R.string.generic_header_via).cd,
            ) {
                onViaSelected(via.id)
            }

            val viaIcon = IconModel(
                resourceId = R.drawable.ic_clear,
                onClick = { onViaSelected(via.id) },
            )

            return@map AddressInputFieldModel(
                action = viaIcon,
                inputFieldModel = viaSectionModel,
            )
        }.orEmpty()

        val destinationAddressSectionModel = CouponInputModel(
            title = getString(R.string.generic_header_destination),
            subtitle = booking.getDestination()?.description,
            contentDescription = getString(R.string.generic_header_destination).cd,
        ) {
            onSelectDestination()
        }
        val destinationAddressSection = AddressInputFieldModel(
            inputFieldModel = destinationAddressSectionModel,
        )

        // The order is always pickup, then the vias, then destination. For example, two vias give
        // four rows. The destination row has no action icon.
        val allSections = listOf(pickupAddressSection) + viaSections + listOf(destinationAddressSection)
        updateFlightInfo(booking)
        sections.postValue(allSections)
    }

    /**
     * Used as the retry action of the vehicle-options error dialog.
     */
    private fun reloadPrebook() {
        updateVisibility(2)
        viewModelScope.launch(Dispatchers.Default) {
            onRetry.invoke()
        }
    }

    /**
     * On success the quote becomes newFareQuote. On the first call only, it also becomes the
     * baseline. For example, a first quote A sets both fields to A. A later quote B changes only
     * newFareQuote, so the banner shows A and B.
     */
    private suspend fun updateFareText() {
        when (val result = fareQuoteUseCase.fetchFare()) {
            is DataResult.Success -> {
                newFareQuote = result.data
                StringBuilder()
                    .append(
                        when (result.data.fareType) {
                            IOffer.FareType.Fixed -> {
                                getString(R.string.prebook_offer_fixed_fare)
                            }

                            IOffer.FareType.Estimate -> {
                                getString(R.string.prebook_offer_estimated_fare)
                            }

                            IOffer.FareType.Range -> {
                                getString(R.string.prebook_offer_range_fare)
                            }
                        },
                    )
                    .append(' ')
                    .append(
                        fareFormatter.formatFare(
                            fareQuote = result.data,
                            getString = fareTextProvider.fareText(),
                        ).text,
                    )
                // Checked before hasShownFare is set below, so only the first call's successful
                // quote becomes fareQuote.
                if (!hasShownFare) {
                    fareQuote = newFareQuote
                }
            }
            is DataResult.Error -> {
                newFareQuote = null
            }
        }
        // Set even when the first fetch fails. In that case no baseline is ever taken, and the
        // banner keeps the hint text.
        if (!hasShownFare) {
            hasShownFare = true
        }
        // Payment method and banner are refreshed after every fetch, whether it succeeded or not.
        paymentMethod.postValue(booking?.getPaymentMethod())
        updateBanner()
    }

    /**
     * Resolves the vehicle to show and select, publishes it to offerSelector, and posts the offer
     * cell. An Error result or an Empty result leaves vehicle null, and the placeholder cell is
     * shown.
     */
    private suspend fun updateVehicleOffers() {
        var vehicle: ZenvaVelRequest? = null
        when (val result = vehicleOptionsUseCase.fetch()) {
            is VehicleOptionsResult.Success -> {
                val vehicleOptionsList = result.data.items
                // Prefer the booked vehicle, looked up by id across all fleets
                val bookedVehicle = booking?.getVehicle()
                // The first pass looks for the booked vehicle's id in every fleet, in list order,
                // and stops at the first match. The fleet id comes from the booked vehicle, not
                // from the fleet list.
                if (bookedVehicle != null) {
                    for (vehicleOptions in vehicleOptionsList) {
                        val match = vehicleOptions.vehicles.firstOrNull { it.id == bookedVehicle.id }
                        if (match != null) {
                            selectedFleetId = bookedVehicle.fleetId
                            vehicle = match
                            break
                        }
                    }
                }
                // Otherwise fall back to the first fleet, matching by category
                if (vehicle == null) {
                    // The fallback only checks the first fleet and matches by category.
                    // selectedFleetId becomes that fleet's id even when no vehicle matches.
                    val firstOptions = vehicleOptionsList.first()
                    val currentVehicle = booking?.getVehicle()
                    vehicle = if (currentVehicle != null) {
                        firstOptions.vehicles.firstOrNull { it.category == currentVehicle.category }
                    } else null
                    selectedFleetId = firstOptions.fleetId
                }
            }
            is VehicleOptionsResult.Error -> {
                dialogEvent.postValue(Event(ErrorDialogModel(onRetry = { reloadPrebook() })))
            }
            is VehicleOptionsResult.Empty -> Unit
        }
        // Called even when vehicle is null, so the selector is updated on every lookup.
        offerSelector.selectOffer(vehicle)
        lastOffer = vehicle
        val vehicleOfferModel = vehicle?.let { selectedVehicle ->
            selectedOffer = selectedVehicle
            // Capacity picks both the icon and the subtitle. For example, a capacity of 6 shows
            // the car icon and a capacity of 7 shows the van icon.
            val capacity = selectedVehicle.capacity
            OfferCellModel(
                id = selectedVehicle.id,
                title = selectedVehicle.name,
                imageResource = if (capacity <= 6) R.drawable.ic_offer_car else R.drawable.ic_offer_van,
                subtitle = getPassengerCountText(capacity, capacity.toString()),
                isWheelchairAccessible = VehicleType.WHEELCHAIR == selectedVehicle.vehicleType,
                onClick = selectedVehicle.fleetId?.let { fleetId -> { onErrorMessage(fleetId) } },
                isSelected = false,
            )
        } ?: OfferCellModel(
            id = "",
            title = getString(R.string.prebook_vehicle_type_selector),
            imageResource = R.drawable.ic_offer_car,
            onClick = selectedFleetId?.let { fleetId -> { onErrorMessage(fleetId) } },
            isSelected = false,
        )
        vehicleOfferState.postValue(vehicleOfferModel)
    }

    /**
     * Returns true only when the booking has a date/time and the validator succeeds with true for
     * the pickup. A validator error counts as false. Note that hasTimeTime is true when the
     * date/time is missing.
     */
    suspend fun canDisplayFlightInfo(booking: Booking2): Boolean {
        val hasTimeTime = booking.getDateTime() == null
        val isPickupEpochPortOrAirport = when (val pickupAddress = addressValidator.validate(booking.getPickup())) {
            is DataResult.Success -> pickupAddress.data
            is DataResult.Error -> false
        }
        return !hasTimeTime && isPickupEpochPortOrAirport
    }

    /**
     * A DomainPaymentMethod of type "google_pay" only starts payment-method creation with the
     * current fare amount, then returns. The booking and paymentMethod stay unchanged in that
     * case.
     */
    fun onPaymentMethodChange(paymentMethod: PaymentMethod2?) {
        if (paymentMethod is DomainPaymentMethod && paymentMethod.type == "google_pay") {
            viewModelScope.launch {
                googlePayUpdater.createGooglePayPaymentMethod(booking?.getFare()?.amount)
            }
            return
        }
        // If booking is null, it stays null, nothing is passed to the intent loader, and null is
        // posted.
        booking = booking?.copy(paymentMethod = paymentMethod)
        booking?.let { booking ->
            viewModelScope.launch(Dispatchers.Default) {
                bookingSaver.loadIntent(booking)
            }
        }
        this.paymentMethod.postValue(booking?.getPaymentMethod())
    }

    /**
     * Shows the change text only when both quotes exist and differ by equals. The text uses the
     * baseline's formatted fare first and the new fare second. In every other case it shows the
     * hint. The banner type is always Info.
     */
    suspend fun updateBanner() {
        val description = if (newFareQuote != null && fareQuote != null) {
            if (fareQuote == newFareQuote) {
                getString(R.string.prebook_fare_hint_description)
            } else {
                getString(
                    R.string.prebook_fare_change_description,
                    fareFormatter.formatFare(
                        fareQuote = fareQuote!!,
                        getString = fareTextProvider.fareText(),
                    ).text,
                    fareFormatter.formatFare(
                        fareQuote = newFareQuote!!,
                        getString = fareTextProvider.fareText(),
                    ).text,
                )
            }
        } else {
            getString(R.string.prebook_fare_hint_description)
        }
        bannerState.postValue(
            BannerModel(
                cellModel = CellModel(
                    description = description,
                ),
                type = BannerType.Info,
            )
        )
    }

    /**
     * When flight info can be shown, an existing flight produces a mapped cell with an edit
     * action, and no flight produces an "add" cell. Otherwise both values are null, which hides
     * the cell. profileUpdater.save runs in every case, including with null.
     */
    suspend fun updateFlightInfo(booking: Booking2) {
        val (flightInfo, cellModel) = if (canDisplayFlightInfo(booking)) {
            val flightInfo = booking.getFlightInfo()
            val flightDetails = if (flightInfo != null) {
                FlightInfoCellMapper.map(
                    context = getApplication(),
                    flightInfo = flightInfo,
                    dateTimeFormatter = currencyFormatter,
                    actionCallback = FlightInfoCellCallback(
                        onEditClick = {
                            onEditFlight()
                        },
                    )
                )
            } else {
                FlightDetailsCellModel(
                    title = getString(R.string.prebook_edit_flight_details_add),
                    onClick = {
                        onEditFlight()
                    },
                )
            }
            flightInfo to flightDetails
        } else {
            null to null
        }
        profileUpdater.save(flightInfo)
        flightInfoState.postValue(cellModel)
    }

    /**
     * Subclasses implement these hooks. Click handlers in this class call them: onConfirm from the
     * save button, onAddVia from the pickup icon, and so on.
     */
    abstract fun onEditFlight()
    abstract fun onConfirm()
    abstract fun onDiscard()
    abstract fun onVehicleSelected()
    abstract fun onAddVia()
    abstract fun onSelectDestination()
    abstract fun onSelectPickup()
    abstract fun onBookingChanged()

    /**
     * The loading flag starts as false, so save begins enabled. The toolbar's back icon calls
     * onCloseRequested, and the save button calls onConfirm.
     */
    init {
        isLoading.postValue(false)

        toolbarState.postValue(
            ToolbarModel(
                title = getString(R.string.prebook_edit_title).cd,
                toolbarNavigationIconModel = IconModel(
                    resourceId = R.drawable.ic_arrow_left,
                    onClick = { onCloseRequested.invoke() },
                ),
            )
        )

        saveAction.postValue(
            ButtonState(
                title = getString(R.string.prebook_save_cta),
                onClick = { onConfirm() }
            )
        )

        // Runs on Dispatchers.Default so the construction thread is not blocked.
        viewModelScope.launch(Dispatchers.Default) {
            startInitialLoad()
        }
    }
}
