/*
 * Drives a booking sheet for a ride offer. At construction it loads the preferred offer, the
 * payment method and the promo and pre-book flags; on request it fetches fleets for the current
 * pickup and destination, picks a fleet and an offer, and fetches that offer's fare. Results are
 * published as LiveData: a fleet list, one offer cell, option rows, a banner, the payment cell and
 * a header booking button, and three loading statuses combine into one screen state. Every
 * fetchFleets call here is followed by updateFleets, which rebuilds the selection from
 * offerGroups; fare coroutines then update selectedOfferStates under its own monitor. Booking runs
 * from sendBookingRequest to submitBooking in a single bookingJob, and its outcome picks a dialog,
 * a redirect or one of the owner's callbacks.
 */
package offer

import app.daldevan.BookingAddressesSource
import analytics.FaresLoadedEvent
import analytics.NoFleetsDialogActionEvent
import analytics.OfferScreenRefreshedEvent
import analytics.PartnerFleetMessageShownEvent
import analytics.SurgePricingShownEvent
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import booking.BookingAddresses
import booking.ZenvaVelRequest
import booking.DomainOfferList
import booking.FleetType
import booking.OfferGroupsResponse
import booking.PaymentAuthenticationRequest
import app.booking.date.BookingDateUseCase
import app.booking7.BookingOutcome
import booking.usecase.CreateBookingUseCase
import app.ui.components.CellModel
import app.ui.components.IconModel
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.core.presentation.AddressFieldType
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.passengerapp.presentation.base.trackAsync
import components.BannerLevel
import components.BannerState
import app.deliveryorder.model.ButtonState
import components.CheckState
import components.OptionItem
import configuration.ConfigurationRepository
import dialogs.BookingBlockedDialog
import dialogs.BookingPromptDialog
import app.dialog2.DialogError
import app.booking7.BookingOutcome.DuplicateBookingError
import app.dialog2.GenericDialogErrorEvent
import app.dialog2.NoCoverageNativeError
import events.UnitEvent
import booking.SaveCurrentBookingEtaUseCase
import app.network.Event
import fare2.FareFormatter
import app.fare.OfferFareSource
import fleetresult.FleetsResult
import fleets.FleetRepository
import app.format.PercentFormatter
import app.format.PriceFormatter
import app.format.ZonedDateFormatter
import java.time.ZonedDateTime
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import app.offers.FleetModel
import app.offers.OfferCellModel
import offerdetails.OfferRepository
import offermapping.formatFare
import offermapping.promoPriceState
import app.zenvavel.OfferSaver
import payment.PaymentMethod2
import app.payments.methods.PaymentMethodItem
import app.common.displayText
import paymentdisplay.paymentContentDescription
import paymentdisplay.paymentSubtitle
import paymentgateway.PaymentMethodGateway
import app.payment.fetch.PaymentMethodFetcher
import paymentmethod2.SetPaymentMethodUseCase
import promo.AppliedPromo
import resources.DialogIcon
import resources.HideOfferSheet
import resources.fareLabel
import app.extensions.getString
import resources.paymentIconRes
import resources.seatsLabel
import result.ActionResult
import result.DataResult
import session.SessionManager
import app.fetch.FetchableSource
import app.fetch.Fetcher
import app.analytics.TrackAnalyticsEventUseCase
import app.user.UserRepository
import utils.errorDialog
import utils.handleError
import utils.toDialog
import vehicles.SizeMode
import vehicles.VehicleType

/**
 * The function parameters hand navigation and sheet actions to the owner. Nullable collaborators
 * are handled where they are used: a null eligibility source means no prompt, and a null booking
 * use case gives the UnavailableState outcome, which ends in the generic error dialog.
 */
class OfferViewModelImpl(
    application: Application,
    private val offerRepository: OfferRepository,
    private val offerSaver: OfferSaver,
    private val fleetRepository: FleetRepository,
    private val paymentMethodFetcher: PaymentMethodFetcher,
    private val paymentMethodUpdater: SetPaymentMethodUseCase,
    private val tripRepository: OfferFareSource,
    private val vehicleTypeRepository: SaveCurrentBookingEtaUseCase,
    private val userRepository: UserRepository,
    private val featureFlags: BookingDateUseCase,
    private val sessionManager: SessionManager?,
    private val bookingService: CreateBookingUseCase?,
    private val analytics: TrackAnalyticsEventUseCase,
    internal val configurationRepository: ConfigurationRepository,
    private val promoCodeAvailability: Fetcher<Boolean>,
    private val bookingEligibility: FetchableSource<Boolean>?,
    private val pickupAddressProvider: BookingAddressesSource,
    private val fareFormatter: FareFormatter,
    private val dateFormatter: ZonedDateFormatter,
    private val percentFormatter: PercentFormatter,
    private val priceFormatter: PriceFormatter,
    private val connectivityState: FetchableSource<Boolean>?,
    private val localeProvider: PaymentMethodGateway?,
    internal val onAddressFieldChanged: suspend (AddressFieldType, Boolean) -> Unit,
    private val onPaymentMethodClicked: () -> Unit,
    internal val onRetry: () -> Unit,
    private val onPromoCodeClicked: () -> Unit,
    private val onPaymentRedirect: (String, String) -> Unit,
    private val onPreBookClicked: suspend () -> Unit,
    private val onOfferReset: () -> Unit,
    private val onSupportClicked: () -> Unit,
    private val onFleetSelected: (String) -> Unit,
    private val onNotesClicked: () -> Unit,
    private val onDismiss: suspend () -> Unit,
    /** The step after a placed booking (BookingConfirmedCoroutine): the booking's ride tracking. */
    internal val onSuspendAction: suspend () -> Unit
) : BaseViewModel(application), OfferViewModel {

    // Sent with each booking request. It is set to true only when the rider acknowledges a
    // duplicate booking, and submitBooking clears it on both of its exits, so one acknowledgement
    // covers exactly one request.
    var bookingConfirmed: Boolean = false
    // The booking in flight; sendBookingRequest starts a new one only while this is null. It is
    // cleared when an outcome is handled, by showDialog, by resetState and on the prompt path,
    // each of which frees the button for another tap.
    private var bookingJob: Job? = null
    // Fleets from the last successful fetch that returned any. It is null after a reset, an error
    // or an empty answer, and then no fleet can be selected.
    private var offerGroups: OfferGroupsResponse? = null
    private var selectedFleet: DomainOfferList? = null
    private var selectedOffer: ZenvaVelRequest? = null
    private var paymentMethod: PaymentMethod2? = null
    // Set only by validatePreferredOffer, from the offer the repository returns. It decides which
    // fleet and which offer are picked first.
    private var preferredOfferId: String? = null
    // An explicit offer choice that outranks the preferred offer in selectOffer. updateFleets
    // drops it when it differs from preferredOfferId, and a dismiss or a fleet-data reset clears
    // it.
    private var selectedOfferId: String? = null
    private var preBookTime: ZonedDateTime? = null
    private var appliedPromo: AppliedPromo? = null
    private var lastAddressPair: BookingAddresses? = null
    // True after a no-coverage answer, so that canFetchFleets allows a new fetch even when the
    // addresses have not changed.
    private var fleetsUnavailable: Boolean = false
    // Makes loadFleetsIfNeeded run only once. fetchPrimaryData sets it too, and resetState clears
    // it so that the next resume fetches again.
    private var fleetsRequested: Boolean = false
    // Set when the partner-fleet banner is closed; resetState lets the banner show again.
    private var partnerWarningShown: Boolean = false
    // Limits the eligibility prompt to one showing per reset cycle. Because of it, choosing to
    // continue in the prompt reaches the booking call on the second submitBooking.
    private var bookingPromptShown: Boolean = false

    // Holds the fare fetches started by startFareJobs. It is a copy-on-write list because jobs are
    // added from Default threads while selectOffer iterates it in joinAll. joinAll therefore waits
    // only for the jobs present when it starts.
    private val fareJobs = CopyOnWriteArrayList<Job>()
    override var sizeMode: SizeMode = SizeMode.WRAP
    // Per-offer props for the selected fleet, keyed by the offer object and seeded with its eta by
    // buildOfferStates. refreshOfferStates copies an entry from here into selectedOfferStates.
    private val offerStates: LinkedHashMap<ZenvaVelRequest, DomainOfferProps> = LinkedHashMap()
    // The offers whose fares are fetched and shown; after refreshOfferStates it holds at most one.
    // Entries are read and copied under this map's own monitor, because fare coroutines update
    // them from Default threads.
    private val selectedOfferStates: LinkedHashMap<ZenvaVelRequest, DomainOfferProps> = LinkedHashMap()
    override val fleetItems = MutableLiveData<List<FleetModel>?>()
    override val offerListItem = MutableLiveData<OfferCellModel?>()
    override val paymentState = MutableLiveData<PaymentMethodItem>()
    override val dialogState = MutableLiveData<BannerState?>()

    init {
        paymentState.map { it }
    }

    override val dismissEvents = MutableLiveData<Event<OfferInstanceHolder>>()
    override val headerState = MutableLiveData<ButtonState?>()
    val sheetEvents = MutableLiveData<Event<HideOfferSheet>>()
    val isPromoCodeApplied = MutableLiveData<Boolean>()
    val isPreBooked = MutableLiveData<Boolean>()
    val hasNotes = MutableLiveData<Boolean>()
    val isPromoCodeEnabled = MutableLiveData<Boolean>()
    val isPreBookEnabled = MutableLiveData<Boolean>()
    // No setting turns the notes for the driver off (nothing else sets this), so their row shows.
    val isNotesEnabled = MutableLiveData<Boolean>(true)

    // The three option rows follow one pattern. A row is rebuilt whenever its enabled flag or its
    // checked flag changes, and options then collects the rows again. As MediatorLiveData, they
    // follow their sources only while something observes them.
    val promoOption = MediatorLiveData<OptionItem?>().apply {
        addSource(isPromoCodeApplied) { updatePromoOption() }
        addSource(isPromoCodeEnabled) { updatePromoOption() }
    }
    val preBookOption = MediatorLiveData<OptionItem?>().apply {
        addSource(isPreBooked) { updatePreBookOption() }
        addSource(isPreBookEnabled) { updatePreBookOption() }
    }
    val notesOption = MediatorLiveData<OptionItem?>().apply {
        addSource(hasNotes) { updateNotesOption() }
        addSource(isNotesEnabled) { updateNotesOption() }
    }
    // Lists the visible rows in a fixed order: promo, pre-book, notes. Hidden rows are null and
    // are filtered out, so with only notes enabled the list has one item.
    override val options = MediatorLiveData<List<OptionItem>>().apply {
        addSource(promoOption) { updateOptions() }
        addSource(preBookOption) { updateOptions() }
        addSource(notesOption) { updateOptions() }
    }

    // Loading states: 0 = loaded, 1 = failed, 2 = loading
    val fleetsStatus = MutableLiveData<Int>().apply { value = 2 }
    val paymentStatus = MutableLiveData<Int>().apply { value = 2 }
    val offerStatus = MutableLiveData<Int>().apply { value = 2 }
    // Recomputes the screen state whenever any of the three statuses changes; refreshTrigger
    // exposes it.
    val screenStateTrigger = MediatorLiveData<Unit>().apply {
        addSource(offerStatus) { updateScreenState() }
        addSource(fleetsStatus) { updateScreenState() }
        addSource(paymentStatus) { updateScreenState() }
    }
    // Holds the duplicate-booking confirmation built by submitBooking; it is null while none is
    // pending.
    val paymentAuthentication = MutableLiveData<PaymentAuthenticationRequest?>(null)
    // Used when formatting offer fares, promo prices and surcharge amounts.
    var currencyCode: String = ""

    // The steps run one after another on Default: the currency coroutine, the preferred-offer
    // check, the payment method, then the promo and pre-book flags, so a slow step delays the
    // rest. The block sits below the status and option fields it writes to, because Kotlin runs
    // initializers in textual order.
    init {
        viewModelScope.launch(Dispatchers.Default) {
            CurrencyCodeFetchCoroutine(this@OfferViewModelImpl)()
            validatePreferredOffer()
            loadPaymentMethod()
            loadPromoCodeAvailability()
            loadPreBookAvailability()
        }
    }

    // Looks up the preferred offer with the id held so far, which is null before the first
    // success, and keeps the id of the offer returned. A success whose data is null leaves
    // preferredOfferId null but still marks the offer as loaded. Any other result marks it failed
    // and keeps the previous id.
    private suspend fun validatePreferredOffer(): String? {
        offerStatus.postValue(2)
        return when (val result = offerRepository.getOffer(preferredOfferId)) {
            is DataResult.Success -> {
                preferredOfferId = result.data?.id
                offerStatus.postValue(0)
                preferredOfferId
            }
            else -> {
                offerStatus.postValue(1)
                null
            }
        }
    }

    // Keeps the fetched method only when storing it as the current selection answers
    // ActionResult.Idle; any other answer, or a fetch error, leaves no method. The status is set
    // to loaded in every case, so payment problems never make the screen fail: the cell shows the
    // select-payment title instead, and refresh tries again.
    internal suspend fun loadPaymentMethod() {
        paymentMethod = when (val result = paymentMethodFetcher.fetch()) {
            is DataResult.Success -> {
                if (paymentMethodUpdater.setCurrentSelectedPaymentMethod(result.data) is ActionResult.Idle) result.data else null
            }
            is DataResult.Error -> null
        }
        paymentStatus.postValue(0)
        paymentState.postValue(buildPaymentState())
    }

    // Runs inside bookingJob. It first handles the optional eligibility prompt, then calls booking
    // with the duplicate-acknowledgement flag, then takes one branch per outcome. Branches that
    // show a dialog or redirect stop the button spinner themselves.
    private suspend fun submitBooking() {
        // A null source gives null, which is handled like an error: no prompt. Example:
        // eligibility true with no prompt shown yet opens the prompt; the same answer on the next
        // call books directly, since bookingPromptShown is now set.
        val showPrompt = when (val result = bookingEligibility?.fetch()) {
            is DataResult.Success -> {
                headerState.postValue(headerState.value?.copy(isLoading = false))
                result.data && !bookingPromptShown
            }
            is DataResult.Error, null -> false
        }
        if (showPrompt) {
            bookingPromptShown = true
            secondUnitEvent.postValue(
                Event(
                    BookingPromptDialog(
                        { sendBookingRequest() },
                        { onSupportClicked() },
                        { headerState.postValue(headerState.value?.copy(isLoading = false)) }
                    )
                )
            )
            // Frees the button so that the prompt's continue callback can start a fresh job
            // through sendBookingRequest.
            bookingJob = null
            bookingConfirmed = false
            return
        }
        headerState.postValue(headerState.value?.copy(isLoading = true))
        // Without the use case (as in a composition that has none) the outcome is the generic error.
        val outcome = bookingService?.requestBooking(bookingConfirmed) ?: BookingOutcome.UnavailableState()
        // Read after the request returns. requestDismiss cancels the job, and resetState sets it
        // to null; in both cases the outcome is dropped.
        val job = bookingJob
        // Only act on the outcome when the booking was not cancelled meanwhile
        if (job != null && !job.isCancelled) {
            when (outcome) {
                is BookingOutcome.AuthorizationRequired -> {
                    // Cleared before handing over, so the rider can book again after the payment
                    // step. A null payment method id is passed as an empty string.
                    bookingJob = null
                    headerState.postValue(headerState.value?.copy(isLoading = false))
                    onPaymentRedirect(outcome.paymentMethodId.orEmpty(), outcome.authorizationClientSecret)
                }
                is BookingOutcome.BookingConfirmed -> {
                    // Clears the selection and flags, then clears the saved offer and fleet data
                    // on a Default coroutine, before the tracking step runs.
                    resetState()
                    resetState()
                    viewModelScope.launch(Dispatchers.Default) { resetFleetViewModelData() }
                    BookingConfirmedCoroutine(this)()
                }
                is BookingOutcome.BookingPaymentRequiresActionError -> handleError(
                    outcome.error,
                    { showDialog(Event(it)) },
                    { headerState.postValue(headerState.value?.copy(isLoading = false)) }
                )
                is BookingOutcome.PaymentMethodNotAllowedError -> handleError(
                    outcome.error,
                    { showDialog(Event(it)) },
                    { headerState.postValue(headerState.value?.copy(isLoading = false)) }
                )
                is BookingOutcome.CustomFieldsError -> {
                    // Custom-field errors go to the owner's retry callback; the spinner is stopped
                    // after it.
                    onRetry()
                    headerState.postValue(headerState.value?.copy(isLoading = false))
                }
                is BookingOutcome.BookingDateValidationError -> {
                    // A rejected booking date resets the offer through the owner's callback.
                    onOfferReset()
                    headerState.postValue(headerState.value?.copy(isLoading = false))
                }
                is BookingOutcome.TravelRulesError -> {
                    // Travel-rule errors send the rider to support.
                    onSupportClicked()
                    headerState.postValue(headerState.value?.copy(isLoading = false))
                }
                is BookingOutcome.IdleState -> Unit
                is BookingOutcome.BookingCountValidationError -> {
                    // Too many bookings shows the blocking dialog in place of a retry.
                    unitEvent.postValue(Event(BookingBlockedDialog))
                    headerState.postValue(headerState.value?.copy(isLoading = false))
                }
                is BookingOutcome.PreAuthAmountTooLargeError -> handleError(
                    outcome.error,
                    { showDialog(Event(it)) },
                    { headerState.postValue(headerState.value?.copy(isLoading = false)) }
                )
                is BookingOutcome.NoCashAllowedError -> handleError(
                    outcome.error,
                    { showDialog(Event(it)) },
                    { headerState.postValue(headerState.value?.copy(isLoading = false)) }
                )
                is BookingOutcome.BookingCouponValidationError -> handleError(
                    outcome.error,
                    { showDialog(Event(it)) },
                    { headerState.postValue(headerState.value?.copy(isLoading = false)) }
                )
                is BookingOutcome.BookingDispatchError -> handleError(
                    outcome.error,
                    { showDialog(Event(it)) },
                    { headerState.postValue(headerState.value?.copy(isLoading = false)) }
                )
                is BookingOutcome.DuplicateBookingNotAcknowledgedError -> paymentAuthentication.postValue(
                    PaymentAuthenticationRequest(
                        outcome.error?.message.orEmpty(),
                        {
                            // Runs later, when the rider confirms, after this submitBooking has
                            // already cleared the flag and the job. Setting the flag here makes
                            // the next request carry the acknowledgement. Example: the first
                            // request answers duplicate, the rider confirms, the second request is
                            // sent with true, and the flag is reset after it.
                            bookingConfirmed = true
                            sendBookingRequest()
                        },
                        { headerState.postValue(headerState.value?.copy(isLoading = false)) }
                    )
                )
                is BookingOutcome.Error -> handleError(
                    outcome.error,
                    { showDialog(Event(it)) },
                    { headerState.postValue(headerState.value?.copy(isLoading = false)) }
                )
                is BookingOutcome.NoDriverAvailableError -> showDialog(
                    Event(outcome.error.toDialog({ sendBookingRequest() }, DialogIcon.WARNING))
                )
                is BookingOutcome.PairingError -> handleError(
                    outcome.error,
                    { showDialog(Event(it)) },
                    { headerState.postValue(headerState.value?.copy(isLoading = false)) }
                )
                is BookingOutcome.PendingState -> Unit
                else -> {
                    // Outcomes not listed above end here, including the UnavailableState used when
                    // there is no booking use case.
                    unitEvent.postValue(Event(GenericDialogErrorEvent()))
                    headerState.postValue(headerState.value?.copy(isLoading = false))
                }
            }
        }
        // Reached after every handled or dropped outcome. The job is freed and the acknowledgement
        // spent, so the next tap starts a plain request.
        bookingJob = null
        bookingConfirmed = false
    }

    // Replaces the whole header button. With a time, its label carries the formatted date and the
    // pre-book row shows as checked; with null, the plain book label returns and the row is
    // unchecked. Both buttons book through sendBookingRequest.
    private fun onPreBookTimeChanged(time: ZonedDateTime?) {
        preBookTime = time
        time?.let {
            headerState.postValue(
                ButtonState(
                    text = getString(R.string.booking_screen_button_book_prebook_state, dateFormatter.format2(it)),
                    onClick = { sendBookingRequest() }
                )
            )
            isPreBooked.postValue(true)
        } ?: run {
            headerState.postValue(
                ButtonState(
                    text = getString(R.string.booking_screen_button_bookRide),
                    onClick = { sendBookingRequest() }
                )
            )
            isPreBooked.postValue(false)
        }
    }

    // Combines the three statuses: all loaded comes first, then failure wins over loading.
    // Example: fleets 0, offer 1, payment 2 gives 1; fleets 0, offer 0, payment 2 gives 2.
    private fun updateScreenState() {
        if (fleetsStatus.value == 0 && offerStatus.value == 0 && paymentStatus.value == 0) {
            updateVisibility(0)
            return
        }
        if (fleetsStatus.value == 1 || offerStatus.value == 1 || paymentStatus.value == 1) {
            updateVisibility(1)
            return
        }
        if (fleetsStatus.value == 2 || offerStatus.value == 2 || paymentStatus.value == 2) {
            updateVisibility(2)
        }
    }

    private fun updateNotesOption() {
        notesOption.postValue(
            buildOptionItem(
                isNotesEnabled.value,
                hasNotes.value,
                getString(R.string.booking_screen_button_notes),
                R.drawable.ic_note
            ) { onNotesClicked() }
        )
    }

    private fun updateOptions() {
        // Reads the rows' current values, which already hold the newly posted row by the time this
        // source callback runs.
        options.postValue(listOf(promoOption.value, preBookOption.value, notesOption.value).filterNotNull())
    }

    private fun updatePreBookOption() {
        preBookOption.postValue(
            buildOptionItem(
                isPreBookEnabled.value,
                isPreBooked.value,
                getString(R.string.pre_booking_offer_screen_cta_label),
                R.drawable.ic_calendar
            ) { viewModelScope.launch { onPreBookClicked() } }
        )
    }

    // A failed lookup counts as disabled, which hides the promo row.
    private suspend fun loadPromoCodeAvailability() {
        val enabled = when (val result = promoCodeAvailability.fetch()) {
            is DataResult.Success -> result.data
            is DataResult.Error -> false
        }
        isPromoCodeEnabled.postValue(enabled)
    }

    private fun updatePromoOption() {
        promoOption.postValue(
            buildOptionItem(
                isPromoCodeEnabled.value,
                isPromoCodeApplied.value,
                getString(R.string.promo_code_offer_button_title),
                R.drawable.ic_tag
            ) { onPromoCodeClicked() }
        )
    }

    private suspend fun loadPreBookAvailability() {
        isPreBookEnabled.postValue(configurationRepository.isPreBookingEnabled())
    }

    private fun buildErrorDialog(message: String): DialogError =
        errorDialog(message, getApplication(), null) {
            headerState.postValue(headerState.value?.copy(isLoading = false))
        }

    // A row exists only when visibility is exactly true, so a flag not loaded yet (null) hides it.
    // A null checked flag shows the row unchecked. Example: promo enabled true and applied null
    // gives an unchecked promo row.
    private fun buildOptionItem(
        isVisible: Boolean?,
        isChecked: Boolean?,
        title: String,
        iconRes: Int,
        onClick: () -> Unit
    ): OptionItem? {
        var item: OptionItem? = null
        if (isVisible == true) {
            val checkState = CheckState(isChecked = isChecked ?: false, iconRes = R.drawable.ic_check)
            item = OptionItem(iconRes, title, checkState, onClick)
        }
        return item
    }

    // Cancels a booking in flight so that its outcome is dropped, forgets the explicit offer
    // choice and resets state. The saved offer is cleared before onDismiss runs, both on Default.
    override fun requestDismiss() {
        bookingJob?.cancel()
        selectedOfferId = null
        resetState()
        viewModelScope.launch(Dispatchers.Default) {
            offerSaver.saveOffer(null)
            onDismiss()
        }
    }

    // Also stores the fetched addresses as the new baseline, even when the caller forces a fetch.
    // Example: a null baseline and a fetched pickup A with destination B count as changed and
    // return true. The same pair next time returns false unless the last fetch found no fleets. A
    // failed address fetch gives null, which equals a null baseline.
    suspend fun canFetchFleets(): Boolean {
        val addresses = when (val result = pickupAddressProvider.fetchAddresses()) {
            is DataResult.Success -> result.data
            is DataResult.Error -> null
        }
        val unchanged = addresses?.pickup == lastAddressPair?.pickup &&
            addresses?.destination == lastAddressPair?.destination
        lastAddressPair = addresses
        return !unchanged || fleetsUnavailable
    }

    // Leaves paymentMethod, preferredOfferId, selectedOfferId, preBookTime and both offer-state
    // maps untouched. Nulling lastAddressPair and fleetsRequested lets the next loadFleetsIfNeeded
    // start a new fetch.
    private fun resetState() {
        selectedFleet = null
        selectedOffer = null
        offerGroups = null
        partnerWarningShown = false
        fleetsUnavailable = false
        fleetsRequested = false
        appliedPromo = null
        lastAddressPair = null
        bookingJob = null
        bookingPromptShown = false
        headerState.postValue(headerState.value?.copy(isLoading = false))
    }

    // Picks within the selected fleet, in this order: the explicit choice, the offer selected
    // before if the fleet still has it, the preferred offer, then the first offer. It gives null
    // with no fleet or no offers. Example: preferred p2 among offers [p1, p2], with no other
    // choice, selects p2.
    private fun selectOffer() {
        selectedOffer = selectedFleet?.offers?.firstOrNull { it.id == selectedOfferId }
            ?: selectedFleet?.offers?.firstOrNull { it.id == selectedOffer?.id }
            ?: selectedFleet?.offers?.firstOrNull { it.id == preferredOfferId }
            ?: selectedFleet?.offers?.getOrNull(0)
        // Waits for the fare jobs listed at this moment, then rebuilds the items and logs that
        // fares are loaded.
        viewModelScope.launch(Dispatchers.Default) {
            fareJobs.joinAll()
        }.invokeOnCompletion {
            viewModelScope.launch(Dispatchers.Default) { buildOfferItems() }
            trackAsync(analytics, FaresLoadedEvent)
        }
    }

    // Rebuilds the whole selection from offerGroups in this order: the fleet list, the fleet
    // (dropping a promo that belongs to another fleet), the offer states, the offer, then the fare
    // states.
    internal fun updateFleets() {
        // The fleet is the first one containing the preferred offer; with no match, the only fleet
        // where one serves the trip (the screen lists fleets to choose from only when there are
        // more), else fleetId is null, no fleet is selected and no item shows as selected.
        val fleetId = offerGroups?.fleets
            ?.let { fleets -> fleets.firstOrNull { fleet -> fleet.offers.any { it.id == preferredOfferId } } ?: fleets.singleOrNull() }
            ?.id
        fleetItems.postValue(buildFleetItems(fleetId))
        updateSelectedFleet(fleetId)
        buildOfferStates()
        val selectedId = selectedOfferId
        // An explicit choice survives only if it is the preferred offer.
        if (selectedId != null && selectedId != preferredOfferId) {
            selectedOfferId = null
        }
        selectOffer()
        refreshOfferStates()
    }

    // Copies the entries under the lock and launches one fare coroutine per offer. Each job is
    // added to fareJobs so that selectOffer can join it.
    private fun startFareJobs() {
        synchronized(selectedOfferStates) { selectedOfferStates.toList() }.forEach { (offer, _) ->
            fareJobs.add(viewModelScope.launch(Dispatchers.Default) {
                fetchFare(offer)
            })
        }
    }

    // A failed fetch leaves the fare unset and changes nothing. On success, the props are looked
    // up again when the answer arrives. If refreshOfferStates has replaced the entries meanwhile,
    // the fare lands on the current entry for that offer, or is dropped when the offer is no
    // longer listed.
    private suspend fun fetchFare(offer: ZenvaVelRequest) {
        val result = tripRepository.fetchFare(offer)
        if (result is DataResult.Success) {
            synchronized(selectedOfferStates) { selectedOfferStates[offer] }?.domainFare = result.data
            buildOfferItems()
        }
    }

    // Unless forced, it fetches only when canFetchFleets allows it. The early return leaves the
    // statuses and offerGroups as they are, and the callers here still run updateFleets on them.
    suspend fun fetchFleets(force: Boolean) {
        if (!canFetchFleets() && !force) {
            return
        }
        dialogState.postValue(null)
        fleetsUnavailable = false
        fleetsStatus.postValue(2)
        when (val result = fleetRepository.fetchFleets()) {
            is FleetsResult.Success -> {
                resetFleetViewModelData()
                // An empty success counts as failed and leaves offerGroups null, as reset just
                // above.
                if (result.offers.fleets.isNotEmpty()) {
                    offerGroups = result.offers
                    fleetsStatus.postValue(0)
                } else {
                    fleetsStatus.postValue(1)
                }
            }
            is FleetsResult.NoFleets -> {
                // Marked so that the next canFetchFleets allows a retry for the same addresses.
                // The sheet is hidden, and the no-coverage dialog offers a forced refetch. The
                // status is set to loaded, so no failure state shows behind the dialog.
                fleetsUnavailable = true
                sizeMode = SizeMode.HIDDEN
                sheetEvents.postValue(Event(HideOfferSheet))
                unitEvent.postValue(
                    Event(
                        NoCoverageNativeError(
                            { trackAsync(analytics, NoFleetsDialogActionEvent) },
                            {
                                viewModelScope.launch(Dispatchers.Default) {
                                    fetchFleets(true)
                                    updateFleets()
                                }
                            }
                        )
                    )
                )
                fleetsStatus.postValue(0)
            }
            is FleetsResult.Error -> {
                resetFleetViewModelData()
                fleetsStatus.postValue(1)
            }
            else -> Unit
        }
    }

    // Builds the payment cell: without a method it shows the select-payment title, with no
    // subtitle or content description; the icon is chosen from the method, which may be null.
    private fun buildPaymentState(): PaymentMethodItem {
        val method = paymentMethod
        val cell = CellModel(
            title = if (method == null) {
                getString(R.string.booking_screen_button_selectPaymentMethod)
            } else {
                method.displayText(getApplication(), false).orEmpty()
            },
            subtitle = paymentMethod?.paymentSubtitle(getApplication()),
            startIcon = IconModel(paymentIconRes(paymentMethod)),
            onClick = { onPaymentMethodClicked() },
            contentDescription = paymentMethod?.paymentContentDescription(getApplication())
        )
        return PaymentMethodItem(cell)
    }

    // Stops the spinner and frees bookingJob before posting, so the rider can tap again once the
    // dialog is closed.
    fun showDialog(event: Event<UnitEvent>) {
        headerState.postValue(headerState.value?.copy(isLoading = false))
        bookingJob = null
        unitEvent.postValue(event)
    }

    // Creates fresh props for every offer of the selected fleet, replacing earlier fares for those
    // offers; the eta is stored in its string form. Does nothing when no fleet is selected.
    private fun buildOfferStates() {
        val offers = selectedFleet?.offers ?: return
        offers.forEach { offer ->
            offerStates[offer] = DomainOfferProps().apply { eta = offer.eta?.toString() }
        }
    }

    // Each item's click repeats updateFleets' steps for the tapped fleet. It does not choose the
    // fleet by preferred offer, and it does not drop the explicit offer choice. Returns null when
    // there are no groups, which clears the list.
    private fun buildFleetItems(selectedId: String?): List<FleetModel>? {
        val fleets = offerGroups?.fleets ?: return null
        return fleets.map { fleet ->
            FleetModel(
                id = fleet.id,
                name = fleet.name,
                isSelected = fleet.id == selectedId,
                onClick = { fleetId: String ->
                    fleetItems.postValue(buildFleetItems(fleetId))
                    updateSelectedFleet(fleetId)
                    buildOfferStates()
                    selectOffer()
                    refreshOfferStates()
                }
            )
        }
    }

    // The flag is set before launching, so repeated resumes in the same cycle start only one
    // fetch.
    fun loadFleetsIfNeeded() {
        if (!fleetsRequested) {
            fleetsRequested = true
            viewModelScope.launch(Dispatchers.Default) {
                fetchFleets(false)
                updateFleets()
            }
        }
    }

    // Clears the selection and the saved offer, but keeps the offer-state maps, the promo and the
    // address baseline.
    suspend fun resetFleetViewModelData() {
        selectedOfferId = null
        offerSaver.saveOffer(null)
        selectedFleet = null
        selectedOffer = null
        offerGroups = null
    }

    // Shows the spinner, then starts submitBooking only when no booking job exists. A tap during a
    // request only turns the spinner off again.
    fun sendBookingRequest() {
        headerState.postValue(headerState.value?.copy(isLoading = true))
        if (bookingJob == null) {
            bookingJob = viewModelScope.launch(Dispatchers.Default) { submitBooking() }
        } else {
            headerState.postValue(headerState.value?.copy(isLoading = false))
        }
    }

    // Keeps the applied promo only when it belongs to the newly selected fleet. Example: a promo
    // for fleet a is cleared when fleet b is chosen; with no fleet matching the id, a promo with a
    // fleet id is cleared as well.
    private fun updateSelectedFleet(id: String?) {
        selectedFleet = offerGroups?.fleets?.firstOrNull { it.id == id }
        val promo = appliedPromo
        if (promo?.fleetId != selectedFleet?.id) {
            appliedPromo = null
        }
    }

    // A surge banner takes priority over the partner-fleet notice; with neither, null is posted
    // and the banner disappears.
    private fun updateBanner() {
        var banner: BannerState? = null
        val amount = selectedOffer?.let { synchronized(selectedOfferStates) { selectedOfferStates[it] } }?.domainFare?.surcharge
        if (amount != null) {
            // Surcharge types are handled by declaration order. The first formats the amount as a
            // price in currencyCode, the second as a percent truncated to an Int, and the third
            // gives no text and therefore no surge banner.
            val text = when (amount.type.ordinal) {
                0 -> priceFormatter.format(amount.amountAsType, currencyCode)
                1 -> percentFormatter.format(amount.amountAsType?.toInt())
                2 -> null
                else -> throw NoWhenBranchMatchedException()
            }
            if (text != null) {
                // Logged on every call that finds a surcharge, which includes each item rebuild.
                trackAsync(analytics, SurgePricingShownEvent)
                val message = getString(R.string.surge_pricing_message, text)
                banner = BannerState(CellModel(title = message), BannerLevel.Info)
            }
        }
        if (banner == null) {
            // The partner notice shows only when there is no surge banner and until it is closed.
            // Its close icon sets the flag and runs this again, which then posts null or a surge
            // banner.
            if (selectedFleet?.fleetType == FleetType.PARTNER && !partnerWarningShown) {
                trackAsync(analytics, PartnerFleetMessageShownEvent)
                val message = getString(R.string.partner_fleet_message)
                val closeIcon = IconModel(R.drawable.ic_clear, onClick = {
                    partnerWarningShown = true
                    updateBanner()
                })
                banner = BannerState(CellModel(title = message, endIcon = closeIcon), BannerLevel.Info)
            }
        }
        dialogState.postValue(banner)
    }

    // Builds cells from a snapshot of selectedOfferStates. The promo price is shown as applied
    // only on the selected offer, and the fare label and its accessibility text come from the same
    // formatted fare.
    private fun buildOfferItems() {
        val items = ArrayList<OfferCellModel>(selectedOfferStates.size)
        for ((offer, props) in synchronized(selectedOfferStates) { selectedOfferStates.toList() }) {
            val fare = props.domainFare
            val promo = appliedPromo
            val isSelected = selectedOffer?.id == offer.id
            // An offer is clickable only when the fleet has several offers, and the click passes
            // the fleet id, not the offer id.
            val onClick: ((String) -> Unit)? = if ((selectedFleet?.offers?.size ?: 0) > 1) {
                { _: String -> selectedFleet?.let { onFleetSelected(it.id) } }
            } else {
                null
            }
            // Up to six seats shows the car icon; seven or more shows the van.
            val iconRes = if (offer.seats <= 6) R.drawable.ic_offer_car else R.drawable.ic_offer_van
            items.add(
                OfferCellModel(
                    id = offer.id,
                    name = offer.name.orEmpty(),
                    fareType = offer.description,
                    car = iconRes,
                    seats = seatsLabel(offer.seats, offer.seats.toString()),
                    isAccessible = VehicleType.WHEELCHAIR == offer.vehicleType,
                    fare = formatFare(fareFormatter, fare, currencyCode).label,
                    eta = fareLabel(getApplication(), fare),
                    costContentDescriptor = formatFare(fareFormatter, fare, currencyCode).accessibilityLabel,
                    coupon = promoPriceState(priceFormatter, percentFormatter, promo, isSelected, currencyCode),
                    onOfferItemSelected = onClick,
                    isBookingFeeApplied = offer.isBookingFee
                )
            )
        }
        // Only the first cell is published, and a dismiss event follows whenever a cell exists.
        val item = items.firstOrNull()
        offerListItem.postValue(item)
        if (item != null) {
            dismissEvents.postValue(Event(OfferInstanceHolder))
        }
        updateBanner()
    }

    // Keeps at most one offer: the preferred one when the fleet has it, otherwise the first.
    // Entries reuse the props from offerStates, which keeps the eta. Fare jobs start and items are
    // built while the lock is held. The synchronized blocks in startFareJobs and buildOfferItems
    // re-enter the same monitor on this thread, while fare coroutines on other threads wait until
    // it is released.
    private fun refreshOfferStates() {
        synchronized(selectedOfferStates) {
            selectedOfferStates.clear()
            val fleet = selectedFleet
            if (fleet != null) {
                if (preferredOfferId != null) {
                    val offer = fleet.offers.firstOrNull { it.id == preferredOfferId }
                    if (offer != null) {
                        selectedOfferStates[offer] = offerStates[offer] ?: DomainOfferProps()
                        startFareJobs()
                        buildOfferItems()
                        return
                    }
                }
                fleet.offers.firstOrNull()?.let { offer ->
                    selectedOfferStates[offer] = offerStates[offer] ?: DomainOfferProps()
                }
            }
            startFareJobs()
            buildOfferItems()
        }
    }

    // Only a missing payment method is loaded again; fleets and offers are left as they are.
    override fun refresh() {
        trackAsync(analytics, OfferScreenRefreshedEvent)
        if (paymentMethod == null) {
            viewModelScope.launch(Dispatchers.Default) { loadPaymentMethod() }
        }
    }
    override val snackbarEvents = MutableLiveData<Event<String?>>()
    override val refreshTrigger: LiveData<Unit> get() = screenStateTrigger
    override val bookingLiveData = MutableLiveData<DuplicateBookingError?>()

    // No Google Pay button: its payment method gateway is not in the build.
    override val buttonState = MutableLiveData<Triple<Boolean, Boolean, Boolean>?>()

    // Any request here ends in the generic error dialog; no payment is made.
    override fun requestGooglePayPayment(paymentDataJson: String) {
        unitEvent.postValue(Event(GenericDialogErrorEvent()))
    }

    override fun requestAddressChange(addressFieldType: AddressFieldType) {
        // Runs on the main-thread scope and always passes true for the changed field.
        viewModelScope.launch { onAddressFieldChanged(addressFieldType, true) }
    }

    override fun onResumed() = loadFleetsIfNeeded()

    // Both confirming answers to the duplicate-booking sheet resend with the acknowledgement; both
    // declining answers only clear the pending sheet state.
    override fun forwardPaymentToSheet(state: DuplicateBookingError) = sendConfirmedBooking()

    override fun forwardPaymentNoToSheet(state: DuplicateBookingError) = bookingLiveData.postValue(null)

    override fun forwardPaymentAltToSheet(state: DuplicateBookingError) = sendConfirmedBooking()

    override fun forwardPaymentNoAltToSheet(state: DuplicateBookingError) = bookingLiveData.postValue(null)

    // The pending duplicate state is cleared first, then the one-shot flag is set, which
    // submitBooking passes on and resets after the request.
    private fun sendConfirmedBooking() {
        bookingLiveData.postValue(null)
        bookingConfirmed = true
        sendBookingRequest()
    }

    // The preferred offer is looked up before the fleets, so that the fleet holding it is the one selected.
    override fun fetchPrimaryData(): Job {
        // Marks fleets as requested so that a resume does not start a second fetch. The returned
        // job lets the caller wait for or cancel the whole sequence.
        fleetsRequested = true
        return viewModelScope.launch(Dispatchers.Default) {
            validatePreferredOffer()
            fetchFleets(false)
            updateFleets()
        }
    }

    override fun fetchDate() {
        viewModelScope.launch(Dispatchers.Default) {
            // A failed date lookup passes null, which restores the plain book button.
            onPreBookTimeChanged((featureFlags.getBookingDate() as? DataResult.Success)?.data)
        }
    }

    override fun fetchConfig() {
        // Reloads only the pre-book flag; the pre-book row updates through its mediator.
        viewModelScope.launch(Dispatchers.Default) { loadPreBookAvailability() }
    }

    // Not a second request beside fetchPrimaryData's, made at the same time: its answer would drop the fleet chosen meanwhile.
    override fun requestFleets() = loadFleetsIfNeeded()
}
