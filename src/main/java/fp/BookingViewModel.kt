/*
 * Drives a booking map screen by turning the current booking into a MapState, publishing it on
 * mapStateFlow, and exposing pickup-card, map-button and one-shot event LiveData to the view.
 * Location work starts in refreshBookingState, which gets device coordinates or falls back to
 * currentRoute and hands them to fetchLocationInfoForCoordinates. That method reverse-geocodes
 * into bookingState.pickupAddress and fetches a pickup ETA in a second, parallel job. bookingState
 * is mutable state shared by IO and Main coroutines, and each Job field keeps its in-flight work
 * so that a newer request cancels the older one. loadCurrentJourney runs at construction to fill
 * currentRoute, but nothing waits for it.
 */
package fp

import analytics.Analytics
import analytics.AnalyticsImpl
import android.app.Application
import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import booking.Booking
import booking.Vehicle
import booking.isInProgress
import bookingstate.CurrentBookingState
import bookingupdates.BookingUpdatesRepository
import bookingupdates.BookingUpdatesRepositoryImpl
import bottomsheet.BottomSheetState
import camera.CameraUpdate
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.passengerapp.presentation.base.BaseFlowViewModel
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import app.network.Event
import common.safeLet
import configuration.ConfigurationRepository
import currentbooking.GetCurrentBookingUseCase
import currentbooking.GetCurrentBookingUseCaseImpl
import currentlocation.FetchCurrentLocationUseCase
import eta.Eta
import etaresolver.EtaResolver
import etaresolver.EtaResolverImpl
import app.eta.EtaSource
import etasource.EtaSourceImpl
import extensions.getString
import flow.FlowLauncher
import domain.location.model.Coordinates
import geocoding.ReverseGeocodeUseCase
import geocoding.ReverseGeocodeUseCaseImpl
import geometry.bearingBetween
import journeysharing.JourneySharingManager
import journeysharing.JourneySharingManagerImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import locationresult.LocationResult
import locationstatus.LocationStatus
import mapcontrols.MapButton
import mapcontrols.MapButtonIcon
import mapcontrols.SavedPlacesButton
import mapmodel.AddressMarker
import mapmodel.CameraSettings
import mapmodel.EtaMarkerState
import mapmodel.JourneySharingOverlay
import mapmodel.LabelPosition
import mapmodel.MapPoint
import mapmodel.MapState
import mapmodel.MarkerType
import mapmodel.ScheduledMarkerState
import mapmodel.StopMarker
import mapmodel.VehicleMarker
import navigation.DataLogControllerRef
import navigation.GoBackRef
import navigation.GoToAppSettingsRef
import navigation.GoToLocationSettingsRef
import permissionprompt.LocationPermissionPrompt
import permissions.LocationPermissionChecker
import permissions.LocationPermissionCheckerImpl
import result.DataResult
import result.Outcome
import savebooking.SaveBookingUseCase
import savebooking.SaveBookingUseCaseImpl
import savedaddresses.SavedAddressesRepository
import services.LocationHelper
import tipping.NavigateToTipPostTrip
import tipping.NavigateToTipPostTripImpl
import tracking.SessionTracker
import tracking.SessionTrackerImpl
import vehicles.NearbyVehiclesManager
import vehicles.NearbyVehiclesProvider
import java.util.concurrent.atomic.AtomicBoolean

class BookingViewModel(
    application: Application,
    locationHelper: LocationHelper,
    dataLogControllerRef: DataLogControllerRef,
    mapCameraController: NearbyVehiclesManager,
    val savedAddressesRepository: SavedAddressesRepository,
    pickupAddressUseCase: GetCurrentBookingUseCaseImpl,
    intentLoader: SaveBookingUseCaseImpl,
    locationPermissionChecker: LocationPermissionCheckerImpl,
    val fetchCurrentCoordinates: FetchCurrentLocationUseCase,
    addressFetcher: ReverseGeocodeUseCaseImpl,
    etaSource: EtaSourceImpl,
    bookingUpdates: BookingUpdatesRepositoryImpl,
    goBackRef: GoBackRef,
    goToAppSettingsRef: GoToAppSettingsRef,
    goToLocationSettingsRef: GoToLocationSettingsRef,
    sessionTracker: SessionTrackerImpl,
    etaResolver: EtaResolverImpl,
    analytics: AnalyticsImpl,
    navigateToDalleLorTrip: NavigateToTipPostTripImpl,
    val flowLauncher: FlowLauncher,
    val locationPermission: LocationPermissionPrompt,
    val configurationRepository: ConfigurationRepository,
    currentBooking: JourneySharingManagerImpl
) : BaseFlowViewModel(application, locationHelper, dataLogControllerRef) {
    /**
     * The constructor takes concrete implementations, and these fields re-expose them as interface
     * or function types, so the rest of the class only calls through those types.
     */
    val mapCameraController: NearbyVehiclesProvider = mapCameraController
    val pickupAddressUseCase: GetCurrentBookingUseCase = pickupAddressUseCase
    val intentLoader: SaveBookingUseCase = intentLoader
    val locationPermissionChecker: LocationPermissionChecker = locationPermissionChecker
    val addressFetcher: ReverseGeocodeUseCase = addressFetcher
    val etaSource: EtaSource = etaSource
    val bookingUpdates: BookingUpdatesRepository = bookingUpdates
    val goBackRef: () -> Unit = goBackRef
    val goToAppSettingsRef: () -> Unit = goToAppSettingsRef
    /**
     * Because this ref is a suspend function, it can only be invoked from a coroutine, which is
     * why the location-settings button launches it in viewModelScope.
     */
    val goToLocationSettingsRef: suspend () -> Unit = goToLocationSettingsRef
    val sessionTracker: SessionTracker<Eta> = sessionTracker
    val etaResolver: EtaResolver<Eta> = etaResolver
    val analytics: Analytics = analytics
    val navigateToDalleLorTrip: NavigateToTipPostTrip = navigateToDalleLorTrip
    val currentBooking: JourneySharingManager = currentBooking

    /**
     * Holds the ETA minutes from the latest finished ETA fetch that was not a booking
     * confirmation, and is set back to null each time a new fetch starts.
     */
    var lastSelectedIndex: Int? = null
    var locateJob: Job? = null
    /**
     * Holds the ETA fetch started by fetchLocationInfoForCoordinates, which the next call cancels
     * before starting a new one.
     */
    var fetchLocationJob: Job? = null
    /**
     * setupUiForBookingState cancels the previous value before relaunching, so only one refresh
     * runs at a time.
     */
    var refreshJob: Job? = null
    /**
     * Holds the reverse-geocode job, which a newer coordinate lookup or resetMapState cancels so
     * that a stale address cannot overwrite a newer one.
     */
    var coordinatesJob: Job? = null
    /**
     * Fallback coordinates used when location is denied, disabled or unavailable. The value is
     * null until loadCurrentJourney finishes, and while it is null those branches skip the address
     * lookup.
     */
    var currentRoute: Coordinates? = null
    /**
     * Set to true once currentBooking.initialize succeeds, after which applyDiscountCode makes no
     * further initialize calls. An error from the config fetch resets it to false.
     */
    var pickupSelectionPending = false

    /**
     * setupUiForBookingState replaces this object whole, while the location flow changes its
     * fields in place. It is read from both IO and Main coroutines without locking.
     */
    var bookingState = Booking()

    val pickupSelected = MutableLiveData<Boolean>()
    val pickupEta = MutableLiveData<Int>()
    val pickupCardVisible = MutableLiveData<Boolean>()
    val locateMeVisible = MutableLiveData<Boolean>()
    /**
     * Starts empty, so a pickup card built before any lookup shows an empty label unless
     * stateOneVisible selects the empty-state text.
     */
    val addressText = MutableLiveData("")
    val stateOneVisible = MutableLiveData<Boolean>()
    val hasUserLocation = MutableLiveData<Boolean>()
    val locateMeButton = MutableLiveData<MapButton?>()
    /**
     * Event wrappers carry one-shot signals for the view, unlike the plain state LiveData above.
     */
    val locationStatusEvent = MutableLiveData<Event<LocationStatus>>()
    val savedPlacesButton = MutableLiveData<SavedPlacesButton>()
    val resetPickupEvent = MutableLiveData<Event<BookingEvent.ResetPickup>>()
    val resetMapEvent = MutableLiveData<Event<BookingEvent.ResetPickup>>()
    val cameraUpdateEvent = MutableLiveData<Event<CameraUpdate>>()
    val mapStateFlow = MutableSharedFlow<MapState>()
    val nearbyVehicles = mapCameraController.vehicleMarkers
    val topStartButton = MutableLiveData<MapButton>()
    val topEndButton = MutableLiveData<MapButton>()
    val bottomStartButton = MutableLiveData<MapButton>()
    val bottomEndButton = MutableLiveData<MapButton>()
    val errorEvent = MutableLiveData<Event<BookingEvent.Error>>()
    val editPickupEvent = MutableLiveData<Event<BookingEvent.EditPickup>>()
    val editDestinationEvent = MutableLiveData<Event<BookingEvent.EditDestination>>()
    val pickupMarkerClicked = MutableLiveData<Event<BookingEvent.PickupMarkerClicked>>()
    val pickupReadyEvent = MutableLiveData<Event<BookingEvent.PickupReady>>()
    /**
     * Any change to one of these six sources rebuilds the pickup card. Only pickupSelected passes
     * its own value, and the other sources pass null, so updatePickupCard falls back to
     * pickupSelected.value for the selected flag.
     */
    val addressCardLiveData = MediatorLiveData<AddressMarker>().apply {
        addSource(addressText) { updatePickupCard(null) }
        addSource(pickupEta) { updatePickupCard(null) }
        addSource(pickupSelected) { updatePickupCard(it) }
        addSource(pickupCardVisible) { updatePickupCard(null) }
        addSource(stateOneVisible) { updatePickupCard(null) }
        addSource(locateMeVisible) { updatePickupCard(null) }
    }
    /**
     * Stays null until a location lookup sets it to WRAP. The code shown writes it only from
     * Main-dispatcher coroutines.
     */
    val bottomSheetState = MutableStateFlow<BottomSheetState?>(null)
    /**
     * Set back to false only when the setupUiForBookingState job runs to the end. A cancelled
     * refresh leaves the value unchanged.
     */
    val isBookingLoading = AtomicBoolean(false)

    /**
     * loadCurrentJourney runs in the background without being awaited. The call after it posts an
     * initial pickup card with its selected flag set to false.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            loadCurrentJourney()
        }
        updatePickupCard(false)
    }

    /**
     * Rebuilds the whole screen from whatever state the current-booking use case now reports.
     */
    fun reload() {
        resetState()
        setupUiForBookingState()
    }

    /**
     * Starts three independent IO coroutines: one for the saved-places count, one for
     * nearby-vehicle updates and one for the delayed permission prompt.
     */
    override fun onResumed() {
        resetState()
        viewModelScope.launch(Dispatchers.IO) {
            updateStopCount(loadSavedAddresses())
        }
        viewModelScope.launch(Dispatchers.IO) {
            // Reads bookingState once at launch, so a booking replaced later does not start or
            // stop vehicle updates here.
            val booking = bookingState
            // Nearby vehicles are only tracked while a pickup is set and no destination is chosen yet
            if (booking.pickupAddress != null && booking.destinationAddress == null) {
                mapCameraController.startUpdates(viewModelScope)
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            if (!locationPermission.shouldShowPrompt()) {
                return@launch
            }
            // If the ViewModel is cleared during this 3000 ms wait, viewModelScope cancels the
            // coroutine and no prompt is shown.
            delay(3000L)
            locationPermission.showPrompt()
        }
    }

    fun refreshLocation() {
        viewModelScope.launch(Dispatchers.IO) {
            // Passing false for applyLocation causes a disabled-services result to post
            // LocationStatus.Disabled. Passing false for reloadJourney causes the map to use the
            // exact coordinates that were looked up.
            refreshBookingState(applyLocation = false, reloadJourney = false)
        }
    }

    /**
     * Redraws the map from the current bookingState with initialLoad false. Nothing is redrawn
     * while the sheet is hidden.
     */
    fun onBottomSheetResized() {
        if (bottomSheetState.value != BottomSheetState.HIDDEN) {
            viewModelScope.launch {
                updateMapForBooking(bookingState, null, false)
            }
        }
    }

    fun showLocateButton(show: Boolean) {
        // The click handler runs the location refresh again. The permission-denied and
        // services-disabled paths use other click handlers.
        setLocateMeButton(show) { refreshLocation() }
    }

    /**
     * Posting null removes the button. postValue allows this method to be called from IO
     * coroutines.
     */
    fun setLocateMeButton(visible: Boolean, onClick: () -> Unit) {
        val button = if (visible) {
            MapButton(
                MapButtonIcon(getString(R.string.pickup_screen_button_locateMe_accessibility), R.drawable.ic_crosshair),
                onItemClick = onClick
            )
        } else {
            null
        }
        locateMeButton.postValue(button)
    }

    fun resetPickupSelection() {
        resetPickupEvent.postValue(Event(BookingEvent.ResetPickup))
        setupUiForBookingState()
    }

    /**
     * Does nothing when there is no pickup or the pickup has no coordinates.
     */
    fun centerOnPickup() {
        val pickup = bookingState.pickupAddress ?: return
        val coordinates = pickup.coordinates ?: return
        mapCameraController.updateLocation(viewModelScope, coordinates)
    }

    /**
     * Cancels pending locate, ETA and geocode work so late results do not overwrite the reset,
     * then shows the card in its empty state. refreshJob is not cancelled here, which matters
     * because setupUiForBookingState calls this method from inside that job.
     */
    fun resetMapState(hideUserLocationMarker: Boolean) {
        locateJob?.cancel()
        fetchLocationJob?.cancel()
        coordinatesJob?.cancel()
        updateAddressDisplay(null, true)
        if (hideUserLocationMarker) {
            val vehicle = bookingState.vehicle
        }
    }

    /**
     * Every call hides locate-me and marks the address unconfirmed. With visible set to true,
     * stateOneVisible makes the card show the empty-state label. A null address keeps the previous
     * text.
     */
    fun updateAddressDisplay(
        address: String?,
        visible: Boolean
    ) {
        locateMeVisible.postValue(false)
        bookingState.isAddressConfirmed = false
        pickupCardVisible.postValue(visible)
        stateOneVisible.postValue(visible)
        address?.let { addressText.postValue(it) }
    }

    private fun onPickupAddressSelectionMarkerClicked() {
        pickupMarkerClicked.postValue(Event(BookingEvent.PickupMarkerClicked))
    }

    /**
     * A scheduled marker ignores eta. Otherwise the EtaMarkerState flag is true only when eta is
     * non-null. A null address gives null coordinates and an empty label.
     */
    fun buildAddressMarker(
        type: MarkerType,
        labelPosition: LabelPosition,
        address: DomainAddress?,
        isScheduled: Boolean = false,
        eta: Int? = null,
        isReadOnly: Boolean = false,
        onClick: () -> Unit = {}
    ): AddressMarker {
        val markerState = when (isScheduled) {
            true -> ScheduledMarkerState()
            false -> EtaMarkerState(eta != null, eta)
        }
        return AddressMarker(
            coordinates = address?.coordinates,
            onPickupAddressSelectionMarkerClicked = onClick,
            label = address?.description ?: "",
            type = type,
            labelPosition = labelPosition,
            markerState = markerState,
            isReadOnly = isReadOnly,
            isLocateMeVisible = false
        )
    }

    /**
     * Bearing is computed only when the vehicle has moved and its current position is known, and
     * it is then turned 180 degrees. For example, a bearingBetween result of 90 gives 270. A null
     * result from bearingBetween, such as when there is no previous position, leaves the bearing
     * null.
     */
    fun buildVehicleMarker(vehicle: Vehicle?, previousVehicle: Vehicle?): VehicleMarker {
        val position = vehicle?.location?.coordinates
        val currentPosition = vehicle?.location?.coordinates
        val previousPosition = previousVehicle?.location?.coordinates
        val bearing = if (currentPosition != previousPosition && currentPosition != null) {
            bearingBetween(currentPosition, previousPosition)?.let { it.toFloat() + 180 }
        } else {
            null
        }
        return VehicleMarker(
            coordinates = position,
            bearing = bearing,
            iconUrl = vehicle?.iconUrl
        )
    }

    /**
     * Puts the label below when the first point lies north of the second. For example, 51.5
     * against 51.4 gives BOTTOM, while equal latitudes give TOP. If either point is null, the
     * result falls back to BOTTOM.
     */
    fun labelPositionFor(first: Coordinates?, second: Coordinates?): LabelPosition {
        return safeLet(first, second) { firstPosition: Coordinates, secondPosition: Coordinates ->
            when (firstPosition.latitude > secondPosition.latitude) {
                true -> LabelPosition.BOTTOM
                false -> LabelPosition.TOP
            }
        } ?: LabelPosition.BOTTOM
    }

    /**
     * When both components are present, the result centers a booking camera on them. A null
     * coordinates value or a missing component gives CameraUpdate(null).
     */
    fun buildCameraUpdate(coordinates: Coordinates?): CameraUpdate {
        val values = arrayOf(coordinates?.latitude, coordinates?.longitude)
        if (values.all { it != null }) {
            val (latitude, longitude) = values.filterNotNull()
            val settings = CameraSettings(
                booking = true,
                center = Coordinates(latitude, longitude)
            )
            return CameraUpdate(settings)
        }
        return CameraUpdate(null)
    }

    /**
     * When the isLocateMeVisible argument is non-null, it overrides pickupSelected for the
     * selected flag. The marker state always reports an ETA slot, even when pickupEta holds null.
     * postValue allows this method to run from any thread.
     */
    fun updatePickupCard(isLocateMeVisible: Boolean?) {
        val label = if (stateOneVisible.value == true) {
            getString(R.string.pickup_address_empty_state_label)
        } else {
            addressText.value ?: ""
        }
        val eta = pickupEta.value
        val isSelected = isLocateMeVisible ?: pickupSelected.value ?: false
        val resolvedPickupCardVisible = pickupCardVisible.value ?: false
        val pickupCard = AddressMarker(
            onPickupAddressSelectionMarkerClicked = ::onPickupAddressSelectionMarkerClicked,
            label = label,
            type = MarkerType.PICKUP,
            markerState = EtaMarkerState(true, eta),
            isSelected = isSelected,
            pickUpCard = resolvedPickupCardVisible,
            isLocateMeVisible = locateMeVisible.value ?: false
        )
        addressCardLiveData.postValue(pickupCard)
    }

    /**
     * Order matters in each branch. For InProgress, the map is built with the old bookingState as
     * the previous booking, so the vehicle's bearing can be derived before bookingState is
     * replaced. For Pending, a location refresh runs only when there is no pickup. NoBooking
     * always refreshes location and the saved-places count.
     */
    fun setupUiForBookingState() {
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch(Dispatchers.IO) {
            resetMapState(false)
            when (val state = pickupAddressUseCase.execute()) {
                is CurrentBookingState.InProgress -> {
                    updateMapForBooking(state.booking, bookingState, true)
                    bookingState = state.booking
                    updateAddressDisplay(bookingState.pickupAddress?.description, false)
                }
                is CurrentBookingState.Pending -> {
                    bookingState = state.booking
                    updateMapForBooking(bookingState, null, true)
                    updateAddressDisplay(bookingState.pickupAddress?.description, false)
                    if (bookingState.pickupAddress == null) {
                        refreshBookingState(applyLocation = true, reloadJourney = true)
                    }
                }
                is CurrentBookingState.NoBooking -> {
                    bookingState = Booking()
                    updateMapForBooking(bookingState, null, true)
                    updateAddressDisplay(bookingState.pickupAddress?.description, false)
                    refreshBookingState(applyLocation = true, reloadJourney = true)
                    updateStopCount(loadSavedAddresses())
                }
            }
            isBookingLoading.set(false)
        }
    }

    /**
     * The flow is a default shared flow with no replay, so a state emitted while nothing collects
     * is dropped.
     */
    fun publishJourneyState(input: MapState) {
        viewModelScope.launch {
            mapStateFlow.emit(input)
        }
    }

    /**
     * Does nothing while a booking is in progress. Otherwise it runs a reverse-geocode job and an
     * ETA job side by side, and each new call cancels both jobs from the previous call.
     */
    fun fetchLocationInfoForCoordinates(
        latitude: Double,
        longitude: Double,
        isDropoffSelection: Boolean,
        isInitialLoad: Boolean,
        isBookingConfirmation: Boolean
    ) {
        if (bookingState.isInProgress()) {
            return
        }
        viewModelScope.launch(Dispatchers.Main) {
            bottomSheetState.value = BottomSheetState.WRAP
        }
        coordinatesJob?.cancel()
        // This local is written inside the geocode job and read by its completion handler. It lets
        // an error be reported only after the 2000 ms hold runs without cancellation.
        var lookupFailed = false
        coordinatesJob = viewModelScope.launch(Dispatchers.IO) {
            updateAddressDisplay(null, true)
            val result = addressFetcher.execute(latitude, longitude)
            if (result is DataResult.Success) {
                val address = result.data
                // When the address is a plus code, the description is replaced with the
                // unnamed-road string and all other address fields are kept.
                if (address.isPlusCode) {
                    bookingState.pickupAddress = address.copy(
                        description = getString(R.string.pickup_address_unnamed_road)
                    )
                } else {
                    bookingState.pickupAddress = address
                    viewModelScope.launch(Dispatchers.Main) {
                        bottomSheetState.value = BottomSheetState.WRAP
                    }
                }
                // PickupReady is true only when a pickup is set and no destination is chosen yet.
                val booking = bookingState
                pickupReadyEvent.postValue(
                    Event(BookingEvent.PickupReady(booking.pickupAddress != null && booking.destinationAddress == null))
                )
                // On initial load, the map uses the stored pickup. Otherwise the pickup is drawn
                // at the requested latitude and longitude rather than at the coordinates the
                // geocoder returned.
                if (isInitialLoad) {
                    updateMapForBooking(bookingState, null, isDropoffSelection)
                } else {
                    val pickupAddress = address.copy(coordinates = Coordinates(latitude, longitude))
                    updateMapForBooking(bookingState.copy(pickupAddress = pickupAddress), null, isDropoffSelection)
                }
                updateAddressDisplay(bookingState.pickupAddress?.description, false)
                // Persists the booking with its new pickup after the map and card have been
                // updated.
                intentLoader.execute(bookingState)
            } else {
                updateAddressDisplay(getString(R.string.pickup_address_empty_state_label), false)
                lookupFailed = true
                // A failed lookup also re-checks location permission. The error event itself waits
                // for the completion handler below.
                locationPermissionChecker.check()
            }
            // Holds the job open for 2000 ms after the lookup; a newer coordinate fetch within
            // that window cancels it, and a cancelled or successful lookup posts no error.
            delay(2000L)
        }.also { job ->
            job.invokeOnCompletion { cause ->
                if (cause == null && lookupFailed) {
                    errorEvent.postValue(Event(BookingEvent.Error))
                }
            }
        }

        // Captured by the ETA job and read in its completion handler. lastSelectedIndex is cleared
        // so that nothing reads the old value while the fetch runs.
        var eta: Eta? = null
        lastSelectedIndex = null
        fetchLocationJob?.cancel()
        fetchLocationJob = viewModelScope.launch(Dispatchers.IO) {
            eta = etaSource.getEta(latitude, longitude)
        }.also { job ->
            job.invokeOnCompletion {
                // The handler also runs when a newer call cancels the job. In that case eta is
                // still null unless getEta had already returned, so a null ETA gets posted.
                if (!isBookingConfirmation) {
                    lastSelectedIndex = eta?.minutes
                    pickupEta.postValue(eta?.minutes)
                }
            }
        }
    }

    /**
     * Builds the live-tracking map for a booking in progress. The header's loading flag mirrors
     * hasUserLocation, and the pickup label is placed relative to the vehicle. The previous
     * booking's vehicle supplies the bearing, and a sharing overlay is added only when a trip id
     * exists and getSession returns a session.
     */
    fun buildJourneyState(booking: Booking, addr: Booking?): MapState {
        val header = CameraSettings(
            loading = hasUserLocation.value ?: false,
            booking = false,
            reload = true,
            liveTracking = true
        )
        val vehicle = booking.vehicle
        val pickupMarker = buildAddressMarker(
            MarkerType.PICKUP,
            labelPositionFor(booking.pickupAddress?.coordinates, vehicle?.location?.coordinates),
            booking.pickupAddress,
            eta = booking.eta?.minutes,
            isReadOnly = true
        )
        val nearbyJobMarker = buildAddressMarker(
            MarkerType.JOB_NEARBY,
            LabelPosition.BOTTOM,
            booking.nearbyJob?.address,
            eta = booking.eta?.minutes,
            isReadOnly = true
        )
        val vehicleMarker = buildVehicleMarker(vehicle, addr?.vehicle)
        val journeySharing = booking.tripInfo?.tripId
            ?.let { currentBooking.getSession(it) }
            ?.let { JourneySharingOverlay(it) }
        return MapState(
            header = header,
            address = pickupMarker,
            journey = null,
            metStatus = nearbyJobMarker,
            cards = emptyList(),
            bill = vehicleMarker,
            beyondJourney = false,
            beyondCards = emptyList(),
            beyondOrder = journeySharing
        )
    }

    /**
     * Builds the pre-journey map. For example, with two stops the points are pickup, stop 1, stop
     * 2 and destination, which gives three segments. A scheduled pickup shows no ETA. With the
     * pickup at latitude 51.5 and the destination at 51.4, the pickup label goes BOTTOM and the
     * destination label goes TOP.
     */
    fun buildBookingMapState(
        booking: Booking,
        lazyLoadCta: Boolean = false,
        showVehicles: Boolean = false
    ): MapState {
        val header = CameraSettings(
            loading = false,
            booking = true,
            reload = false,
            lazyLoadCta = lazyLoadCta
        )
        val pickupMarker = buildAddressMarker(
            MarkerType.PICKUP,
            labelPositionFor(booking.pickupAddress?.coordinates, booking.destinationAddress?.coordinates),
            booking.pickupAddress,
            isScheduled = booking.pickupTime != null,
            eta = when (booking.pickupTime == null) {
                true -> booking.eta?.minutes
                false -> null
            },
            onClick = { editPickupEvent.postValue(Event(BookingEvent.EditPickup)) }
        )
        val destinationMarker = buildAddressMarker(
            MarkerType.DESTINATION,
            labelPositionFor(booking.destinationAddress?.coordinates, booking.pickupAddress?.coordinates),
            booking.destinationAddress,
            onClick = { editDestinationEvent.postValue(Event(BookingEvent.EditDestination)) }
        )
        // Stops are numbered from 1, and tapping one posts a camera update centered on that stop.
        val stopMarkers = booking.stops?.mapIndexed { index, address ->
            StopMarker(
                address.coordinates,
                { cameraUpdateEvent.postValue(Event(buildCameraUpdate(address.coordinates))) },
                index + 1
            )
        }
        // Building a pre-journey map ends any journey-sharing session.
        currentBooking.stopSession()

        // Consecutive points (pickup, stops, destination) joined into route segments
        val routeSegments = ArrayList<Pair<MapPoint, MapPoint>>()
        val points = ArrayList<MapPoint>()
        points.add(pickupMarker)
        if (stopMarkers != null) {
            points.addAll(stopMarkers)
        }
        points.add(destinationMarker)
        var previous: MapPoint? = null
        for (point in points) {
            if (previous != null) {
                routeSegments.add(Pair(previous, point))
            }
            previous = point
        }
        val vehicles = if (showVehicles) mapCameraController.currentVehicles() else emptyList()
        return MapState(
            header = header,
            address = pickupMarker,
            journey = destinationMarker,
            schedule = stopMarkers,
            cards = routeSegments,
            beyondJourney = showVehicles,
            beyondCards = vehicles,
            beyondOrder = null
        )
    }

    /**
     * Fetches the journey-sharing config and initializes sharing with the activity and the
     * application context. The method returns early when the fetch does not succeed, when there is
     * no provider id, or when a successful initialize has already set pickupSelectionPending.
     */
    suspend fun applyDiscountCode(activity: BookingActivity) {
        val result = configurationRepository.getJourneySharingConfig()
        if (result !is DataResult.Success) {
            if (result is DataResult.Error) {
                pickupSelectionPending = false
            }
            return
        }
        val config = result.data ?: return
        val providerId = config.providerId
        if (providerId == null || pickupSelectionPending) {
            return
        }
        val context = getApplication<Application>() as Context
        pickupSelectionPending = when (currentBooking.initialize(activity, context, providerId)) {
            Outcome.Success -> true
            is Outcome.Failure -> false
        }
    }

    /**
     * Switches to Main before building. An in-progress booking gets the live-tracking state, with
     * previousBooking used for the vehicle bearing. Any other booking gets the pre-journey state,
     * with initialLoad passed through as lazyLoadCta.
     */
    suspend fun updateMapForBooking(counter: Booking, previousBooking: Booking?, initialLoad: Boolean) {
        withContext(Dispatchers.Main) {
            val mapState = if (counter.isInProgress()) {
                buildJourneyState(counter, previousBooking)
            } else {
                buildBookingMapState(counter, lazyLoadCta = initialLoad)
            }
            publishJourneyState(mapState)
        }
    }

    /**
     * A found location is looked up with reloadJourney as the initial-load flag, and with
     * isApproximate as the confirmation flag, so an approximate fix posts no ETA. The three
     * failure branches fall back to currentRoute with the confirmation flag set to true, so those
     * lookups never update pickupEta.
     */
    suspend fun refreshBookingState(applyLocation: Boolean, reloadJourney: Boolean) {
        when (val result = fetchCurrentCoordinates.execute(applyLocation)) {
            is LocationResult.Found -> {
                val isApproximate = result.isApproximate
                val coordinates = result.coordinates
                fetchLocationInfoForCoordinates(
                    coordinates.latitude,
                    coordinates.longitude,
                    true,
                    reloadJourney,
                    isApproximate
                )
                if (isApproximate) {
                    locationStatusEvent.postValue(Event(LocationStatus.Approximate))
                }
                hasUserLocation.postValue(true)
                showLocateButton(true)
            }
            is LocationResult.PermissionDenied -> {
                currentRoute?.let {
                    fetchLocationInfoForCoordinates(it.latitude, it.longitude, true, reloadJourney, true)
                }
                // With permission denied, the locate button opens the app settings instead of
                // refreshing.
                setLocateMeButton(true) { goToAppSettingsRef() }
                locationStatusEvent.postValue(Event(LocationStatus.PermissionDenied))
            }
            is LocationResult.ServicesDisabled -> {
                currentRoute?.let {
                    fetchLocationInfoForCoordinates(it.latitude, it.longitude, true, reloadJourney, true)
                }
                intentLoader.execute(bookingState)
                setLocateMeButton(true) {
                    viewModelScope.launch { goToLocationSettingsRef() }
                }
                // Disabled status is posted only when applyLocation is false, as it is when the
                // call comes from refreshLocation.
                if (!applyLocation) {
                    locationStatusEvent.postValue(Event(LocationStatus.Disabled))
                }
            }
            is LocationResult.Unavailable -> {
                currentRoute?.let {
                    fetchLocationInfoForCoordinates(it.latitude, it.longitude, true, reloadJourney, true)
                }
                val saveResult = intentLoader.execute(bookingState)
                if (saveResult is Outcome.Success || saveResult is Outcome.Failure) {
                    errorEvent.postValue(Event(BookingEvent.Error))
                }
                // A false value here also makes the live-tracking header report loading as false.
                hasUserLocation.postValue(false)
                showLocateButton(true)
                locationStatusEvent.postValue(Event(LocationStatus.Failed))
            }
        }
    }

    /**
     * Prefers the device location and otherwise uses the configured default. The result is used
     * only as the fallback in refreshBookingState.
     */
    suspend fun loadCurrentJourney() {
        val result = fetchCurrentCoordinates.execute(true)
        currentRoute = if (result is LocationResult.Found) {
            result.coordinates
        } else {
            configurationRepository.getDefaultCoordinates()
        }
    }

    suspend fun loadSavedAddresses(): List<DomainAddress> = withContext(Dispatchers.IO) {
        savedAddressesRepository.getSavedAddresses()
    }

    /**
     * The badge text is the count for 1 to 9 saved addresses and "9+" above that. For example, 3
     * gives "3", 12 gives "9+", and 0 or a null list gives null. The value is set on Main because
     * LiveData.setValue must run on the main thread.
     */
    suspend fun updateStopCount(orders: List<DomainAddress>?) {
        val stopCount = orders?.let {
            val size = it.size
            when {
                size in 1..9 -> size.toString()
                size != 0 && size > 9 -> "9+"
                else -> null
            }
        }
        withContext(Dispatchers.Main) {
            savedPlacesButton.value = SavedPlacesButton(orders, stopCount)
        }
    }
}
