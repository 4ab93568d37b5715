package app.booking3

import address.fetch.AddressFetcher
import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.dallelor.NavigateToDalleLorTripUseCase
import androidx.lifecycle.viewModelScope
import app.map.state.MapMarkerInfo
import app.vehicle.availability.VehicleAvailability
import app.eta.EtaSource
import app.location3.FetchCurrentCoordinatesUseCase
import domain.location.model.LocationState
import app.map.listeners.RequestMapLoadEvent
import app.model2.UiAction
import app.pairing.intent.IntentLoader
import app.booking2.SaveNotPlacedCurrentBookingPickupAddressUseCase
import booking.BookingRepository
import bookingresult.BookingFetchResult
import app.peldetro.FetchBookingsInProgressUseCase
import booking.Booking2
import app.network.Event
import app.map.state.BookingUiState as MapState
import geo.GeoCoordinates
import markers.AddressRole
import markers.MapRoute
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import androidx.lifecycle.asLiveData
import app.pickup.PickupEvent
import pickup.PickupPointSelected
import permissions.LocationPermissionChecker
import kotlinx.coroutines.launch
import presentation.BookingUiState
import result.DataResult
import result.successData

/**
 * The home screen's view model: asks the screen for its map, says how the bottom sheet shows
 * the booking step, and once the map is loaded goes to the booking in progress.
 */
class BookingViewModel(
    application: Application,
    val locationPermissionChecker: LocationPermissionChecker,
    val fetchBookingsInProgressUseCase: FetchBookingsInProgressUseCase,
    val intentLoader: IntentLoader,
    /** The tip after a trip. */
    val navigateToDalleLorTripUseCase: NavigateToDalleLorTripUseCase?,
    private val vehicleAvailability: VehicleAvailability,
    val addressFetcher: AddressFetcher,
    val etaSource: EtaSource,
    private val currentBookingRepository: BookingRepository,
    val fetchCurrentCoordinatesUseCase: FetchCurrentCoordinatesUseCase
) : BaseViewModel(application) {

    /** Sets the pickup found on the booking being made (a placed booking keeps its own). */
    private val savePickupAddressUseCase = SaveNotPlacedCurrentBookingPickupAddressUseCase(currentBookingRepository, intentLoader)

    /** Asks the screen to load its map once; the map keeps its camera until a booking moves it. */
    val mapLoadEvent = MutableLiveData(Event(RequestMapLoadEvent()))

    /** Map events that reset the booking step (MapEvent.ResetEvent); the screen's sheet follows them. */
    val resetEvents = MutableLiveData<Event<MapEvent?>>()

    /** How the bottom sheet shows; null until the map is loaded. */
    val bottomSheetState = MutableStateFlow<BookingUiState?>(null)

    val bookingStateFlow: StateFlow<BookingUiState?> = bottomSheetState

    /** What the map shows; the screen draws each state (MapStateCollector). */
    val uiState = MutableStateFlow(MapState())

    /** Where the screen goes next, such as the ride tracking of a booking (UiAction.ElnoVia). */
    val uiActions = Channel<UiAction>(Channel.UNLIMITED)

    /** The count of the bookings in progress on the menu. */
    val badgeState = MutableLiveData<BadgeState>()

    /** The vehicles near the pickup, a list each search; the screen keeps their markers (BookingMarkersUpdater). */
    val nearbyVehicles = MutableLiveData<Event<List<MapMarkerInfo>>>()

    /** The pickup's address once looked up (null while unknown or not found), and its ETA in minutes. */
    val pickupAddress = MutableLiveData<DomainAddress?>()
    val pickupEta = MutableLiveData<Int?>()
    val gate = PickupEtaGate(pickupEta)
    val etaResolver = gate
    /** The last ETA found, null after a failed lookup. */
    var lastSelectedIndex: Int? = null
    var locateJob: Job? = null
    var etaJob: Job? = null

    /**
     * The pickup at a point of the map, such as where the user's drag left it: its marker, and the
     * camera on it unless told to stay. The point's address is looked up (reverse lookup) and shown
     * on the marker and set on the booking being made once found, and the minutes a car needs to
     * reach it (fetchEtaCoroutine); a newer point cancels the lookups of the one before.
     */
    fun fetchLocationInfoForCoordinates(
        latitude: Double,
        longitude: Double,
        forPickup: Boolean = true,
        preserveMapCamera: Boolean = false,
        isLiveLocationUpdate: Boolean = false
    ) {
        val point = GeoCoordinates(latitude, longitude)
        val state = uiState.value
        uiState.value = state.copy(
            mapUiState = state.mapUiState.copy(moveCamera = !preserveMapCamera),
            pickupCoordinates = point,
            pickupMarker = MapRoute(point, AddressRole.PICKUP, isLoading = true)
        )
        pickupAddress.value = null
        locateJob?.cancel()
        locateJob = viewModelScope.launch {
            val address = addressFetcher.fetchAddress(latitude, longitude).successData()?.copy(coordinates = point)
            pickupAddress.value = address
            address?.let {
                // With no booking yet, the pickup found starts the booking being made.
                if (currentBookingRepository.getCurrentBooking() == BookingFetchResult.BookingNotFound) intentLoader.loadIntent(Booking2())
                savePickupAddressUseCase.save(it)
            }
            val current = uiState.value
            uiState.value = current.copy(
                mapUiState = current.mapUiState.copy(moveCamera = false),
                pickupMarker = MapRoute(point, AddressRole.PICKUP, address?.description.orEmpty(), isAddressNotFound = address == null)
            )
        }
        etaJob?.cancel()
        etaJob = viewModelScope.launch { fetchEtaCoroutine(this@BookingViewModel, latitude, longitude) }
        showNearbyVehicles(point)
    }

    /**
     * The pickup sheet asks for the user's location (LocationRequested): with no pickup yet, the user's position
     * becomes the pickup (asking for the location permission when none is given); a pickup already set is
     * looked up again.
     */
    fun requestLocation() {
        if (uiState.value.pickupCoordinates != null) return refreshLocation()
        viewModelScope.launch {
            val location = fetchCurrentCoordinatesUseCase.fetchCurrentLocationCoordinates(requestPermission = true)
            if (location is LocationState.Coordinates && uiState.value.pickupCoordinates == null) {
                fetchLocationInfoForCoordinates(location.coordinates.latitude, location.coordinates.longitude)
            }
        }
    }

    /** Looks up the pickup's point again (its address and ETA), the camera staying where it is. */
    fun refreshLocation() {
        val point = uiState.value.pickupCoordinates ?: return
        fetchLocationInfoForCoordinates(point.latitude, point.longitude, preserveMapCamera = true)
    }

    /** Looks up the available vehicles near the pickup; a failed search leaves the markers as they are. */
    private fun showNearbyVehicles(pickup: GeoCoordinates) {
        viewModelScope.launch {
            val result = vehicleAvailability.findNearbyVehicles(pickup.latitude, pickup.longitude)
            if (result is DataResult.Success) {
                nearbyVehicles.value = Event(result.data.map { MapMarkerInfo(it.coordinates, it.heading, label = it.imageUrl, id = it.id) })
            }
        }
    }

    /** The user started moving the map: the sheet wraps its step so the map shows. */
    fun notifyMapMoveStarted(started: Boolean) {
        if (started) bottomSheetState.value = BookingUiState.WRAP
    }

    /**
     * Runs once the map is ready: 2 s later the sheet shows the booking step, 2 s after that the
     * start screen goes to the booking in progress (MapLoadedCoroutine.kt).
     */
    suspend fun mapLoadedCoroutine() = mapLoadedCoroutine(this)

    suspend fun getPeldeTro(): List<Booking2>? = getPeldeTroCoroutine(this)

    /** The badge counts the bookings in progress, up to nine; more show as "9+". */
    suspend fun updateStopCount(bookings: List<Booking2>) {
        val count = bookings.size
        updateActiveBookingsCountBadgeCoroutine(this, bookings, if (count > 9) "9+" else if (count > 0) "$count" else null)
    }

    /**
     * The pickup sheet's ties (PickupAddressFragment): the zone the pickup lies in (an airport's;
     * none is known here), the map's centre, how the sheet shows, and what the sheet draws on the
     * map, which its view going clears.
     */
    val pickupZone = MutableLiveData<String?>()
    val mapCenter = uiState.map { it.pickupCoordinates }.distinctUntilChanged().asLiveData()
    val bookingState = bottomSheetState.asLiveData()
    val pickupMarkerState = MutableLiveData<MapRoute?>()
    val journeyState = MutableLiveData<MapRoute?>()
    val pickupLocationState = MutableLiveData<GeoCoordinates?>()

    /** The pickup sheet set the pickup: its address, or a point whose address is looked up. */
    fun setPickupAddress(address: DomainAddress?) {
        address?.let { pickupAddress.value = it }
    }

    fun setPickupLocation(location: GeoCoordinates?) {
        location?.let { fetchLocationInfoForCoordinates(it.latitude, it.longitude) }
    }

    /** The sheet chose (again) its pickup point: the point is looked up again. */
    fun onPickupEvent(event: PickupEvent) {
        if (event == PickupPointSelected) refreshLocation()
    }

    fun resetPickupSelection() = setupUiForBookingState()

    /** The offer step shows (again) its default offer: the sheet wraps it. */
    fun selectDefaultOffer() = setupUiForBookingState()

    /** The map's marker taps (pickup or destination), which the offer step takes as a change of that address. */
    val fleetItems = MutableLiveData<Event<MapEvent.OnMarkerSelectedEvent>>()

    /** Asks the screen to give the map its padding from the sheet again, whose content changed its height. */
    val paddingEvents = MutableLiveData<Event<Unit>>()

    fun clearDataPaddings() = paddingEvents.postValue(Event(Unit))

    /** A screen on the shared view model starts it: the sheet as the booking's state sets it. */
    fun initialize() = setupUiForBookingState()

    /** With no booking in progress the sheet wraps the pickup step. */
    fun setupUiForBookingState() {
        bottomSheetState.value = BookingUiState.WRAP
    }

    /**
     * Called once the map is ready. The other version (fp/BookingViewModel) starts journey
     * sharing here with the provider the configuration names; this tree's configuration names
     * none, so there is nothing to start.
     */
    suspend fun applyDiscountCode(activity: BookingActivity) = Unit
}
