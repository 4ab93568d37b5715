/*
 * Shows a list screen where the user picks either a pickup or a destination address, then slides
 * away and hands the chosen address back. The mode comes from the arguments: no pickup address
 * means pickup mode, otherwise destination mode, and this decides which lists are loaded in
 * onCreate. Bus handlers and direct calls fill one shared AddressLists, and each update asks the
 * adapter to redraw once the adapter exists. Typed search text goes through a static Handler with
 * a one-second delay, so only the last keystroke in a burst triggers a lookup. On close, the
 * slide-out animation's listener pops the back stack and creates the address event, unless the
 * back key started the close.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.AddDestinationScreenBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_ADDRESS_AVAILABLE;
import com.ralvirex.premiumapp3.events.EVENT_ADDRESS_PLACE_AVAILABLE;
import com.ralvirex.premiumapp3.events.EVENT_CUSTOM_NEARBY_ADDRESSES_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_DESTINATION_ADDRESS;
import com.ralvirex.premiumapp3.events.EVENT_GET_ADDRESS_BY_QUERY_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_GET_AIRPORTS_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_GET_POPULAR_ADDRESSES_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_GOOGLE_PLACE_LOOKUP_RESULT;
import com.ralvirex.premiumapp3.events.EVENT_NEARBY_ADDRESSES_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_RECENT_DESTINATION_ADDRESSES;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.feeddata.AppAddress;
import com.ralvirex.premiumapp3.feeddata.AutocompleteAddress;
import com.ralvirex.premiumapp3.feeddata.PopularAddress;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;
import com.ralvirex.premiumapp3.ui.adapters.AddressLists;
import com.ralvirex.premiumapp3.ui.adapters.AddressSearchAdapter;
import com.ralvirex.premiumapp3.ui.adapters.StickHeaderItemDecoration;
import com.ralvirex.premiumapp3.utils.AnimationBuilder;
import com.ralvirex.premiumapp3.utils.AnimationListener;
import com.ralvirex.premiumapp3.utils.LocationClient;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the listener for both the search field and the adapter's row taps, so typed text and
 * selected rows both end in performFragmentCloseDown.
 */
public class AddAddressFragment extends BaseFragment implements SearchView.OnQueryTextListener,
        AddressSearchAdapter.AddressSearchAdapterListener {

    /**
     * Used both as the back stack entry name in getFragmentTransaction and as the name popped by
     * TopAnimationListener.
     */
    public static final String FRAGMENT_TAG = "AddAddressFragment";
    /**
     * Argument key under which show stores the pickup address; onCreate reads it back.
     */
    private static final String PICKUP_ADDRESS = "PICKUP_ADDRESS";
    /**
     * Only identifies the delayed query message, so removeMessages can drop a pending one without
     * touching other messages.
     */
    private final static int EVENT_SEND_ADDRESS_QUERY = 324234;
    /**
     * Counted on trimmed text, e.g. "ab " trims to "ab" (2 chars), so results are cleared and the
     * handler sends no request.
     */
    private static final int EVENT_SEND_ADDRESS_QUERY_MIN_CHAR_COUNT = 3;
    /**
     * Delay in milliseconds; each new keystroke removes the pending message and starts this wait
     * again.
     */
    private static final int EVENT_SEND_ADDRESS_QUERY_HOLD_OFF_PERIOD = 1000;
    /**
     * Being static, this hides the inherited instance field of the same name, so this class uses
     * 300 ms rather than BaseFragment's 250.
     */
    private static final int ANIMATION_DURATION_MS = 300;
    private AddressSearchAdapter mAdapter;
    /**
     * A static nested Handler keeps no reference to any fragment instance; everything it needs
     * travels in the message Bundle.
     */
    private static final Handler mHandler = new AddAddressHandler();
    // Only ever one Address-Adapter-Data held at any one time for all
    // different types of data.
    private AddressLists mAddressLists = new AddressLists();
    private SearchView searchView;
    private View searchCardView;
    private AddDestinationScreenBinding binding;
    /**
     * Set only by onBackKeyPressed; its value is copied into TopAnimationListener when animateAway
     * builds the listener.
     */
    boolean mBackKeyPressed = false;
    /**
     * Derived once in onCreate and read by the adapter, the query bundle, the selection handlers
     * and the animation listener.
     */
    private AddAddressSource mSource;
    /**
     * Null in pickup mode; in destination mode it is sent along with each search query.
     */
    private AppAddress mPickupAddress;


    /**
     * PICKUP when no pickup address was passed in, DESTINATION otherwise.
     */
    public enum AddAddressSource {
        PICKUP,
        DESTINATION
    }


    /**
     * Passing a null pickupAddress opens the screen in pickup mode; a non-null one opens it in
     * destination mode.
     */
    public static void show(PresentationController presentationController,
                            AppAddress pickupAddress) {

        Bundle bundle = new Bundle();
        bundle.putSerializable(PICKUP_ADDRESS, pickupAddress);
        AddAddressFragment fragment = new AddAddressFragment();
        fragment.setArguments(bundle);

        presentationController.showFragment(fragment);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // BaseFragment's onCreate copies the arguments into mParameters and may register on the
        // bus, so it runs before the arguments are read here.
        super.onCreate(savedInstanceState);


        // retrieve input parameter
        mPickupAddress = (AppAddress) getArguments().getSerializable(PICKUP_ADDRESS);

        // calculate address source. if pickup address is not set, then
        // it means that add address is called from pickup location screen
        mSource = mPickupAddress == null ? AddAddressSource.PICKUP : AddAddressSource.DESTINATION;

        // recent destinations will be shown in both cases
        handleRecentAddressesAvailable(Prefs.getInstance().produceRecentLocations());
        // mAdapter is still null at this point, so the handlers called here only store lists;
        // onViewCreated draws them later.
        if (mSource == AddAddressSource.PICKUP) {

            // airports and nearby addresses are shown for pickup address
            handleAirportsUpdated(Prefs.getInstance().produceAirports());
            // Only the request is sent from here; the nearby list is filled later by a bus
            // handler.
            ServiceAPI.sendRequestNearbyAddress(
                    LocationClient.getInstance().getMapLocation());

        } else {
            // Get the local stored popular locations and add them into the list.
            handlePopularAddressesAvailable(Prefs.getInstance().producePopularAddresses());
        }

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // set up the search cardview
        new EVENT_SET_ACTION_BAR_TITLE(getString(R.string.add_destination_screen_title), true);
        // The search view belongs to the activity layout, not this fragment's view, so
        // onDestroyView has to hide its card again.
        searchView = (SearchView) getActivity().findViewById(R.id.my_awesome_search_view);
        searchCardView = (View) getActivity().findViewById(R.id.my_awesome_search_card_view);
        searchCardView.setVisibility(View.VISIBLE);
        // Keeps the search field expanded instead of collapsing it to an icon.
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(this);
        // Removes focus so the field does not start focused when the screen opens.
        searchView.clearFocus();
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The root must be stored in mRootView before calling super, because
        // BaseFragment.onCreateView returns mRootView (and sets up the back key observer); without
        // it the fragment would have no view.
        binding = DataBindingUtil.inflate(inflater, R.layout.add_destination_screen, container, false);
        mRootView = binding.getRoot();

        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        Debug.info();

        // Needs mSource, which onCreate has already set; the adapter reads the same AddressLists
        // instance the handlers write into.
        mAdapter = new AddressSearchAdapter(getContext(), mSource, this, mAddressLists);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.destinationRecyclerView.setLayoutManager(layoutManager);
        binding.destinationRecyclerView.setAdapter(mAdapter);
        binding.destinationRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), layoutManager.getOrientation()));
        // Draws sticky section headers using the adapter's data.
        StickHeaderItemDecoration stickHeaderItemDecoration = new StickHeaderItemDecoration(mAdapter);
        binding.destinationRecyclerView.addItemDecoration(stickHeaderItemDecoration);
        // First redraw, showing the lists stored during onCreate while the adapter was still null.
        mAdapter.addressManagerUpdated();

        animateIn();
    }


    @Override
    public void onDestroyView() {

        // Put back the original cardview stuff
        super.onDestroyView();
        // Undoes the card visibility set in onActivityCreated, since the card lives in the
        // activity.
        searchCardView.setVisibility(View.GONE);
        // Drops any pending delayed query, so no lookup fires after this view is gone.
        mHandler.removeMessages(EVENT_SEND_ADDRESS_QUERY);
        ((MainActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
    }


    private void animateIn() {

        Debug.info();
        // Slides the screen in from the right while fading it in, over ANIMATION_DURATION_MS.
        new AnimationBuilder()
                .animateFromRight(ANIMATION_DURATION_MS, this.binding.addDestinationScreen)
                .withAlpha()
                .perform();
    }


    // pass current selected address, if back is not pressed
    private void animateAway(AppAddress currentSelectedAddress) {

        Debug.info();
        // The listener gets a snapshot of the address, the back flag and the mode as they are now;
        // the real work happens when the animation ends.
        new AnimationBuilder()
                .animateToRight(ANIMATION_DURATION_MS, this.binding.addDestinationScreen)
                .withAlpha()
                .setTopAnimationListener(new TopAnimationListener(currentSelectedAddress, mBackKeyPressed, mSource))
                .perform();
    }


    /**
     * Does nothing unless the fragment is visible; otherwise it resets the search state, hides the
     * keyboard and starts the slide-out.
     */
    public void performFragmentCloseDown(AppAddress currentSelectedAddress) {

        if (isVisible()) {
            this.searchView.setQuery("", false);
            this.mAdapter.setSearching(false);
            this.mAdapter.clearSearchResults();
            this.mPresentationController.hideKeyboard(this.binding.addDestinationScreen);
            // Marks the back stack pop as manual; the back key path in TopAnimationListener only
            // pops when this flag reads as set.
            this.mPresentationController.setManualPopBackStack();
            // Passing null means no address is handed back (back key path).
            this.animateAway(currentSelectedAddress);
        }
    }


    @Override
    public void onBackKeyPressed() {

        // Hide everything off to the right
        Debug.info();
        // Must be set before performFragmentCloseDown, because animateAway copies it into the
        // listener.
        mBackKeyPressed = true;
        // pass null, because back key should not return current selected address
        performFragmentCloseDown(null);
    }


    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager supportFragmentManager) {

        Debug.info("Don't transition to booking");
        // Replaces the container content and records the change on the back stack under
        // FRAGMENT_TAG, so it can be popped by that name.
        return supportFragmentManager.beginTransaction()
                .addToBackStack(FRAGMENT_TAG)
                .replace(R.id.fragment_container, this, FRAGMENT_TAG);
    }


    @Override
    public void removeFragment(FragmentManager supportFragmentManager) {

        Debug.info();
        // Pops whatever entry is on top of the back stack, not a named entry.
        supportFragmentManager.popBackStack();
    }


    @Override
    public String getFragmentTag() {

        return FRAGMENT_TAG;
    }


    @Override
    public boolean onQueryTextChange(String newText) {

        Debug.info();
        // Search mode is on as soon as there is any non-space character, even below the lookup
        // minimum.
        mAdapter.setSearching(!newText.trim().isEmpty());

        // clear custom address search list, if user entered less than three chars
        if (newText.trim().length()<EVENT_SEND_ADDRESS_QUERY_MIN_CHAR_COUNT) {
            // Clears stale results right away; no new lookup will be sent for such short text.
            mAdapter.clearSearchResults();
        }

        // Add Location lookup to Delayed Message Queue.
        Message msg = Message.obtain();
        // The message is queued at every length; the handler applies the minimum length check
        // again when it fires.
        msg.what = EVENT_SEND_ADDRESS_QUERY;
        Bundle bundle = new Bundle();
        bundle.putString(AddAddressHandler.LOCATION_KEY, newText);
        bundle.putBoolean(AddAddressHandler.PICKUP_KEY, mSource==AddAddressSource.PICKUP);
        // May be null in pickup mode.
        bundle.putSerializable(AddAddressHandler.ADDRESS_KEY, mPickupAddress);

        msg.setData(bundle);
        // Debounce: typing "lon" then "lond" within a second removes the "lon" message, so only
        // "lond" is looked up, 1000 ms after the last key.
        mHandler.removeMessages(EVENT_SEND_ADDRESS_QUERY);
        mHandler.sendMessageDelayed(msg, EVENT_SEND_ADDRESS_QUERY_HOLD_OFF_PERIOD);
        return true;
    }


    @Override
    public boolean onQueryTextSubmit(String s) {

        Debug.info();
        // Returning true marks the submit as handled; no extra lookup is sent beyond the delayed
        // one.
        return true;
    }


    @Subscribe
    public void handleEventGooglePlacesLookup(EVENT_GOOGLE_PLACE_LOOKUP_RESULT event) {

        // A result with a null address is ignored and the screen stays open.
        if (event.getAddress() != null) {
            // The booking state is stored on the pickup or destination side according to the mode.
            if (mSource==AddAddressSource.PICKUP) {
                BookingFragment.bookingPickupState = BookingFragment.LOCATION_STATE.MAP_LOCATION_SEARCH;
            }
            else {
                BookingFragment.bookingDestinationState = BookingFragment.LOCATION_STATE.MAP_LOCATION_SEARCH;
            }

            // Wraps the place result in an AppAddress and closes the screen with it.
            performFragmentCloseDown(new AppAddress(event.getAddress()));
        }
    }


    @Override
    public void addressSelected(AppAddress addressSelected,
                                boolean isRecent,
                                boolean isPopular,
                                boolean isNearby,
                                boolean isSearch) {

        // Drops focus from the search field before the screen closes.
        searchView.clearFocus();

        // The flags are checked in order: recent, popular, nearby, then anything else is treated
        // as search. Only nearby writes the pickup state; the other three write the destination
        // state in either mode.
        if (isRecent) {
            BookingFragment.bookingDestinationState = BookingFragment.LOCATION_STATE.MAP_LOCATION_RECENT;
        }
        else if (isPopular) {
            BookingFragment.bookingDestinationState = BookingFragment.LOCATION_STATE.MAP_LOCATION_POPULAR;
        }
        else if (isNearby) {
            BookingFragment.bookingPickupState = BookingFragment.LOCATION_STATE.MAP_LOCATION_NEARBY;
        }
        else {
            BookingFragment.bookingDestinationState = BookingFragment.LOCATION_STATE.MAP_LOCATION_SEARCH;
        }

        performFragmentCloseDown(addressSelected);
    }


    /*****************************************************************************************
     * HANDLERS
     ****************************************************************************************/
    // Return the Feed-Addresses related specifically to a search
    @Subscribe
    public void handleGetAddressByQueryResponse(EVENT_GET_ADDRESS_BY_QUERY_RESPONSE event) {

        // Like the other list handlers, only a non-empty list replaces the stored one; a null or
        // empty reply keeps the previous list. The adapter check covers calls made before
        // onViewCreated.
        List<PopularAddress> addresses = event.getAddresses();
        if (addresses != null && addresses.size() > 0) {
            mAddressLists.setCustomAddressList(addresses);
        }

        if (mAdapter != null) {
            mAdapter.addressManagerUpdated();
        }
    }


    @Subscribe
    public void handlePlaceAddressAvailable(EVENT_ADDRESS_PLACE_AVAILABLE event) {

        List<AutocompleteAddress> addresses = event.getAddresses();

        if (addresses != null && addresses.size() > 0) {
            // Stores autocomplete place results in their own list, separate from the search
            // address list above.
            mAddressLists.setPlacesList(addresses);
        }

        if (mAdapter != null) {
            mAdapter.addressManagerUpdated();
        }
    }


    // Handle the Recent Addresses being broadcast
    @Subscribe
    public void handleRecentAddressesAvailable(EVENT_RECENT_DESTINATION_ADDRESSES event) {

        // Called directly from onCreate with the locally stored recent list, as well as through
        // the bus.
        List<PopularAddress> addresses = event.getAddresses();

        if (addresses != null && addresses.size() > 0) {
            mAddressLists.setRecentAddressList(addresses);
        }

        if (mAdapter != null) {
            mAdapter.addressManagerUpdated();
        }
    }


    // Handle nearby Addresses
    @Subscribe
    public void handleNearbyAddressesAvailable(EVENT_NEARBY_ADDRESSES_RESPONSE event) {

        // Fills the list requested by sendRequestNearbyAddress in pickup mode.
        List<PopularAddress> addresses = event.getAddresses();


        if (addresses != null && addresses.size() > 0) {
            mAddressLists.setNearbyAddressList(addresses);
        }


        if (mAdapter != null) {
            mAdapter.addressManagerUpdated();
        }
    }


    // Handle custom nearby Addresses
    @Subscribe
    public void handleNearbyAddressesAvailable(EVENT_CUSTOM_NEARBY_ADDRESSES_RESPONSE event) {


        // Overload for the custom nearby reply; it writes a different list from the handler above.
        List<PopularAddress> addresses = event.getAddresses();

        if (addresses != null && addresses.size() > 0) {

            mAddressLists.setCustomNearbyAddressList(addresses);
        }

        if (mAdapter != null) {
            mAdapter.addressManagerUpdated();
        }
    }


    // Handle the Popular Addresses being broadcast
    @Subscribe
    public void handlePopularAddressesAvailable(EVENT_GET_POPULAR_ADDRESSES_RESPONSE event) {

        // Called directly from onCreate in destination mode with the locally stored popular list.
        List<PopularAddress> addresses = event.getAddresses();

        if (addresses != null && addresses.size() > 0) {
            mAddressLists.setPopularAddressList(addresses);
        }

        if (mAdapter != null) {
            mAdapter.addressManagerUpdated();
        }
    }


    // Handle the Airport Addresses being broadcast
    @Subscribe
    public void handleAirportsUpdated(EVENT_GET_AIRPORTS_RESPONSE response) {

        // Unlike the other handlers, a null or empty reply clears the stored airports by setting
        // an empty list.
        List<PopularAddress> airports = response.getAddresses();

        if (airports != null && airports.size() > 0) {
            mAddressLists.setAirportList(airports);
        }
        else {
            mAddressLists.setAirportList(new ArrayList<PopularAddress>());
        }

        if (mAdapter != null) {
            mAdapter.addressManagerUpdated();
        }
    }


    @Override
    public Object getBusContext() {

        // The fragment itself is the object used as the bus context.
        return this;
    }


    /**
     * Runs the delayed search lookup; all inputs come from the message Bundle, not from the
     * fragment.
     */
    private static class AddAddressHandler extends Handler {

        private static final String LOCATION_KEY = "LOCATION_KEY";
        private static final String PICKUP_KEY = "PICKUP_KEY";
        private static final String ADDRESS_KEY = "ADDRESS_KEY";

        @Override
        public void handleMessage(Message msg) {

            // Other message codes are ignored.
            if (msg.what == EVENT_SEND_ADDRESS_QUERY) {

                String queryText = msg.getData().getString(LOCATION_KEY);

                boolean isPickup = msg.getData().getBoolean(PICKUP_KEY);

                AppAddress pickupAddress = (AppAddress) msg.getData().getSerializable(ADDRESS_KEY);


                // Checks the length again because onQueryTextChange queues short text too; e.g.
                // "ab" arrives here and is dropped. The untrimmed text is what gets passed on.
                if (queryText != null && queryText.trim().length() >= EVENT_SEND_ADDRESS_QUERY_MIN_CHAR_COUNT) {
                    LocationClient.getInstance().requestAddressListByName(queryText, isPickup, pickupAddress);
                }
            }
        }
    }


    /**
     * Decides what to do once the slide-out animation finishes, using the values copied when the
     * close started.
     */
    static class TopAnimationListener extends AnimationListener {

        private AppAddress address;
        private boolean mBackKeyPressed = false;
        private AddAddressSource mSource;

        TopAnimationListener(AppAddress address, boolean mBackKeyPressed, AddAddressSource source) {
            super();
            this.address = address;
            this.mBackKeyPressed = mBackKeyPressed;
            this.mSource = source;
        }


        @Override
        public void onAnimationEnd(Animation animation) {

            Debug.info();

            // Pickup mode, closed by a selection: pop this screen, then create the pickup address
            // event with the second argument false.
            if (mSource == AddAddressSource.PICKUP && !mBackKeyPressed) {
                PresentationController.getInstance().remotePopBackstack(AddAddressFragment.FRAGMENT_TAG);
                Debug.info("Sending PICKUP ADDRESS");
                new EVENT_ADDRESS_AVAILABLE(address, false);
            }
            else if (!mBackKeyPressed) {
                PresentationController.getInstance().remotePopBackstack(AddAddressFragment.FRAGMENT_TAG);
                Debug.info("Sending DESTINATION ADDRESS");
                new EVENT_DESTINATION_ADDRESS(address);
            }
            else {
                // Back key path: no address event is created, and the pop only happens when the
                // manual pop flag reads as set.
                if (PresentationController.getInstance().isManualPopBackStack()) {
                    PresentationController.getInstance().dumpBackstack();
                    PresentationController.getInstance().setBackStackChangeListener();
                    PresentationController.getInstance().remotePopBackstack(AddAddressFragment.FRAGMENT_TAG);
                }
            }
        }
    }
}
