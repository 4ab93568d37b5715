/*
 * Runs the pickup-location screen, where the user pans the map to choose a pickup point and a
 * vehicle type before booking. EventBus handlers feed it map movement, map centre, pickup address
 * and ETA data; each handler stores what it needs in fields and most then call updateUI to redraw
 * the address text, progress spinner and button state. Leaving the screen always goes through
 * animateAway, and a static listener class performs the navigation once the exit animation ends.
 * The delivery button and its one-time hint are driven by the configured delivery URL and a
 * persisted dismissal flag.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;

import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.PickupLocationBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_HIDE_VEHICLE_MARKER;
import com.ralvirex.premiumapp3.events.EVENT_MAP_LOCATION_FOCUS_NO_LONGER_REQUIRED;
import com.ralvirex.premiumapp3.events.EVENT_MAP_MOVE;
import com.ralvirex.premiumapp3.events.EVENT_MAP_MOVE_MY_LOCATION;
import com.ralvirex.premiumapp3.events.EVENT_NEW_MAP_CENTRE;
import com.ralvirex.premiumapp3.events.EVENT_PICKUP_ADDRESS_UPDATED;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_MAP;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_NAVIGATION_SCREEN;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_VEHICLE_MARKER;
import com.ralvirex.premiumapp3.events.EVENT_UI_UPDATE_MAP_PADDING;
import com.ralvirex.premiumapp3.events.EVENT_VEHICLE_MARKERS_AVAILABLE;
import com.ralvirex.premiumapp3.feeddata.AppAddress;
import com.ralvirex.premiumapp3.feeddata.ETADetails;
import com.ralvirex.premiumapp3.feeddata.EmptyAddress;
import com.ralvirex.premiumapp3.feeddata.VehicleMarkerList;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.utils.AnimationBuilder;
import com.ralvirex.premiumapp3.utils.AnimationListener;
import com.ralvirex.premiumapp3.utils.LocationClient;
import com.ralvirex.premiumapp3.utils.PermissionsHandler;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.android.gms.maps.model.LatLng;

import org.greenrobot.eventbus.Subscribe;

public class CurrentLocationFragment extends BaseFragment implements ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener {
    public final static String FRAGMENT_TAG = "CurrentLocationFragment";
    /**
     * Sentinel for a failed address lookup; the checks below compare it by reference (==), so
     * another AppAddress at the same coordinates does not count as failed.
     */
    public final static AppAddress FAILED_ADDRESS = new AppAddress(new EmptyAddress(new LatLng(0, 0)));
    /**
     * Read once when the class is initialised, so later changes to the app title in Settings do
     * not reach this screen.
     */
    private static final String SCREEN_TITLE = Settings.getInstance().getAppTitle();
    private static final int ANIMATION_DURATION_MS = 300;
    private PickupLocationBinding binding;
    private VehicleMarkerList.State mState;
    private long mAverageETA;
    private long mRouteETA;
    private AppAddress mPickupAddress;
    private ETADetails mETADetails;
    private boolean mMapMoving;
    private int mTextColour;
    private boolean goToConfirm;
    private String deliveryURL;
    private float centreX;
    private float centreY;
    private boolean isDeliveryHintDismissed;
    private boolean isEditingAddress = false;

    public static void show(PresentationController presentationController) {
        presentationController.showFragment(new CurrentLocationFragment());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Debug.info();
        // The flag is set before super.onCreate runs.
        setBusRegisterBackgroundEvents(true);
        super.onCreate(savedInstanceState);
    }

    /**
     * Any my-location move redraws the screen so the my-location button colour follows
     * LocationClient's centre-on-me state.
     */
    @Subscribe
    public void handleMapMoveMyLocation(EVENT_MAP_MOVE_MY_LOCATION event_map_move_my_location) {
        updateUI();
    }

    /**
     * Stores where the map centre sits on screen; it is later used as the origin of the
     * edit-address screen.
     */
    @Subscribe
    public void handleNewMapCentre(EVENT_NEW_MAP_CENTRE event_new_map_centre) {
        centreX = event_new_map_centre.getX();
        // Raises the point by half the pin height, e.g. an event Y of 800 with a 60 px pin gives
        // 770.
        centreY = event_new_map_centre.getY() - (getResources().getDimension(R.dimen.main_screen_my_location_pin_height) / 2);
    }

    /**
     * Redraws from the current fields; it is skipped unless the fragment is resumed, because bus
     * events can arrive while the view is in the background.
     */
    private void updateUI() {
        if (isResumed()) {
            if (!LocationClient.getInstance().isCentreOnMe()) {
                mTextColour = ContextCompat.getColor(getContext(), R.color.main_screen_icon_pan_mode);
            } else {
                mTextColour = ContextCompat.getColor(getContext(), R.color.main_screen_icon_my_location);
            }
            binding.myLocation.bttMyLocation.setTextColor(mTextColour);

            // While no address is known yet or the map is still moving, the spinner replaces the
            // dot.
            if (mPickupAddress == null || mMapMoving) {
                binding.dot.setVisibility(View.INVISIBLE);
                binding.loadingProgressBar.setVisibility(View.VISIBLE);
            } else {
                binding.dot.setVisibility(View.VISIBLE);
                binding.loadingProgressBar.setVisibility(View.INVISIBLE);
            }

            // Shows no text for a missing address, for the failed sentinel, or while the map is
            // moving.
            binding.txtPickupAddress.setText(mPickupAddress == null || mPickupAddress == FAILED_ADDRESS || mMapMoving ? "" : mPickupAddress.getAddressLines());
            // The button stays enabled unless the address is the failed sentinel; onClick still
            // requires a non-null address before acting.
            binding.pickupButton.bttPickupButton.setEnabled(mPickupAddress == null || mPickupAddress != FAILED_ADDRESS);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The event constructor is called only for its effect; the object is not kept.
        new EVENT_SHOW_VEHICLE_MARKER(true);
        binding.vehicleSlider.vehicleSelector.setSelectedIndex(LocationClient.getInstance().getVehicleSpecificationIndex());
        // The answer arrives later through handlePickupAddress, which then refreshes the UI.
        LocationClient.getInstance().requestPickupAddress();
        updateUI();
    }

    @Override
    public void onPause() {
        super.onPause();
        new EVENT_HIDE_VEHICLE_MARKER(true);
    }

    /**
     * Slides the pickup panel and vehicle selector out over 300 ms; the listener is attached to
     * the top animation and does the navigation when it ends.
     */
    private void animateAway(AnimationListener listener) {
        new AnimationBuilder().animateAway(ANIMATION_DURATION_MS,
                binding.pickupLocation,
                binding.vehicleSlider.vehicleSelection)
                .setTopAnimationListener(listener)
                .perform();
    }

    @Override
    public void onBackKeyPressed() {
        Debug.info();
        // Back is handled only while visible; the manual-pop flag is set before the animation
        // starts so that BackAnimationListener pops this fragment when the animation finishes.
        if (isVisible()) {
            if (deliveryURL != null && !deliveryURL.isEmpty()) {
                setDeliveryHintVisible(false);
            }
            mPresentationController.setManualPopBackStack();
            animateAway(new BackAnimationListener());
            mPresentationController.lateCloseDown();
        }
    }

    /**
     * Static nested listeners hold no reference to the fragment and reach navigation through the
     * PresentationController singleton.
     */
    static class BackAnimationListener extends AnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {
            // If something reset the controller to automatic popping while the animation ran, the
            // pop is skipped here.
            if (PresentationController.getInstance().isManualPopBackStack()) {
                PresentationController.getInstance().remotePopBackstack(FRAGMENT_TAG);
            }
        }
    }


    /**
     * Shows the map and drops the location-focus request before animating; the animation only runs
     * if the view binding exists.
     */
    private void animateIn() {
        new EVENT_SHOW_MAP();
        new EVENT_MAP_LOCATION_FOCUS_NO_LONGER_REQUIRED();
        if (binding != null) {
            new AnimationBuilder().animateIn(ANIMATION_DURATION_MS,
                    binding.pickupLocation,
                    binding.vehicleSlider.vehicleSelection)
                    .perform();

            refreshSelectedIndex();
        }
    }

    /**
     * Refresh the label position via a handler so it runs after what is already on the queue
     */
    private void refreshSelectedIndex() {
        // The Handler uses the current thread's looper, so the refresh runs after any layout work
        // already queued.
        new Handler().post(() -> {
            binding.vehicleSlider.vehicleSelector.refreshSelectedIndex();
        });
    }

    /**
     * Used when returning from address editing: the top view is null, so only the vehicle selector
     * animates, and the caller makes the pickup panel visible directly.
     */
    private void animateInBottomOnly() {
        if (binding != null) {
            new AnimationBuilder().animateIn(ANIMATION_DURATION_MS,
                    null, binding.vehicleSlider.vehicleSelection)
                    .perform();

            refreshSelectedIndex();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.pickup_location, container, false);
        // mRootView is assigned before delegating, because the returned view comes from the base
        // class.
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Debug.info();
        super.onViewCreated(view, savedInstanceState);
        binding.pickupButton.bttPickupButton.setOnClickListener(this);
        // A single tap on the pickup scroller either opens address editing, when the settings
        // allow it, or animates away to search.
        GestureDetector detector = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (Settings.getInstance().getTranslatedSettings().isAllowAddressEdit()) {
                    // Marks that editing started, so the next view creation only animates the
                    // bottom panel and handlePickupAddress does not jump to the booking screen.
                    isEditingAddress = true;
                    // With no map-centre event received yet, the centre falls back to mid-width
                    // and 60% of the height.
                    if (centreX == 0 && centreY == 0) {
                        centreX = getView().getWidth() / 2f;
                        centreY = getView().getHeight() * 0.6f;
                    }
                    // Worked example: on a 1080x1920 view with the default centre (540, 1152), X
                    // gives 1 - 540/1080 = 0.5 and Y gives 1 - 1152/1920 = 0.4.
                    float normalisedXPosition = 1f - (centreX / getView().getWidth());
                    float normalisedYPosition = 1f - (centreY / getView().getHeight());

                    if (mPickupAddress != null) {
                        mPresentationController.showEditAddressScreen(mPickupAddress, centreX, centreY, normalisedXPosition, normalisedYPosition);
                    } else {
                        // With no address yet, an empty address at the current map location is
                        // edited instead; if that location is null too, the tap does nothing.
                        LatLng latLng = LocationClient.getInstance().getMapLocationLatLng();
                        if (latLng != null) {
                            mPresentationController.showEditAddressScreen(new AppAddress(new EmptyAddress(latLng)), centreX, centreY, normalisedXPosition, normalisedYPosition);
                        }
                    }
                } else {
                    animateAway(new SearchAnimationListener());
                }


                // Returning false lets the scroller keep handling the gesture.
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }
        });
        // The detector only observes touches; returning false leaves normal scrolling intact.
        binding.pickupScroller.setOnTouchListener((view1, motionEvent) -> {
            detector.onTouchEvent(motionEvent);
            return false;
        });
        binding.bttSearchIcon.setOnClickListener(this);
        binding.myLocation.bttMyLocation.setOnClickListener(this);

        deliveryURL = Settings.getInstance().getTranslatedSettings().getDeliveryURL();

        // The delivery button appears only with a non-empty URL, and its hint shows only if it was
        // never dismissed in Prefs.
        if (deliveryURL != null && !deliveryURL.isEmpty()) {
            binding.deliveryContainer.btnDelivery.setVisibility(View.VISIBLE);
            binding.deliveryContainer.btnDelivery.setOnClickListener(this);
            setDeliveryHintVisible(!Prefs.getInstance().isDeliveryHintDismissed());
        } else {
            binding.deliveryContainer.btnDelivery.setVisibility(View.GONE);
            binding.deliveryContainer.btnDelivery.setOnClickListener(null);
        }

        binding.vehicleSlider.vehicleSelector.setThumbLayout(R.layout.seek_bar_thumb);
        binding.vehicleSlider.vehicleSelector.setSelectedLabelColour(Settings.getInstance().getEmphasisBGColour());
        mTextColour = ContextCompat.getColor(getContext(), R.color.main_screen_icon_my_location);
        // mutate() gives this progress bar its own drawable, so the colour filter does not change
        // other users of the same drawable.
        Drawable drawable = binding.loadingProgressBar.getIndeterminateDrawable().mutate();
        drawable.setColorFilter(mTextColour, PorterDuff.Mode.SRC_IN);
        binding.loadingProgressBar.setIndeterminateDrawable(drawable);
        // A pending goToConfirm, set in handlePickupAddress, skips the entry animation and goes
        // straight to the booking screen with the stored ETA data; the flag is cleared first so
        // this runs once.
        if (goToConfirm) {
            goToConfirm = false;
            mPresentationController.setAutoPopBackStack();
            getPresentationController().showBookingScreen(mPickupAddress, LocationClient.getInstance().getVehicleSpecificationId(), mETADetails, mAverageETA, mRouteETA, mState);
        } else {
            if (!isEditingAddress) {
                animateIn();
            } else {
                binding.pickupLocation.setVisibility(View.VISIBLE);
                animateInBottomOnly();
                isEditingAddress = false;
            }
        }
        new EVENT_SET_ACTION_BAR_TITLE(SCREEN_TITLE);
        // Removed again in onDestroyView; it fires on every layout pass to keep the map padding in
        // step with the panel sizes.
        binding.vehicleSlider.vehicleSelection.getViewTreeObserver().addOnGlobalLayoutListener(this);

    }

    /**
     * Posts map padding so the map centre stays clear of the panels: left and right are half the
     * marker height, top lies below the pickup button, bottom clears the vehicle selector.
     */
    @Override
    public void onGlobalLayout() {
        if (binding.vehicleSlider.vehicleSelection != null) {
            int destinationMarkerHeight = getResources().getDimensionPixelSize(R.dimen.tracking_screen_map_centre_marker_height);
            int edgePadding = getResources().getDimensionPixelSize(R.dimen.tracking_screen_map_padding);
            int marginBottom = binding.vehicleSlider.vehicleSelection.getHeight() + edgePadding;
            // Uses the button's Y position in the top padding sum.
            int topPadding = (int) binding.pickupButton.bttPickupButton.getY() + binding.pickupButton.bttPickupButton.getHeight() + destinationMarkerHeight + edgePadding;
            // Example: a 40 px marker, 16 px edge, button at Y 100 with height 48, and a 200 px
            // selector give left and right 20, top 204, bottom 216.
            new EVENT_UI_UPDATE_MAP_PADDING((int) (destinationMarkerHeight * 0.5f), topPadding, (int) (destinationMarkerHeight * 0.5f), marginBottom);
        }
    }

    @Override
    public void onDestroyView() {
        Debug.info();
        binding.vehicleSlider.vehicleSelection.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bttSearchIcon:
                animateAway(new SearchAnimationListener());
                break;
            case R.id.bttMyLocation:
                // The permission check always runs; recentring only happens when
                // Utility.isNullIsland does not report the real location and the map is not
                // already centred on the device.
                PermissionsHandler.checkModulePermission(getActivity(), PermissionsHandler.Modules.LocationClient, true);
                if (!Utility.isNullIsland(LocationClient.getInstance().getRealLocationLatLng())) {
                    if (!LocationClient.getInstance().isCentreOnMe()) {
                        BookingFragment.bookingPickupState = BookingFragment.LOCATION_STATE.DEVICE;
                        mPresentationController.setMyLocation();
                    }
                }
                break;
            case R.id.bttPickupButton:
                // Requires a real, non-failed address; the listener receives a snapshot of the
                // fields, so events that arrive during the animation do not change what the
                // booking screen gets.
                if (mPickupAddress != null && mPickupAddress != FAILED_ADDRESS) {
                    animateAway(new PickupAnimationListener(mPickupAddress,
                            LocationClient.getInstance().getVehicleSpecificationId(),
                            mETADetails,
                            mAverageETA,
                            mRouteETA,
                            mState));
                }
                break;
            // The delivery cases fall through on purpose: the first delivery tap opens the page
            // and then drops into the don't-show case, which persists the dismissal and then drops
            // into close, which hides the hint.
            case R.id.btn_delivery:
                Utility.openWebPage(getActivity(), deliveryURL);
                if (Prefs.getInstance().isDeliveryHintDismissed()) {
                    setDeliveryHintVisible(false);
                    break;
                }
                // Not yet dismissed: dismiss the hint for good
            case R.id.delivery_hint_dont_show:
                Prefs.getInstance().setDeliveryHintDismissed();
            case R.id.delivery_hint_close:
                setDeliveryHintVisible(false);
                break;
        }
    }

    @Override
    public Object getBusContext() {
        return this;
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    public boolean isBackable() {
        return false;
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager) {
        // Replaces the container content and records the change on the back stack under this tag,
        // so removeFragment's popBackStack undoes it.
        return fragmentManager.beginTransaction().addToBackStack(FRAGMENT_TAG).replace(R.id.fragment_container, this, FRAGMENT_TAG);
    }

    @Override
    public void removeFragment(FragmentManager fragmentManager) {
        fragmentManager.popBackStack();
    }

    /**
     * A navigation-screen request is handled only after the exit animation ends, through
     * MenuAnimationListener.
     */
    @Subscribe
    public void onShowMenuItem(EVENT_SHOW_NAVIGATION_SCREEN event) {
        animateAway(new MenuAnimationListener(event.getMenuItem()));
    }

    /**
     * Keeps the latest ETA data for the booking screen; a null list leaves the previous values in
     * place.
     */
    @Subscribe
    public void handleGetVehicleMarkersResponse(EVENT_VEHICLE_MARKERS_AVAILABLE event) {
        VehicleMarkerList vml = event.getVehicleMarkerList();
        if (vml != null) {
            mAverageETA = vml.getAverageETA();
            mETADetails = vml.getEtaDetails();
            mRouteETA = vml.getRouteEta();
            mState = vml.getState();
        }
    }

    /**
     * Addresses are compared by reference, so an equal but newly created address still counts as
     * new.
     */
    @Subscribe
    public void handlePickupAddress(EVENT_PICKUP_ADDRESS_UPDATED pickupAddress) {
        if (mPickupAddress != pickupAddress.getAddress()) {
            // Have we got a different address?
            mPickupAddress = pickupAddress.getAddress();


            // Auto-confirm only for a real, non-geocode, non-empty address chosen while
            // AddAddressFragment is on the stack and BookingFragment is not; it only sets the
            // flag, which onViewCreated acts on.
            if (!isEditingAddress && mPickupAddress != null && !mPickupAddress.isGeocode() && !mPickupAddress.isEmpty() && mPickupAddress != FAILED_ADDRESS &&
                    getPresentationController().findFragmentByTag(AddAddressFragment.FRAGMENT_TAG) != null &&
                    getPresentationController().findFragmentByTag(BookingFragment.FRAGMENT_TAG) == null) {
                goToConfirm = true;
            } else {
                updateUI();
            }
        } else {
            // Same address.  Just update the UI.
            updateUI();
        }
    }

    /**
     * Tracks whether the map is moving, so updateUI can hide the address and show the spinner
     * during panning.
     */
    @Subscribe
    public void handleMapMoving(EVENT_MAP_MOVE event_map_move) {
        mMapMoving = event_map_move.isMoving();
        updateUI();
    }

    /**
     * Shows or hides the delivery hint overlay; once hidden, isDeliveryHintDismissed stays true in
     * memory, so later show requests on this instance do nothing.
     */
    private void setDeliveryHintVisible(boolean visible) {
        if (!isDeliveryHintDismissed && visible) {
            binding.deliveryContainer.deliveryBackground.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.delivery_hint));
            // A clickable background takes the touches meant for the views behind the overlay
            // while the hint is open.
            binding.deliveryContainer.deliveryBackground.setClickable(true);
            binding.deliveryContainer.deliveryHintContainer.setVisibility(View.VISIBLE);
            binding.deliveryContainer.deliveryHintClose.setOnClickListener(this);
            binding.deliveryContainer.deliveryHintDontShow.setOnClickListener(this);
        } else {
            isDeliveryHintDismissed = true;
            // Clearing the background colour and the click listeners hands touches back to the
            // screen underneath.
            binding.deliveryContainer.deliveryBackground.setBackgroundColor(0);
            binding.deliveryContainer.deliveryBackground.setClickable(false);
            binding.deliveryContainer.deliveryHintContainer.setVisibility(View.GONE);
            binding.deliveryContainer.deliveryHintClose.setOnClickListener(null);
            binding.deliveryContainer.deliveryHintDontShow.setOnClickListener(null);
        }
    }

    /**
     * Keeps the menu item from the navigation event and opens that screen when the exit animation
     * ends.
     */
    static class MenuAnimationListener extends AnimationListener {
        private int menuItem;

        MenuAnimationListener(int menuItem) {
            this.menuItem = menuItem;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            PresentationController.getInstance().showNavigationScreen(menuItem);
        }
    }

    static class SearchAnimationListener extends AnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {
            PresentationController.getInstance().showSearch();
        }
    }

    static class PickupAnimationListener extends AnimationListener {
        private AppAddress mPickupAddress;
        private int mVehicleSpecificationId;
        private ETADetails mETADetails;
        private long mAverageETA;
        private long mRouteETA;
        private VehicleMarkerList.State mState;

        PickupAnimationListener(AppAddress pickupAddress, int vehicleSpecificationId, ETADetails etaDetails, long averageETA, long routeETA, VehicleMarkerList.State state) {
            this.mPickupAddress = pickupAddress;
            this.mVehicleSpecificationId = vehicleSpecificationId;
            this.mETADetails = etaDetails;
            this.mAverageETA = averageETA;
            this.mRouteETA = routeETA;
            this.mState = state;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Switches the controller to automatic popping before opening the booking screen,
            // which also stops a pending BackAnimationListener from popping.
            PresentationController.getInstance().setAutoPopBackStack();
            PresentationController.getInstance().showBookingScreen(mPickupAddress, mVehicleSpecificationId, mETADetails, mAverageETA, mRouteETA, mState);
        }
    }
}
