/*
 * Keeps the device's fused GPS position and a separate map (pickup) position, turns the pickup
 * into an address, and keeps vehicle marker lists with ETAs for each vehicle type. Control starts
 * in init, which connects the GoogleApiClient; onConnected then starts location updates, and
 * onLocationResult stores each new fix and, while auto updates are on, passes it to
 * requestCurrentAddress. A map-location change runs updateVehicleMarkerLocationIfRequired, whose
 * server replies arrive through the @Subscribe handlers and end in
 * EVENT_VEHICLE_MARKERS_AVAILABLE. A main-looper handler repeats the vehicle refresh roughly every
 * 20 seconds, and a time-keyed cache of recent positions supports the passenger-with-taxi check.
 */
package com.ralvirex.premiumapp3.utils;

import android.app.Activity;
import android.location.Address;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.SparseArray;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_ADDRESS_AVAILABLE;
import com.ralvirex.premiumapp3.events.EVENT_CHANGE_SHOWN_CAR_TYPE_MAIN_MAP;
import com.ralvirex.premiumapp3.events.EVENT_GET_GOOGLE_ROUTE_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_GET_GOOGLE_ROUTE_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_GET_VEHICLE_MARKERS_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_GET_VEHICLE_MARKERS_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_LAT_LONG_UPDATE;
import com.ralvirex.premiumapp3.events.EVENT_NEW_LOCATION;
import com.ralvirex.premiumapp3.events.EVENT_PERMISSION_ACTION_REQUEST;
import com.ralvirex.premiumapp3.events.EVENT_PICKUP_ADDRESS_UPDATED;
import com.ralvirex.premiumapp3.events.EVENT_REVERSE_GEOCODE_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_REVERSE_GEOCODE_SUCCESS;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_ETA_LOADING;
import com.ralvirex.premiumapp3.events.EVENT_VEHICLE_MARKERS_AVAILABLE;
import com.ralvirex.premiumapp3.feed.GetCabXOperatorCoverage;
import com.ralvirex.premiumapp3.feeddata.AgentCoverage;
import com.ralvirex.premiumapp3.feeddata.AppAddress;
import com.ralvirex.premiumapp3.feeddata.BookingStatus;
import com.ralvirex.premiumapp3.feeddata.CabXCoverageElement;
import com.ralvirex.premiumapp3.feeddata.DestinationAddresses;
import com.ralvirex.premiumapp3.feeddata.PopularAddress;
import com.ralvirex.premiumapp3.feeddata.SystemProfile;
import com.ralvirex.premiumapp3.feeddata.TranslatedSettings;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.feeddata.VehicleMarker;
import com.ralvirex.premiumapp3.feeddata.VehicleMarkerList;
import com.ralvirex.premiumapp3.feeddata.VehicleSpecificationList;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.ui.fragments.CurrentLocationFragment;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

/**
 * The one shared instance is both the fused-location callback and the GoogleApiClient listener, so
 * the same object is registered and later removed in shutdownRequest.
 */
public class LocationClient extends LocationCallback
		implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	// Constants & static declarations
	private static final int REQUEST_VEHICLE_MARKERS_UPDATE = 34;
	/**
	 * Fastest update interval in milliseconds; with the 10 s normal interval set below, fixes can
	 * arrive between every 2 s and about every 10 s.
	 */
	private static final int GPS_UPDATE_PERIOD = 2000;
	/**
	 * Tolerance in metres for PolyUtil.isLocationOnPath when matching a position against the
	 * passenger's recent track.
	 */
	private static final int PASSENGER_WITH_TAXI_TOLERANCE = 100; //100m tolerance for passenger with taxi
	/**
	 * Metres; a new position closer than this to the current address reuses that address instead
	 * of looking one up.
	 */
	private static final float MINIMUM_DISTANCE_TRAVELLED_FOR_ADDRESS_LOOKUP = 25f;
	/**
	 * Milliseconds between vehicle marker requests for one vehicle type, and the longest delay
	 * before the handler runs the refresh again.
	 */
	private static final int VEHICLE_UPDATE_REQUEST_DELAY = 20000;
	private static final int MINIMUM_GPS_UPDATE_PERIOD = 10000;
	private static final int DEFAULT_AGENT_RADIUS = 10000;
	/**
	 * Metres; a recent address this close to a position is used instead of a server lookup.
	 */
	private static final int RECENT_RADIUS = 30;
	/**
	 * Cached passenger positions older than five minutes are dropped whenever a new one is added.
	 */
	private static final long MAX_CACHE_AGE = TimeUnit.MINUTES.toMillis(5);
	/**
	 * One minute of slack before the previous check time, so pruning in checkWithPassengerLocation
	 * keeps points from at least a minute before that check.
	 */
	private static final long CACHE_TOLERANCE = TimeUnit.MINUTES.toMillis(1);
	/**
	 * Bound to the main looper, so delayed refresh messages run on the main thread whichever
	 * thread schedules them.
	 */
	private static final Handler mHandler = new LocationClientHandler(Looper.getMainLooper());
	private static LocationClient mLocationClient;

	// Member vars
	private Location mCurrentLocation;
	/**
	 * Pickup position chosen on the map; null until setMapLocation first runs, and while null the
	 * getters fall back to mCurrentLocation.
	 */
	private Location mapLocation;
	private Activity activity;
	/**
	 * Guards passengerLocationCache in both the add and the check paths.
	 */
	private final Object passengerLocationLock = new Object();
	private AppAddress mCurrentAddress;
	/**
	 * Marker lists keyed by vehicle specification id; read through the currently selected id.
	 */
	private final VehicleSpecificationList vehicleSpecificationMarkers = new VehicleSpecificationList();
	private boolean centreOnMe;
	/**
	 * Selected vehicle type; zero until handleChangeShownCarType accepts a positive id, and
	 * vehicle refresh is skipped while it is not positive.
	 */
	private int vehicleSpecificationId;
	private MainThreadBus mBus;
	/**
	 * Time in milliseconds of the last passenger check; zero before the first one, so that first
	 * check prunes nothing.
	 */
	private long previousCheck;
	/**
	 * Time of the last vehicle marker request per vehicle specification id; with locationMap it
	 * decides whether a refresh is due.
	 */
	private SparseArray<Calendar> timeMap;
	private SparseArray<LatLng> locationMap;
	private boolean isPassengerWithTaxi;
	/**
	 * Insertion-ordered map from capture time in milliseconds to position, so its values form the
	 * track in time order.
	 */
	private LinkedHashMap<Long, LatLng> passengerLocationCache;
	private GoogleApiClient mGoogleApiClient;
	private int vehicleSpecificationIndex;

	// Member control booleans
	private boolean mSendLocationUpdates = true;

	/**
	 * While the system is not ready the message is dropped, and because only
	 * updateVehicleMarkerLocationIfRequired schedules the next one, the refresh cycle stops until
	 * something calls it again.
	 */
	private static class LocationClientHandler extends Handler {
		LocationClientHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			if (Settings.getInstance().isSystemReady()) {
				switch (msg.what) {
				case REQUEST_VEHICLE_MARKERS_UPDATE:
					getInstance().updateVehicleMarkerLocationIfRequired();
					break;
				}
			}
		}
	}

	private LocationClient() {
		centreOnMe = true;
		vehicleSpecificationId = 0;
		vehicleSpecificationIndex = 0;
		timeMap = new SparseArray<>();
		locationMap = new SparseArray<>();
		isPassengerWithTaxi = false;
		passengerLocationCache = new LinkedHashMap<>();
		mBus = ApplicationInstance.mBus;
		// Built here but not connected until init runs.
		mGoogleApiClient = new GoogleApiClient.Builder(ApplicationInstance.getContext())
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.addApi(LocationServices.API)
				.build();
	}

	/**
	 * Creates the instance on first use; the constructor reads ApplicationInstance.mBus and the
	 * application context, so those must already be set.
	 */
	public static LocationClient getInstance() {
		if (mLocationClient == null) {
			mLocationClient = new LocationClient();
		}
		return mLocationClient;
	}

	public void initialise(Activity activity) {
		// Works on the shared instance, so calling it through any reference sets up the singleton.
		getInstance().init(activity);
	}

	private void init(Activity activity) {
		this.activity = activity;
		// Connect the client.
		mGoogleApiClient.connect();
		// The stored last location gives the map getters a fallback before the first fix; its
		// coordinates are read straight away, so it is expected to be non-null.
		mCurrentLocation = Prefs.getInstance().getLastKnownLocation();
		Debug.info("current location known at : lat/long " + mCurrentLocation.getLatitude() + " "
				+ mCurrentLocation.getLongitude());
		mBus.register(this);
	}

	public Location getRealLocation() {
		Debug.info();
		return mCurrentLocation;
	}

	/**
	 * Returns null when no location is known, unlike getMapLocationLatLng, which falls back to
	 * (0,0).
	 */
	public LatLng getRealLocationLatLng() {
		return mCurrentLocation != null ? new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()) : null;
	}

	private void updateVehicleMarkerLocationIfRequired() {
		// Returning here does not reschedule the handler, so the cycle pauses until another call.
		if (!Settings.getInstance().isSystemReady() || vehicleSpecificationId <= 0 || mapLocation == null) return;
		final LatLng mapLatLng = getMapLocationLatLng();
		VehicleMarkerList vml = getVehicleMarkerList();
		// The first refresh for a vehicle type creates and stores an empty list so the response
		// handlers can find it.
		if (vml == null) {
			vml = new VehicleMarkerList();
			vml.setup(vehicleSpecificationId, mapLatLng);
			addVehicleMarkerList(vml);
		}
		final Calendar now = Calendar.getInstance();
		final LatLng lastMapLatLng = locationMap.get(vehicleSpecificationId);
		final Calendar lastTime = timeMap.get(vehicleSpecificationId);
		// Refresh if stale, expired or the map has moved
		long delay = VEHICLE_UPDATE_REQUEST_DELAY;
		// Example: last request 12 s ago at the same map spot and the list not stale, so the else
		// branch republishes the cached list and the next run is set 20000 - 12000 = 8000 ms
		// later.
		if (vml.getState().isStale() || lastTime == null || now.getTimeInMillis() - lastTime.getTimeInMillis() > VEHICLE_UPDATE_REQUEST_DELAY
				|| !Utility.isSame(mapLatLng, lastMapLatLng)) {
			new EVENT_SHOW_ETA_LOADING();
			// Marking the list STALE before the request lets handleVehicleMarkers fetch a Google
			// ETA when the reply arrives.
			vml.setState(VehicleMarkerList.State.STALE);
			// Recording position and time before the reply stops further calls within 20 s at the
			// same spot from sending more requests.
			locationMap.put(vehicleSpecificationId, mapLatLng);
			timeMap.put(vehicleSpecificationId, now);
			// The request takes an Address, so the map coordinates are wrapped in one with only
			// latitude and longitude set.
			Address address = new Address(Locale.getDefault());
			address.setLatitude(mapLatLng.latitude);
			address.setLongitude(mapLatLng.longitude);
			ServiceAPI.sendGetVehicleMarkers(address, vehicleSpecificationId, true, DEFAULT_AGENT_RADIUS, Settings.getInstance().getTranslatedSettings().getNumberOfVehiclesOnMap());
		} else {
			new EVENT_VEHICLE_MARKERS_AVAILABLE(vml);
			delay = VEHICLE_UPDATE_REQUEST_DELAY - (now.getTimeInMillis() - lastTime.getTimeInMillis());
		}
		// Clearing pending messages first keeps a single scheduled refresh however often this
		// method runs.
		mHandler.removeMessages(REQUEST_VEHICLE_MARKERS_UPDATE);
		mHandler.sendEmptyMessageDelayed(REQUEST_VEHICLE_MARKERS_UPDATE, delay);
	}

	/**
	 * On Android 6 and above without the module's permission, it asks for it instead; a later
	 * EVENT_PERMISSION_ACTION_REQUEST for this module brings control back here.
	 */
	private void startLocationUpdates() {
		Debug.info();
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
			&& !PermissionsHandler.hasModulePermission(PermissionsHandler.Modules.LocationClient)){
				PermissionsHandler.checkModulePermission(activity, PermissionsHandler.Modules.LocationClient, false);
		} else {
			try {
				// Create the location request
				LocationRequest request = new LocationRequest()
						.setInterval(MINIMUM_GPS_UPDATE_PERIOD)
						.setFastestInterval(GPS_UPDATE_PERIOD)
						.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

				// Request location updates
				// Callbacks are delivered on the calling thread's looper
				LocationServices.getFusedLocationProviderClient(ApplicationInstance.getContext())
						.requestLocationUpdates(request, this, Looper.myLooper());

			} catch (SecurityException e) {
				// A SecurityException means the permission was missing when updates were
				// requested, so the permission request is made as in the first branch.
				Debug.info();
				e.printStackTrace();
				PermissionsHandler.checkModulePermission(activity, PermissionsHandler.Modules.LocationClient, false);
			}
		}
	}

	@Subscribe
	public void handlePermissionActionRequest(EVENT_PERMISSION_ACTION_REQUEST evt){
		Debug.info("permission action request received for: "+evt.getModuleId());
		if (evt.getModuleId() == PermissionsHandler.Modules.LocationClient){
			startLocationUpdates();
		}
	}

	@Override
	public void onConnected(Bundle bundle) {
		Debug.info();
		// Updates start only when the service layer is running and a user is logged in; otherwise
		// nothing is requested from here.
		if (ServiceAPI.isRunning() && UserProfile.isLoggedIn()) {
			startLocationUpdates();
		}
	}

	@Override
	public void onConnectionSuspended(int i) {
		Debug.info();
	}

	@Override
	public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
		Debug.info("");
	}

	@Subscribe
	public void handleGetVehicleMarkersResponse(EVENT_GET_VEHICLE_MARKERS_RESPONSE evt) {
		Debug.info();
		// Stores the reply under its own vehicle specification id, replacing any older list,
		// before deriving the selected type's state.
		addVehicleMarkerList(evt.getVehicleMarkerList());
		handleVehicleMarkers();
	}

	/**
	 * With the GOOGLE source or a national booking, a STALE list that is in range and has a
	 * nearest vehicle triggers a route ETA request and publishes nothing here;
	 * handleGoogleRouteResponse finishes it. With any other source and not national, the list is
	 * published unchanged.
	 */
	private void handleVehicleMarkers() {
		VehicleMarkerList vml = getVehicleMarkerList();
		if (Settings.getInstance().getTranslatedSettings().getAndroidEtaSource() == TranslatedSettings.EtaSource.GOOGLE || isNationalBooking()) {
			boolean inRange = true;
			float[] distance = new float[1];
			final int googleRouteEtaRadius = Settings.getInstance().getTranslatedSettings().getGoogleRouteEtaRadius();
			// A radius of zero means no range restriction
			if (googleRouteEtaRadius != 0) {
				// Without both device and map positions the distance cannot be measured, so the
				// map spot counts as out of range.
				if (mCurrentLocation == null || mapLocation == null) {
					inRange = false;
				} else {
					Location.distanceBetween(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude(), mapLocation.getLatitude(), mapLocation.getLongitude(), distance);
					// Example: radius 5000 and the map pin 6200 m from the device gives inRange
					// false and the list becomes NO_VEHICLES.
					if (distance[0] > googleRouteEtaRadius) inRange = false;
				}
			}
			LatLng nearestVehicle = updateNearestVehicle(vml.getVehicleMarkers());
			if (!inRange || nearestVehicle == null) {
				vml.setState(VehicleMarkerList.State.NO_VEHICLES);
			} else if (vml.getState() == VehicleMarkerList.State.STALE) {
				ServiceAPI.sendGetGoogleEta(nearestVehicle, getMapLocationLatLng());
				return;
			}
		} else if (Settings.getInstance().getTranslatedSettings().getAndroidEtaSource() == TranslatedSettings.EtaSource.GHOST) {
			// The ghost source needs no route call: the ETA is the markers' average and the state
			// depends only on whether vehicles exist.
			vml.setRouteEta(vml.getAverageETA());
			vml.setState(vml.hasVehicles() ? VehicleMarkerList.State.GOOD : VehicleMarkerList.State.NO_VEHICLES);
		}
		new EVENT_VEHICLE_MARKERS_AVAILABLE(vml);
	}

	private boolean isNationalBooking() {
		LatLng mapLatLng = getMapLocationLatLng();
		return (mapLatLng != null && !Utility.isLocal(mapLatLng));
	}

	@Subscribe
	public void handleGetVehicleMarkersError(EVENT_GET_VEHICLE_MARKERS_ERROR evt) {
		VehicleMarkerList vml = getVehicleMarkerList();
		vml.setState(VehicleMarkerList.State.NO_VEHICLES);
		new EVENT_VEHICLE_MARKERS_AVAILABLE(vml);
	}

	/**
	 * Picks the vehicle with the shortest straight-line distance from the map location; -1 marks
	 * no candidate yet, the strict comparison keeps the first of equal distances, and a null or
	 * empty list gives null.
	 */
	private LatLng updateNearestVehicle(List<VehicleMarker> vehicleMarkers) {
		LatLng nearest = null;
		if (vehicleMarkers != null) {
			final Location origin = getMapLocation();
			float minDistance = -1;
			float[] distArray = new float[1];
			for (VehicleMarker vehicle : vehicleMarkers) {
				Location.distanceBetween(origin.getLatitude(), origin.getLongitude(), vehicle.getVehicleLatLng().latitude, vehicle.getVehicleLatLng().longitude, distArray);
				if (minDistance < 0 || distArray[0] < minDistance) {
					minDistance = distArray[0];
					nearest = new LatLng(vehicle.getVehicleLatLng().latitude, vehicle.getVehicleLatLng().longitude);
				}
			}
		}
		return nearest;
	}

	@Subscribe
	public void handleGoogleRouteResponse(EVENT_GET_GOOGLE_ROUTE_RESPONSE evt) {
		// Route replies not flagged as ETA are ignored here.
		if (evt.isETA()) {
			VehicleMarkerList vml = getVehicleMarkerList();
			// The route gives seconds; the limits and the route ETA are in whole minutes, rounded up.
			long durationMinutes = (long) Math.ceil(evt.getDuration() / 60f);
			// National bookings use their own limit; e.g. a limit of 15 and an ETA of 16 minutes
			// marks the result too far.
			boolean tooFar = isNationalBooking() ?
					Settings.getInstance().getTranslatedSettings().getIgoMaxDirectETABeforeAverage() < durationMinutes :
					Settings.getInstance().getTranslatedSettings().getMaxDirectETABeforeAverage() < durationMinutes;
			vml.setRouteEta(durationMinutes);
			// The ETA is stored even when too far; the state then becomes NO_VEHICLES in a
			// national zone and OUT_OF_RANGE otherwise.
			vml.setState(tooFar ? (vml.isNationalZone() ? VehicleMarkerList.State.NO_VEHICLES : VehicleMarkerList.State.OUT_OF_RANGE) : VehicleMarkerList.State.GOOD);
			new EVENT_VEHICLE_MARKERS_AVAILABLE(vml);
		}
	}

	@Subscribe
	public void handleGoogleRouteError(EVENT_GET_GOOGLE_ROUTE_ERROR evt) {
		if (evt.isETA()) {
			VehicleMarkerList vml = getVehicleMarkerList();
			vml.setState(vml.isNationalZone() ? VehicleMarkerList.State.NO_VEHICLES : VehicleMarkerList.State.OUT_OF_RANGE);
			new EVENT_VEHICLE_MARKERS_AVAILABLE(vml);
		}
	}

	private VehicleMarkerList getVehicleMarkerList() {
		// Null when no list has been stored yet for the selected id.
		return vehicleSpecificationMarkers.get(getVehicleSpecificationId());
	}

	private void addVehicleMarkerList(VehicleMarkerList vehicleMarkerList) {
		vehicleSpecificationMarkers.put(vehicleMarkerList.getVehicleSpecificationId(), vehicleMarkerList);
	}

	@Subscribe
	public void handleChangeShownCarType(EVENT_CHANGE_SHOWN_CAR_TYPE_MAIN_MAP changeEvent) {
		final List<TranslatedSettings.VehicleSpecifications> vehicleSpecs = Settings.getInstance().getVehicleSpecifications();
		final int vehicleSpecIndex = changeEvent.getVehicleIconIndex();
		// The change is taken only when the index lies within the specification list and that
		// entry's id is positive; the refresh then runs straight away for the new type.
		if (vehicleSpecs != null && vehicleSpecIndex < vehicleSpecs.size() && vehicleSpecs.get(vehicleSpecIndex).getVehicleSpecificationId() > 0) {
			vehicleSpecificationIndex = vehicleSpecIndex;
			vehicleSpecificationId = vehicleSpecs.get(vehicleSpecIndex).getVehicleSpecificationId();
			updateVehicleMarkerLocationIfRequired();
		}
	}

	@Override
	public void onLocationResult(LocationResult locationResult) {
		super.onLocationResult(locationResult);
		// Only unchanged-or-new checks follow: fixes are dropped unless the service is running and
		// the system ready, and a position equal to the current one by Utility.isSame does
		// nothing.
		Location mLocation = locationResult.getLastLocation();
		if (ServiceAPI.isRunning() && Settings.getInstance().isSystemReady()) {
			Debug.info();
			if (!Utility.isSame(mLocation, mCurrentLocation)) {
				mCurrentLocation = mLocation;
				// Persisting the fix lets the next init start from it.
				Prefs.getInstance().setLastKnownLocation(mCurrentLocation);
				new EVENT_NEW_LOCATION(mCurrentLocation);
				LatLng locLatLng = new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
				addToPassengerLocationCache(locLatLng);
				// Request the current address for the given LatLng
				if (getAutoLocationUpdateStatus()) {
					requestCurrentAddress(locLatLng);
				}
			}
		}
	}

	public void requestPickupAddress() {
		requestCurrentAddress(getMapLocationLatLng());
	}

	/**
	 * Order matters: null island is skipped, a move under 25 m republishes the current address
	 * without touching the map, otherwise the map location moves (which may refresh vehicles)
	 * before a nearby recent address or a server lookup supplies the pickup. Example: 18 m from
	 * the current address republishes it.
	 */
	public void requestCurrentAddress(@NonNull LatLng locLatLng) {
		if (!Utility.isNullIsland(locLatLng)) {
			if (mCurrentAddress != null && mCurrentAddress.getLatLng() != null) {
				//check to see how far we have moved
				float[] distance = new float[1];
				LatLng lastLocation = mCurrentAddress.getLatLng();
				Location.distanceBetween(lastLocation.latitude, lastLocation.longitude, locLatLng.latitude, locLatLng.longitude, distance);
				if (distance[0] < MINIMUM_DISTANCE_TRAVELLED_FOR_ADDRESS_LOOKUP) {
					new EVENT_PICKUP_ADDRESS_UPDATED(mCurrentAddress);
					return;
				}
			}
			setMapLocation(locLatLng);
			PopularAddress recentClosest = getClosestRecentAddress(Prefs.getInstance().getRecentLocations(), locLatLng);
			if (recentClosest != null) {
				new EVENT_ADDRESS_AVAILABLE(new AppAddress(recentClosest), true);
			} else {
				// Publishes a pickup update built without an address before the server lookup is
				// sent.
				new EVENT_PICKUP_ADDRESS_UPDATED();
				ServiceAPI.sendRequestCurrentAddressByLatLong(locLatLng);
			}
		}
	}

	@Subscribe
	public void onPickupAddressUpdate(EVENT_PICKUP_ADDRESS_UPDATED evt) {
		// The address kept here is the reference point for the 25 m check in
		// requestCurrentAddress.
		mCurrentAddress = evt.getAddress();
	}

	@Subscribe
	public void onAddressUpdate(EVENT_ADDRESS_AVAILABLE evt) {
		Debug.info();
		// A new address has been selected (via autocomplete or geocode); disable auto-updater
		if (!evt.isReverseGeocode()) {
			setAutoLocationUpdateStatus(false);
			setCentreOnMe(false);
			setMapLocation(evt.getLatLng());
		}
		//we have an address (either from getAddressByLatLng or getCurrentAddress services)
		//  so save it and cancel the currentAddress service if it is still running
		if (evt.getAddress() != null) {
			ServiceAPI.cancelCurrentAddressByLatLong();
			new EVENT_PICKUP_ADDRESS_UPDATED(evt.getAddress());
		}
	}

	@Subscribe
	public void handleReverseGeocode(EVENT_REVERSE_GEOCODE_SUCCESS evt) {
		// A successful geocode with no address is handled like an error, with FAILED_ADDRESS.
		if (evt.getAddress() != null) {
			new EVENT_PICKUP_ADDRESS_UPDATED(new AppAddress(evt.getAddress()));
		} else {
			new EVENT_PICKUP_ADDRESS_UPDATED(CurrentLocationFragment.FAILED_ADDRESS);
		}
	}

	@Subscribe
	public void handleReverseGeocodeError(EVENT_REVERSE_GEOCODE_ERROR evt) {
		new EVENT_PICKUP_ADDRESS_UPDATED(CurrentLocationFragment.FAILED_ADDRESS);
	}

	public void requestAddressListByName(String address, boolean isCurrent, AppAddress appAddress) {
		LatLng searchLocation = getRealLocationLatLng();
		// Search centre: the given address's position when it is not the current one and known,
		// otherwise the device position, replaced by the default location when that is null
		// island.
		if (!isCurrent && !Utility.isNullIsland(appAddress.getLatLng())) {
			searchLocation = appAddress.getLatLng();
		} else if (Utility.isNullIsland(searchLocation)) {
			searchLocation = Settings.getInstance().getDefaultLocation();
		}
		ServiceAPI.sendAutocompleteLookup(address, searchLocation);
		ServiceAPI.sendGetAddressByQuery(address, searchLocation);
	}

	public boolean getAutoLocationUpdateStatus() {
		return mSendLocationUpdates;
	}

	public void setAutoLocationUpdateStatus(boolean sendLocationUpdates) {
		mSendLocationUpdates = sendLocationUpdates;
	}

	public boolean isCentreOnMe() {
		return centreOnMe;
	}

	public void setCentreOnMe(boolean centreOnMe) {
		this.centreOnMe = centreOnMe;
	}

	/**
	 * Location client shutdown request. Centralised here to ensure consistency.
	 */
	public void shutdownRequest() {
		Debug.info();
		// After this, fixes and @Subscribe events stop reaching the instance, and init must run
		// again to resume.
		LocationServices.getFusedLocationProviderClient(ApplicationInstance.getContext())
				.removeLocationUpdates(this);
		mBus.unregister(this);
		mGoogleApiClient.disconnect();
	}

	/**
	 * National apps with agent coverage test polygon containment; others test whether the point
	 * lies inside any coverage circle. With no coverage data or a null point the answer is true.
	 * Example: centre radius 1000 and the point 800 m away gives true.
	 */
	public boolean isInLocalZone(LatLng locLatLng) {
		AgentCoverage agentCoverage = Settings.getInstance().getTranslatedSettings().getAgentCoverage();
		if (agentCoverage != null && locLatLng != null && Settings.getInstance().getTranslatedSettings().isNationalApp()) {
			return Utility.contains(agentCoverage.getRegion().toLatLngList(), locLatLng);
		} else if (locLatLng != null) {
			GetCabXOperatorCoverage coverage = SystemProfile.getInstance().getCabXOperatorCoverage();
			if (coverage != null && coverage.payload != null && coverage.payload.content != null && coverage.payload.content.size() > 0) {
				float[] distance = new float[1];
				for (CabXCoverageElement coverageArea : coverage.payload.content) {
					Location.distanceBetween(locLatLng.latitude, locLatLng.longitude, coverageArea.getCentre().latitude, coverageArea.getCentre().longitude, distance);
					if (distance[0] < coverageArea.getRadius()) return true;
				}
				return false;
			}
		}
		return true;
	}

	private PopularAddress getClosestRecentAddress(DestinationAddresses recentLocations, LatLng locLatLng) {
		PopularAddress address = null;
		if (locLatLng != null && recentLocations != null && recentLocations.content != null && recentLocations.content.size() > 0) {
			// Starting from the 30 m radius means only addresses under 30 m can win, and the
			// closest of those is kept; null when none qualify.
			float minDistance = RECENT_RADIUS;
			float[] distance = new float[1];
			for (PopularAddress potential : recentLocations.content) {
				Location.distanceBetween(locLatLng.latitude, locLatLng.longitude, potential.getLatitude(), potential.getLongitude(), distance);
				if (distance[0] < minDistance) {
					minDistance = distance[0];
					address = potential;
				}
			}
		}
		return address;
	}

	/**
	 * Replaces the map location only when it differs by Utility.isSame; a change refreshes
	 * vehicles and publishes the new coordinates, and the return value reports whether it changed.
	 */
	private boolean setMapLocation(LatLng latLng) {
		Location location = new Location("map");
		location.setLatitude(latLng.latitude);
		location.setLongitude(latLng.longitude);
		if (mapLocation == null || !Utility.isSame(mapLocation, location)) {
			mapLocation = location;
			updateVehicleMarkerLocationIfRequired();
			new EVENT_LAT_LONG_UPDATE(getMapLocationLatLng());
			return true;
		}
		return false;
	}

	/**
	 * May be null when neither a map nor a device location is known.
	 */
	public Location getMapLocation() {
		if (mapLocation == null) {
			return mCurrentLocation;
		} else {
			return mapLocation;
		}
	}

	/**
	 * Never returns null: falls back to the device position, then to (0,0).
	 */
	public LatLng getMapLocationLatLng() {
		if (mapLocation == null) {
			return mCurrentLocation != null ? new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()) : new LatLng(0, 0);
		} else {
			return new LatLng(mapLocation.getLatitude(), mapLocation.getLongitude());
		}
	}

	public boolean isPassengerWithTaxi(BookingStatus status) {
		// True only when the last passenger check matched and the passenger is on board.
		return isPassengerWithTaxi && status == BookingStatus.PassengerOnBoard;
	}

	public void checkWithPassengerLocation(LatLng locLatLng) {
		if (!Utility.isNullIsland(locLatLng)) {
			synchronized (passengerLocationLock) {
				// Example: a previous check at time T prunes points captured before T - 60000 ms.
				removeOldPassengerLocations(previousCheck - CACHE_TOLERANCE);
				previousCheck = System.currentTimeMillis();
				// Copying the values under the lock gives PolyUtil a stable, time-ordered track.
				List<LatLng> history = new LinkedList<>(passengerLocationCache.values());
				// Non-geodesic matching treats each segment as a rhumb line; an empty track gives
				// false.
				isPassengerWithTaxi = PolyUtil.isLocationOnPath(locLatLng, history, false, PASSENGER_WITH_TAXI_TOLERANCE);
			}
		} else {
			isPassengerWithTaxi = false;
		}
	}

	private void addToPassengerLocationCache(LatLng locLatLng) {
		if (!Utility.isNullIsland(locLatLng)) {
			synchronized (passengerLocationLock) {
				// Keyed by the current millisecond, so two positions added in the same millisecond
				// keep only the later one.
				removeOldPassengerLocations(System.currentTimeMillis() - MAX_CACHE_AGE);
				passengerLocationCache.put(System.currentTimeMillis(), locLatLng);
			}
		}
	}

	private void removeOldPassengerLocations(long earliestTime) {
		// Keys are collected first and removed afterwards, because removing while iterating
		// entrySet would throw ConcurrentModificationException.
		List<Long> oldKeys = new ArrayList<>();
		for (Map.Entry<Long, LatLng> entry : passengerLocationCache.entrySet()) {
			if (entry.getKey() < earliestTime) {
				oldKeys.add(entry.getKey());
			}
		}
		for (Long key : oldKeys) {
			passengerLocationCache.remove(key);
		}
	}

	public int getVehicleSpecificationId() {
		return vehicleSpecificationId;
	}

	public int getVehicleSpecificationIndex() {
		// Position of the selected type in the Settings vehicle specification list, set together
		// with the id.
		return vehicleSpecificationIndex;
	}
}
