/*
 * Recomputes the booking screen from the current booking, with the previous booking for
 * comparison, and pushes the result into BookingViewModel. run first hides the locate button and
 * posts or clears the vehicle banner. It then takes one branch: driver assigned, booking id but no
 * driver, pickup and destination both set, or none of these. Each branch posts the idle flag,
 * updates idle controls and publishes a journey or route state. forceCenter only affects the last,
 * idle branch, where it becomes resetZoom.
 */
package app.booking3

import app.deliveryorder.model.BannerContent
import app.deliveryorder.model.BookingBanner
import booking.Booking2
import app.domain.booking.BookingPresenterState
import bookingmodel.BookingStatus
import domainmodel.BookingWaitState
import app.map.state.AddressRole
import app.map.state.BookingUiState
import app.map.state.MapUiState
import app.map.state.SessionInfo
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.google.android.libraries.mapsplatform.transportation.consumer.sessions.JourneySharingSession

class BookingUiUpdateJob(
    private val booking: Booking2,
    private val previousBooking: Booking2?,
    private val viewModel: BookingViewModel,
    private val forceCenter: Boolean
) {

    suspend fun run() {
        viewModel.showLocateButton(false)
        // Posting null when no banner is needed clears a banner left from an earlier update.
        val banner = if (BookingPresenterState.needsVehicleBanner(booking)) {
            BookingBanner(
                BannerContent(null, R.drawable.ic_new_car),
                action = ViewModelCallbackAction(viewModel)
            )
        } else {
            null
        }
        viewModel.bannerState.postValue(banner)
        // Typed as List<Nothing>, this one empty list fits every list parameter of BookingUiState
        // below.
        val noItems = emptyList<Nothing>()
        val journeySharing = viewModel.journeySharing
        val idleMode = viewModel.idleMode
        val driver = booking.driver
        if (driver != null) {
            val status = booking.status
            // Groups the statuses by ordinal: 1-4 follow the journey, 5 shows the destination with the shared session
            val statusGroup = when (status?.ordinal) {
                5 -> 1
                4 -> 2
                11 -> 3
                6 -> 4
                7 -> 5
                else -> -1
            }
            val tracker = viewModel.tracker
            if (statusGroup != 1 && statusGroup != 2 && statusGroup != 3 && statusGroup != 4) {
                // Group -1 lands here: a driver exists but the status is unmapped, so a route
                // state is published and the booking refreshed, while the tracker and the
                // center-location callback are left untouched.
                if (statusGroup != 5) {
                    val idle = false
                    idleMode.postValue(idle)
                    viewModel.updateIdleControls(idle)
                    viewModel.showLocateButton(false)
                    viewModel.publishJourneyState(viewModel.buildRouteState(booking))
                    viewModel.refreshBookingState()
                } else {
                    val idle = false
                    idleMode.postValue(idle)
                    viewModel.updateIdleControls(idle)
                    val mapState = MapUiState(false, false, true, moveCamera = true)
                    val role = AddressRole.DESTINATION
                    val destination = booking.destination
                    val destinationCoordinates = destination?.coordinates
                    val driverCoordinates = if (driver != null) driver.currentAddress?.coordinates else null
                    // The destination marker's anchor is picked from the destination's and the
                    // driver's current coordinates, either of which may be null.
                    val destinationMarker = viewModel.buildAddressMarker(
                        role = role,
                        anchor = BookingViewModel.pickMarkerAnchor(destinationCoordinates, driverCoordinates),
                        address = booking.destination,
                        showCircle = true
                    )
                    // previousBooking is null on the first update, so no previous driver is passed
                    // then.
                    val driverMarker = BookingViewModel.createMarkerState(driver, previousBooking?.driver)
                    val trip = booking.trip
                    val tripId = trip?.id
                    val session: JourneySharingSession? = tripId?.let { journeySharing.sessionFor(it) }
                    // sessionInfo stays null unless the trip, its id and a session for that id all
                    // exist; MapStateCollector hides an active session when it sees null.
                    val sessionInfo = if (trip != null && tripId != null && session != null) SessionInfo(session) else null
                    viewModel.publishJourneyState(
                        BookingUiState(
                            mapUiState = mapState,
                            pickupCoordinates = null,
                            destinationMarker = destinationMarker,
                            driverMarker = driverMarker,
                            nearbyDrivers = noItems,
                            sessionInfo = sessionInfo
                        )
                    )
                    viewModel.enableCenterLocation(true, CenterLocationRequestB(viewModel))
                    // The driver branches for groups 1 to 5 clear and then stop the tracker after
                    // publishing.
                    tracker.clear()
                    tracker.stop()
                }
            } else {
                // Groups 1 to 4 share one journey state built from both bookings.
                val idle = false
                idleMode.postValue(idle)
                viewModel.updateIdleControls(idle)
                viewModel.publishJourneyState(viewModel.buildJourneyState(booking, previousBooking))
                viewModel.enableCenterLocation(true, CenterLocationRequestA(viewModel))
                tracker.clear()
                tracker.stop()
            }
        } else if (booking.bookingId != null) {
            val idle = false
            idleMode.postValue(idle)
            viewModel.updateIdleControls(idle)
            if (booking.status == BookingStatus.DRIVER_NOT_FOUND) {
                // DRIVER_NOT_FOUND shows the journey state rather than a route state.
                viewModel.publishJourneyState(viewModel.buildJourneyState(booking, previousBooking))
            } else {
                val shortWait = BookingWaitState.ASSIGNING_DRIVER_SHORT_WAIT
                val isShortWait = booking.waitState == shortWait
                // During a short assigning wait the booking is refreshed before the route state is
                // published with that flag.
                if (isShortWait) {
                    viewModel.refreshBookingState()
                }
                viewModel.publishJourneyState(viewModel.buildRouteState(booking, shortWait = isShortWait))
            }
        } else if (booking.pickup != null && booking.destination != null) {
            val idle = false
            idleMode.postValue(idle)
            viewModel.updateIdleControls(idle)
            viewModel.publishJourneyState(viewModel.buildRouteState(booking, true))
        } else {
            // Idle branch: there is no driver or booking id, and pickup or destination is missing.
            idleMode.postValue(true)
            // Unlike the other branches, idle controls follow idleControlsAllowed instead of being
            // forced off.
            viewModel.updateIdleControls(viewModel.idleControlsAllowed.get())
            viewModel.showLocateButton(true)
            val resetZoom = forceCenter
            val locationGranted = viewModel.hasLocationPermission.value
            // A permission value not yet set counts as denied.
            val mapState = MapUiState((locationGranted ?: false), resetZoom, true)
            val pickup = booking.pickup
            val pickupCoordinates = pickup?.coordinates
            // Sessions are cleared before a state with null sessionInfo is published.
            journeySharing.clearSessions()
            viewModel.publishJourneyState(
                BookingUiState(
                    mapUiState = mapState,
                    pickupCoordinates = pickupCoordinates,
                    pickupMarker = null,
                    destinationMarker = null,
                    nearbyJobMarker = null,
                    stops = null,
                    routeSegments = noItems,
                    driverMarker = null,
                    focusNearbyDriver = false,
                    nearbyDrivers = noItems,
                    sessionInfo = null
                )
            )
        }
    }
}
