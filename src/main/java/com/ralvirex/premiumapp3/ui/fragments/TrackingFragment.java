/*
 * Runs the live tracking screen for one booking: a map child fragment with top and bottom panels
 * for driver and car details and action buttons. show() passes a BookingContent in as the
 * "TRACKING_RECORD" argument. onViewCreated copies the booking id, call sign, fleet id, status and
 * authorization reference from it, wires the buttons, and then reuses or creates the map child.
 * updateUI picks which buttons are visible and which tracking mode (Directions, Taxi or Location)
 * is highlighted, then passes the destination, status and mode to the map child. Event-bus
 * handlers feed car details, car location, cancellation results and booking status messages back
 * into these fields and into updateUI; status messages that arrive while paused are held and
 * replayed in onResume.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.ShareActionProvider;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;

import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.TrackingScreenBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_BOOKING_CANCELLATION_FAILURE;
import com.ralvirex.premiumapp3.events.EVENT_BOOKING_CANCELLATION_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_GET_CAR_DETAILS_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_GET_CAR_DETAILS_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_GET_CAR_DETAILS_TIMEOUT;
import com.ralvirex.premiumapp3.events.EVENT_GET_CAR_LOCATION;
import com.ralvirex.premiumapp3.events.EVENT_PROGRESS_VIEW;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_TRACKING_MAP_MOVE;
import com.ralvirex.premiumapp3.events.EVENT_UI_UPDATE_MAP_PADDING;
import com.ralvirex.premiumapp3.events.EVENT_UI_USER_EVENT_MESSAGE;
import com.ralvirex.premiumapp3.feeddata.AppEvent;
import com.ralvirex.premiumapp3.feeddata.AppEventType;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.feeddata.BookingStatus;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.ui.fragments.TrackingMapViewChildFragment.TrackingMode;
import com.ralvirex.premiumapp3.utils.AnimationBuilder;
import com.ralvirex.premiumapp3.utils.AnimationListener;
import com.ralvirex.premiumapp3.utils.PermissionsHandler;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.android.gms.maps.model.LatLng;

import org.greenrobot.eventbus.Subscribe;

/**
 * Allows the user to track their booking on a informative screen.
 */
public class TrackingFragment extends BaseFragment implements ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener {

    /**
     * Used to detect an existing instance in show(), to name the back-stack entry in
     * getFragmentTransaction, and to pop it in BackAnimationListener, so all of these must agree
     * on the same value.
     */
    private static final String FRAGMENT_TAG = "TrackingFragment";
    /**
     * Bundle key under which onSaveInstanceState stores mIsActivityCreated, so that
     * onActivityCreated can skip the entry animation after the fragment is recreated.
     */
    public static final String ACTIVITY_CREATED = "ActivityCreated";
    private TrackingScreenBinding binding;
    /**
     * Last user event message received while paused; onResume replays it and then clears it. Only
     * one is held, so a later message arriving while still paused replaces an earlier one.
     */
    EVENT_UI_USER_EVENT_MESSAGE mUserEventMessage = null;

    private TrackingMapViewChildFragment mTrackingMapViewChildFragment;

    /**
     * -1 means no booking id has been read yet; onViewCreated throws if the record still yields
     * -1.
     */
    private int mBookingId = -1;
    /**
     * Starts as an empty string and is replaced from the record's vehicle details and from each
     * car details response; handleGetCarLocation compares incoming call signs against it.
     */
    private String mCallSign = "";
    /**
     * Taken from the record's vendor id and may be null, in which case getShareLink substitutes a
     * fixed fleet number.
     */
    private String mFleetId;
    private long mAuthorizationReference;
    BookingStatus mBookingStatus;

    /**
     * Resolved in onCreate; the tracking colour marks the active mode button and the pan colour
     * marks the others.
     */
    private int MAP_TRACKING_COLOUR;
    private int MAP_PAN_COLOUR;

    /**
     * True between onPause and onResume; handleUserEventMessage checks it to decide whether to
     * defer status changes.
     */
    private boolean mIsPaused = false;

    /**
     * Ensures the entry animation and the progress overlay run once per fragment instance; its
     * value is restored from saved state on recreation.
     */
    boolean mIsActivityCreated;

    /**
     * Replaced with getArguments() in onCreate, after which it holds the "TRACKING_RECORD"
     * parcelable placed there by show().
     */
    private Bundle mParameters = new Bundle();
    /**
     * These driver and car strings are filled in by handleGetCarDetails; refreshDetails writes
     * each one to its view only when it is non-empty.
     */
    private String driverName = "";
    private String carRegistration = "";
    private String carMake = "";
    private String carModel = "";

    /**
     * Throws for a null record and returns without doing anything if the controller already finds
     * a fragment with this tag, so repeated calls never stack a second tracking screen. The record
     * is passed as arguments, so it survives fragment recreation.
     */
    public static void show(PresentationController pc, BookingContent bookingRecord) {
        // Only start if we have a Booking ID
        if (bookingRecord == null) {
            throw new IllegalArgumentException("PROBLEM TRYING to start TrackingFragment Without a valid Booking Record");
        }

        // Do not add if we're already on the back-stack.
        if (pc.findFragmentByTag(FRAGMENT_TAG) != null) return;

        TrackingFragment fragment = new TrackingFragment();
        // The key given here must match the one onClick and onViewCreated use with getParcelable
        // to read the record back.
        Bundle args = bookingRecord.getBookingIdAsBundle("TRACKING_RECORD");
        fragment.setArguments(args);
        pc.showFragment(fragment);
    }



    public static boolean isOnBackStack(PresentationController pc){
        return pc.isInFragmentBackStack(FRAGMENT_TAG);
    }


    @Override
    public void onClick(View view) {
        Debug.info();
        Debug.dumpResourceId(view.getId());
        // Call and cancel delegate to the presentation controller or to
        // RequestCancellationFragment. The three mode buttons only recolour and switch the map's
        // mode through updateUI(TrackingMode); they do not change which buttons are visible.
        switch (view.getId()) {
            case R.id.bttCall:
                BookingContent bookingRecord = mParameters.getParcelable("TRACKING_RECORD");
                mPresentationController.callBooking(getActivity(), bookingRecord);
                break;
            case R.id.bttCancelBooking:
                RequestCancellationFragment.show(mPresentationController, mBookingId, mBookingStatus);
                break;
            case R.id.bttDirections:
                updateUI(TrackingMode.Directions);
                break;
            case R.id.bttTaxiLocation:
                updateUI(TrackingMode.Taxi);
                break;
            case R.id.bttMyLocation:
                // Runs the location permission check first, but the switch to Location mode below
                // happens whatever that check does.
                PermissionsHandler.checkModulePermission(getActivity(), PermissionsHandler.Modules.LocationClient, true);
                updateUI(TrackingMode.Location);
                break;
            case R.id.bttRate:
                BookingCompletedFragment.show(mPresentationController, mBookingId, false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        Debug.info();
        setBusRegisterBackgroundEvents(true);
        super.onCreate(savedInstanceState);
        mParameters = getArguments();
        // Both colours need a Context, which is why they are resolved here and not in field
        // initialisers.
        MAP_TRACKING_COLOUR = ContextCompat.getColor(getContext(), R.color.main_screen_icon_my_location);
        MAP_PAN_COLOUR = ContextCompat.getColor(getContext(), R.color.main_screen_icon_pan_mode);
        // The share menu is enabled only when the share-journey setting is on; otherwise
        // onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(Settings.getInstance().getTranslatedSettings().isShareJourneyEnabled());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        new EVENT_SET_ACTION_BAR_TITLE(getString(R.string.tracking_screen_title));


        // On first creation there is no saved state and the flag is false, so the panels animate
        // in and the progress overlay is shown; animateInMap or onBackKeyPressed dismisses that
        // overlay later. After recreation the restored flag is true, so the panels are made
        // visible at once without animation.
        if (savedInstanceState != null) mIsActivityCreated = savedInstanceState.getBoolean(TrackingFragment.ACTIVITY_CREATED);
        if (!mIsActivityCreated) {
            mIsActivityCreated = true;
            animateIn();
            mPresentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_SHOW);
        } else {
            binding.topframe.setVisibility(View.VISIBLE);
            binding.bottomFrame.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding's root is stored in mRootView, and the view returned comes from
        // BaseFragment.onCreateView.
        binding = DataBindingUtil.inflate(inflater, R.layout.tracking_screen, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }





    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Every per-booking field is copied from the record before listeners are attached;
        // mCallSign keeps its empty default when the record has no vehicle details.
        BookingContent bookingRecord = mParameters.getParcelable("TRACKING_RECORD");
        mBookingId = bookingRecord.getBookingId();
        if (bookingRecord.getVehicleDetails() != null) {
            mCallSign = bookingRecord.getVehicleDetails().getVehicleCallSign();
        }
        mFleetId = bookingRecord.getVendorId();
        mBookingStatus = bookingRecord.getBookingStatus();
        mAuthorizationReference = bookingRecord.getAuthorizationReferenceAsNumber();


        // Runs on every layout pass to recompute the map padding; onDestroyView removes it from
        // the same container.
        binding.mainContainer.getViewTreeObserver().addOnGlobalLayoutListener(this);
        binding.bttCancelBooking.setOnClickListener(this);
        binding.bttCall.setOnClickListener(this);
        binding.bttDirections.setOnClickListener(this);
        binding.bttRate.setOnClickListener(this);
        binding.bttTaxiLocation.setOnClickListener(this);
        binding.bttMyLocation.setOnClickListener(this);

        boolean newIcons = Settings.getInstance().isCentreMarkerIconTaxi();
        // Picks the glyph for the taxi-location button from the centre-marker setting.
        binding.bttTaxiLocation.setText(!newIcons ? R.string.icon_directions_car : R.string.icon_local_taxi);

        if (mBookingId == -1) {
            throw new IllegalArgumentException("No Booking ID Present When trying to Start Tracking Fragment!");
        }
        if (bookingRecord.isNational()) {
            binding.txtChangeDestinationWarning.setVisibility(View.VISIBLE);
        }

        // After recreation the child manager has restored the map fragment, so this lookup finds
        // it; on first creation it returns null and a new child is added below.
        mTrackingMapViewChildFragment = (TrackingMapViewChildFragment) getChildFragmentManager().findFragmentById(R.id.location_map);

        // A one-shot listener that removes itself on its first call, so the initial mode is
        // applied once per view. It runs at the next draw, after the map child has been found or
        // added below. Example: PassengerOnBoard with no destination gives Taxi; any other status,
        // or a destination being present, gives Directions.
        binding.mainContainer.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        binding.mainContainer.getViewTreeObserver().removeOnPreDrawListener(this);

                        // Set Initial UI based on Booking Status.
                        TrackingMode mode = TrackingMode.Location;
                        if (bookingRecord.getBookingStatus() == BookingStatus.PassengerOnBoard && bookingRecord.getToAddressLatLng() == null) {
                            if (bookingRecord.getBookingStatus() == BookingStatus.PassengerOnBoard && bookingRecord.getToAddressLatLng() == null) {
                                mode = TrackingMode.Taxi;
                            }
                        } else {
                            mode = TrackingMode.Directions;
                        }

                        updateUI(bookingRecord.getBookingStatus(), bookingRecord.getToAddressLatLng(), mode);
                        return true;
                    }
                }
        );

        if (mTrackingMapViewChildFragment != null) {
            // A restored map child keeps its current tracking mode, and only the status and
            // destination are reapplied.
            updateUI(bookingRecord.getBookingStatus(), bookingRecord.getToAddressLatLng(), mTrackingMapViewChildFragment.getTrackingMode());
        } else {
            mTrackingMapViewChildFragment = new TrackingMapViewChildFragment();
            mTrackingMapViewChildFragment.setArguments(mParameters);

            // commitAllowingStateLoss lets the add go through even after state has been saved,
            // with the result that such an add can be lost on restore.
            getChildFragmentManager().beginTransaction().add(R.id.location_map, mTrackingMapViewChildFragment).commitAllowingStateLoss();
        }

        // On a new instance the driver and car strings are still empty here, so this mainly starts
        // the driver image load; handleGetCarDetails calls it again once the details arrive.
        refreshDetails();

    }

    /**
     * Each call first resets the cancel and rate buttons to hidden and the location and directions
     * buttons to visible, then applies the rules for the status. Cancelled and Completed start
     * leaving through onBackKeyPressed but still recolour and notify the map. Example:
     * PassengerOnBoard with a null destination and a preferred mode of Location gives Taxi;
     * directions and my-location are hidden, and rate is shown unless rate-on-complete is set.
     */
    public void updateUI(BookingStatus bookingStatus, LatLng toAddressLatLng, TrackingMode preferedMode) {
        TrackingMode trackingMode = preferedMode;

        // OVERRIDE current tracking mode in some cases.
        binding.bttCancelBooking.setVisibility(View.GONE);
        binding.bttRate.setVisibility(View.GONE);
        binding.bttMyLocation.setVisibility(View.VISIBLE);
        binding.bttDirections.setVisibility(View.VISIBLE);

        switch (bookingStatus) {
            case Cancelled:
                onBackKeyPressed();
                break;
            case Completed:
                onBackKeyPressed();
                break;
            case PassengerOnBoard:
                // A preferred Taxi mode is kept while the passenger is on board; only Location and
                // Directions are redirected.
                if (preferedMode == TrackingMode.Location || preferedMode == TrackingMode.Directions) {
                    if (toAddressLatLng == null) {
                        trackingMode = TrackingMode.Taxi;
                    } else {
                        trackingMode = TrackingMode.Directions;
                    }
                }
                if (!Settings.getInstance().getTranslatedSettings().isRateOnComplete()) {
                    binding.bttRate.setVisibility(View.VISIBLE);
                }
                if (toAddressLatLng == null) {
                    binding.bttDirections.setVisibility(View.GONE);
                }
                binding.bttMyLocation.setVisibility(View.GONE);
                break;
            // Only these three statuses show the cancel button; every other status leaves it
            // hidden by the reset above.
            case Confirmed:
            case Dispatched:
            case VehicleArrived:
                binding.bttCancelBooking.setVisibility(View.VISIBLE);
            default:
                break;
        }

        // Exactly one of the three mode buttons gets the tracking colour, based on the final mode
        // and not the preferred one.
        binding.bttDirections.setTextColor(trackingMode == TrackingMode.Directions ? MAP_TRACKING_COLOUR : MAP_PAN_COLOUR);
        binding.bttTaxiLocation.setTextColor(trackingMode == TrackingMode.Taxi ? MAP_TRACKING_COLOUR : MAP_PAN_COLOUR);
        binding.bttMyLocation.setTextColor(trackingMode == TrackingMode.Location ? MAP_TRACKING_COLOUR : MAP_PAN_COLOUR);

        // The map child receives the mode after any override, so it agrees with the button
        // colours.
        mTrackingMapViewChildFragment.setDestinationLatLngAndStatus(toAddressLatLng, bookingStatus, trackingMode);
    }

    /**
     * Uses the map child's current mode as the preferred one. The event handlers call this,
     * passing a null destination for dispatch and arrival.
     */
    private void updateUI(BookingStatus bookingStatus, LatLng toAddressLatLng) {
        updateUI(bookingStatus, toAddressLatLng, mTrackingMapViewChildFragment.getTrackingMode());
    }

    /**
     * Changes only the colours and the map mode, leaving button visibility and status untouched.
     */
    private void updateUI(TrackingMode preferedMode) {
        binding.bttDirections.setTextColor(preferedMode == TrackingMode.Directions ? MAP_TRACKING_COLOUR : MAP_PAN_COLOUR);
        binding.bttTaxiLocation.setTextColor(preferedMode == TrackingMode.Taxi ? MAP_TRACKING_COLOUR : MAP_PAN_COLOUR);
        binding.bttMyLocation.setTextColor(preferedMode == TrackingMode.Location ? MAP_TRACKING_COLOUR : MAP_PAN_COLOUR);
        mTrackingMapViewChildFragment.setTrackingMode(preferedMode);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_tracking_share, menu);
        final MenuItem menuItem = menu.findItem(R.id.mnuShare);
        // The provider may be null, and setShareIntent then does nothing.
        ShareActionProvider myShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(menuItem);
        setShareIntent(myShareActionProvider);

    }

    private void setShareIntent(ShareActionProvider shareActionProvider) {
        if (shareActionProvider != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.tracking_screen_share_subject));
            // The shared text is the share message followed by a single space and the link.
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.tracking_screen_share_text) + " " + getShareLink());
            intent.setType("text/html");
            shareActionProvider.setShareIntent(intent);

        }

    }

    private String getShareLink() {
        // Long.parseLong throws NumberFormatException unless the fleet id is a decimal number.
        return Utility.getShareLink(Long.parseLong(mFleetId == null ? "75938" : mFleetId), mAuthorizationReference);
    }

    @Override
    public void onStart() {
        Debug.info();
        super.onStart();

    }

    @Override
    public void onResume() {
        Debug.info();
        // Cleared before the replay so that the held message goes down the live path instead of
        // being stored again.
        mIsPaused = false;

        if (mUserEventMessage != null) {
            handleUserEventMessage(mUserEventMessage);
            mUserEventMessage = null;
        }

        super.onResume();
    }

    @Override
    public void onPause() {
        Debug.info();
        mIsPaused = true;
        super.onPause();
    }


    @Override
    public void onStop() {
        Debug.info();
        super.onStop();
    }
    @Override
    public void onDestroyView() {
        Debug.info();

        // Removes the global layout listener that onViewCreated added, using the same container's
        // observer.
        binding.mainContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        Debug.info();
        // Saved so that a recreated fragment skips the entry animation and the progress overlay.
        outState.putBoolean(ACTIVITY_CREATED, mIsActivityCreated);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        Debug.info();
        super.onDestroy();
    }


    /**
     * Shows the unknown-driver placeholder first. On success the bitmap replaces it; on failure
     * the placeholder is shown again, so a stale picture is never left visible.
     */
    private void loadDriverImageData() {

        // Hide/Show Unknown Version.
        if (binding.txtDriverIconUnknown != null && binding.imgDriverPicture != null) {
            binding.txtDriverIconUnknown.setVisibility(View.VISIBLE);
            binding.imgDriverPicture.setVisibility(View.INVISIBLE);
        }

        // Load new Image.
        Utility.loadDriverImageData(getContext(), mBookingId, mCallSign, new Utility.ImageLoadInterface() {
            @Override
            public void onSuccess(Bitmap bitmap) {

                if (binding.txtDriverIconUnknown != null && binding.imgDriverPicture != null) {
                    binding.txtDriverIconUnknown.setVisibility(View.INVISIBLE);
                    binding.imgDriverPicture.setImageBitmap(bitmap);
                    binding.imgDriverPicture.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure() {
                if (binding.txtDriverIconUnknown != null && binding.imgDriverPicture != null) {
                    binding.txtDriverIconUnknown.setVisibility(View.VISIBLE);
                    binding.imgDriverPicture.setVisibility(View.INVISIBLE);
                    Debug.info();
                }
            }
        });


    }

    @Override
    public void onGlobalLayout() {

        // Map padding sits below the top container. With a centre marker height of 40px, the left
        // and right padding are each 20px, half the marker height. Top is the container's y
        // position plus its height plus the padding dimension.
        if (binding.topframe != null) {

            // Map Centre marker height
            int dimAdjust = getResources().getDimensionPixelSize(R.dimen.tracking_screen_map_centre_marker_height);
            // Vertical gap added below the main container and used as the bottom padding.
            int dimPadding = getResources().getDimensionPixelSize(R.dimen.tracking_screen_map_padding);


            int left  =  (int) (dimAdjust * 0.5f);
            // Uses the container's current y, so the padding follows the panel as it moves.
            // Example: y 0, height 300 and padding 16 give top 316.
            int top    = (int) binding.mainContainer.getY() + binding.mainContainer.getHeight() + dimPadding;
            int right  =  (int) (dimAdjust * 0.5f);
            int bottom = dimPadding;


            // Building the event is the only step here; the values go into its constructor in
            // left, top, right, bottom order.
            new EVENT_UI_UPDATE_MAP_PADDING(
                    left, /* left */
                    top, /* top */
                    right, /* right */
                    bottom  /* bottom */);
        }
    }


    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }


    /**
     * Replaces whatever is in the container and records the change under FRAGMENT_TAG, so a pop
     * returns to the previous screen.
     */
    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager) {
        // Add the transaction to the back stack.
        return fragmentManager.beginTransaction()
                .addToBackStack(FRAGMENT_TAG)
                .replace(R.id.fragment_container, this, FRAGMENT_TAG);
    }

    @Override
    public void removeFragment(FragmentManager fragmentManager) {
        Debug.info();
        // Pops the top entry of the back stack, not an entry chosen by tag.
        fragmentManager.popBackStack();
    }




    // -----------------------------------------------------------------------------------------
    // Tracking Details
    // -----------------------------------------------------------------------------------------

    private void refreshDetails() {

        // Driver Name.
        if (binding.txtDriverName != null && driverName != null && driverName.length() > 0) {
            binding.txtDriverName.setText(driverName);
            binding.txtDriverName.setVisibility(View.VISIBLE);

            if (binding.txtDriverRating != null && Settings.getInstance().getTranslatedSettings().isShowJourneyPreferences()) {
                // The rating comes from stored preferences and not from the car details event.
                int driverRating = Prefs.getInstance().getPreferredDriverRating();

                StringBuilder ratingText = new StringBuilder();
                String starChar = getString(R.string.iconStarFull);
                // One star glyph is added per rating point, so 3 gives three stars and 0 or less
                // gives empty text.
                for (int i = 0; i < driverRating; i++) {
                    ratingText.append(starChar);
                }
                binding.txtDriverRating.setText(ratingText.toString());
                binding.txtDriverRating.setVisibility(View.VISIBLE);
            }

        }

        // Rego
        if (binding.txtCarReg != null && carRegistration != null && carRegistration.length() > 0) {
            binding.txtCarReg.setText(carRegistration);
            binding.txtCarReg.setVisibility(View.VISIBLE);
        }

        // Make
        if (binding.txtCarMake != null && carMake != null && carMake.length() > 0) {
            binding.txtCarMake.setText(carMake);
            binding.txtCarMake.setVisibility(View.VISIBLE);
        }

        // Model
        if (binding.txtCarModel != null && carModel != null && carModel.length() > 0) {
            binding.txtCarModel.setText(carModel);
            binding.txtCarModel.setVisibility(View.VISIBLE);
        }

        // Driver Icon
        loadDriverImageData();

    }




    // -----------------------------------------------------------------------------------------
    // Animations
    // -----------------------------------------------------------------------------------------

    private void animateIn() {
        Debug.info();
        // In
        AnimationBuilder animationBuilder = new AnimationBuilder();
        // Animates both panels in with the shared base duration.
        animationBuilder.animateIn(ANIMATION_DURATION_MS, binding.topframe, binding.bottomFrame).perform();
    }

    private void animateAway() {
        Debug.info();
        // Manual mode is set before the animations start, because BackAnimationListener only pops
        // the stack when it finds this flag set.
        mPresentationController.setManualPopBackStack();

        AnimationBuilder animationBuilder = new AnimationBuilder();
        animationBuilder.animateAway(ANIMATION_DURATION_MS, binding.topframe, binding.bottomFrame).perform();
        animationBuilder = new AnimationBuilder();
        // The listener is attached to the whole-screen fade, so the pop happens when that fade
        // ends.
        animationBuilder.fadeOut(ANIMATION_DURATION_MS, binding.trackingScreen, null).setTopAnimationListener(new BackAnimationListener()).perform();

    }


    @Override
    public void onBackKeyPressed() {

        Debug.info();

        super.onBackKeyPressed();
        // The overlay is dismissed whether or not the fragment is visible; only a visible fragment
        // animates away and so gets popped by the listener.
        mPresentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        if (isVisible()) {
            Debug.info("I'm visible");
            animateAway();
        } else {
            Debug.info("I'm not visible");
        }
    }

    /**
     * Pops the back stack once the exit animation has ended, while we are manually popping.
     */
    static class BackAnimationListener extends AnimationListener {

        /**
         * Static and holding no fragment reference, it reaches the controller through its
         * singleton and pops by tag.
         */
        @Override
        public void onAnimationEnd(Animation animation) {
            // Only pop back stack if we are in a manual mode
            if (PresentationController.getInstance().isManualPopBackStack()) {
                PresentationController.getInstance().remotePopBackstack(FRAGMENT_TAG);
            }
        }
    }


    // ------------------------------------------------------
    // Event Bus
    // ------------------------------------------------------

    @Subscribe
    public void handleGetCarDetails(EVENT_GET_CAR_DETAILS_RESPONSE eCar) {
        // A null event skips the field updates, but the details are still refreshed and the map is
        // still revealed.
        if (eCar != null) {
            driverName = eCar.getDriverName();
            carRegistration = eCar.getCarRegistration();
            carMake = eCar.getCarMake();
            carModel = eCar.getCarModel();
            mCallSign = eCar.getVehicleDetails().getVehicleCallSign();
        }
        refreshDetails();
        animateInMap();
    }

    @Subscribe
    public void handleGetCarLocation(EVENT_GET_CAR_LOCATION eCar) {
        if (eCar != null) {
            // Check that the call sign of the car location is for the current car, otherwise refresh the car details.
            if (!mCallSign.equals(eCar.getCarLocation().getVehicleCallSign())) {
                ServiceAPI.sendGetCarDetails(mBookingId);
            }
        }
    }

    @Subscribe
    public void handleGetCarDetailsError(EVENT_GET_CAR_DETAILS_ERROR eCar) {
        Debug.info();
        // On an error the map is still revealed, so the screen is not left behind the progress
        // overlay.
        animateInMap();
    }


    private void animateInMap() {
        // Dismisses the overlay, then fades the map in over 1000 ms only if it is fully
        // transparent, so repeated responses do not restart the fade.
        mPresentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        if (binding.locationMap != null) {
            if (binding.locationMap.getAlpha() <= 0) {
                AnimationBuilder animationBuilder = new AnimationBuilder();
                animationBuilder.fadeIn(1000, binding.locationMap, null).perform();
            }
        }
    }

    @Subscribe
    public void handleGetCarDetailsTimeout(EVENT_GET_CAR_DETAILS_TIMEOUT eCar) {
        Debug.info();
        // Retries right away; no retry count is kept in this fragment.
        ServiceAPI.sendGetCarDetails(mBookingId);
    }

    @Subscribe
    public void handleBookingCancellation(EVENT_BOOKING_CANCELLATION_RESPONSE eBookingCancellationResponse) {
        Debug.info();
        onBackKeyPressed();
    }

    @Subscribe
    public void handleBookingCancellationFailure(EVENT_BOOKING_CANCELLATION_FAILURE eBookingCancellationFailure) {
        Debug.info();
        // Only reports the failure; the screen stays open.
        mPresentationController.showBookingCancellationFailure(getActivity(), eBookingCancellationFailure.getBookingId());
    }

    @Subscribe
    public void handleUserEventMessage(EVENT_UI_USER_EVENT_MESSAGE eUserEventMessage) {
        // Test the Booking Status iff this User Event is for the current Booking.
        for (AppEvent event : eUserEventMessage.getEvents()) {
            AppEventType eventType = event.getEventType();
            if (event.getBookingId() == mBookingId) {
                switch (eventType) {
                    case BookingDispatched:
                    case VehicleArrived:
                        if (mIsPaused) {
                            mUserEventMessage = eUserEventMessage;
                        } else {
                            ServiceAPI.sendGetCarDetails(mBookingId);
                            // Maps the event to a status; the destination passed is null and the
                            // map child's current mode is kept as the preference.
                            BookingStatus status = eventType == AppEventType.VehicleArrived ? BookingStatus.VehicleArrived : BookingStatus.Dispatched;
                            updateUI(status, null);
                        }
                        break;
                    case PassengerOnBoard:
                        if (mIsPaused) {
                            mUserEventMessage = eUserEventMessage;
                        } else if (Settings.getInstance().getTranslatedSettings().isTrackPOBEnabled()) {
                            BookingContent content = UserProfile.getInstance().findBookingById(mBookingId);
                            updateUI(BookingStatus.PassengerOnBoard, content != null ? content.getToAddressLatLng() : null);
                        }
                    default:
                        break;
                }
            }
        }
    }

    @Subscribe
    public void handleTrackingMapMove(EVENT_TRACKING_MAP_MOVE eTrackignMapMove) {
        // Any map move gives all three mode buttons the pan colour, so none is highlighted until a
        // mode button is tapped again.
        binding.bttDirections.setTextColor(MAP_PAN_COLOUR);
        binding.bttMyLocation.setTextColor(MAP_PAN_COLOUR);
        binding.bttTaxiLocation.setTextColor(MAP_PAN_COLOUR);
    }

    @Override
    public Object getBusContext() {
        // Returns this fragment, so the @Subscribe handlers above are the ones bound to the bus.
        return this;
    }
}
