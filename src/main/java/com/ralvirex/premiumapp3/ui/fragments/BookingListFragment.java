/*
 * Shows the signed-in user's bookings: the latest active booking appears in a mini map tile with
 * cancel, track, call and details actions, and the other bookings appear in a list with dividers
 * and sticky headers. Booking data is read from the UserProfile singleton by getBookingLists,
 * which copies the sorted list, picks the latest active booking into mFirstBooking and passes the
 * rest to the adapter. On resume, refresh or successful cancellation, a new list is requested from
 * ServiceAPI and mRefresh is set. The matching bus response clears mRefresh and redraws. Most UI
 * updates only run while the fragment is resumed. User event messages that arrive while paused are
 * kept and handled in onResume.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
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
import com.ralvirex.premiumapp3.databinding.BookingListScreenBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_BOOKING_CANCELLATION_FAILURE;
import com.ralvirex.premiumapp3.events.EVENT_BOOKING_CANCELLATION_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_BOOKING_LIST_FOR_USER_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_PROGRESS_VIEW;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_UI_BOOKING_LIST_UPDATED;
import com.ralvirex.premiumapp3.events.EVENT_UI_MINI_MAP_READY;
import com.ralvirex.premiumapp3.events.EVENT_UI_MINI_MAP_UPDATE_REQ;
import com.ralvirex.premiumapp3.events.EVENT_UI_USER_EVENT_MESSAGE;
import com.ralvirex.premiumapp3.feed.GetAppBestOfferConfirm;
import com.ralvirex.premiumapp3.feeddata.AppEvent;
import com.ralvirex.premiumapp3.feeddata.AppEventType;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.feeddata.BookingStatus;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.ui.adapters.BookingListRecyclerAdapter;
import com.ralvirex.premiumapp3.ui.adapters.StickHeaderItemDecoration;
import com.ralvirex.premiumapp3.utils.AnimationBuilder;
import com.ralvirex.premiumapp3.utils.AnimationListener;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the adapter's row-selection listener and as a one-shot global layout listener, which is
 * used to place the tile texts once the mini map has rendered.
 */
public class BookingListFragment extends BaseFragment implements BookingListRecyclerAdapter.BookingListListener, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * The bundle is empty (2 is only an initial capacity). The controller is responsible for
     * showing the fragment.
     */
    public static void show(PresentationController api) {
        BaseFragment fragment = new BookingListFragment();
        Bundle parameters = new Bundle(2);
        fragment.setArguments(parameters);
        api.showFragment(fragment);
    }

    /**
     * One tag is used for the back stack entry, for the replace transaction and for the pop in
     * TopAnimationListener, so these must all stay in step.
     */
    private final static String FRAGMENT_TAG = BookingListFragment.class.getSimpleName();
    private BookingListScreenBinding binding;
    /**
     * Holds the latest active booking shown in the map tile, or null when there is none. It is
     * only set in getBookingLists. The tile click handlers read it at click time.
     */
    private BookingContent mFirstBooking = null;
    private BookingListRecyclerAdapter mAdapter;
    /**
     * True while a list request is outstanding. While true, an empty list hides the "no bookings"
     * text. Only a list response that arrives while it is true dismisses the progress view.
     */
    private boolean mRefresh = false;
    private MiniMapFragment mMiniMapChildFragment;
    /**
     * Full sorted copy, including mFirstBooking. It is used for the empty check and to match
     * incoming user events by booking id.
     */
    private ArrayList<BookingContent> mBookingList = new ArrayList<BookingContent>();
    private static final int ANIMATION_DURATION_MS = 250;
    /**
     * These screen strings are loaded once in onCreate from resources.
     */
    public String SCREEN_TITLE;
    public String TIME_TEXT;
    public String AS_DIRECTED;
    public String MINI_MAP_TITLE;
    public String LIST_SECTION_NEW_BOOKINGS;
    public String LIST_SECTION_OLD_BOOKINGS;
    public String NO_BOOKINGS;
    public String REFRESHING_BOOKINGS;
    /**
     * The last matching user event message received while paused. A later one overwrites it, so
     * only the most recent is replayed.
     */
    private EVENT_UI_USER_EVENT_MESSAGE mUserEventMessage;
    private boolean mIsPaused;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Debug.info();

        setBusRegisterBackgroundEvents(false);

        // The string fields are filled after super.onCreate, which means they are available to
        // onViewCreated and later callbacks.
        super.onCreate(savedInstanceState);
        SCREEN_TITLE = getString(R.string.booking_list_screen_title);
        TIME_TEXT = getString(R.string.booking_list_screen_time_text);
        TIME_TEXT = getString(R.string.booking_list_screen_time_text);
        AS_DIRECTED = getString(R.string.booking_list_screen_as_directed);
        MINI_MAP_TITLE = getString(R.string.booking_list_screen_next_booking);
        LIST_SECTION_NEW_BOOKINGS = getString(R.string.booking_list_section_new_bookings_title);
        LIST_SECTION_OLD_BOOKINGS = getString(R.string.booking_list_section_old_bookings_title);
        NO_BOOKINGS = getString(R.string.booking_list_no_bookings);
        REFRESHING_BOOKINGS = getString(R.string.booking_list_refreshing);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        binding = DataBindingUtil.inflate(inflater, R.layout.booking_list_screen, container, false);
        // mRootView is set before the base implementation is called, and that call's result
        // becomes this fragment's view.
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Debug.info();

        // The event is built only for its construction side effect; the instance is not kept.
        new EVENT_SET_ACTION_BAR_TITLE(SCREEN_TITLE);
        // isResumed() is false during onViewCreated, so this call changes nothing here. The first
        // real fill happens in onResume, after mAdapter exists.
        updateBookingsList();
        binding.minimap.bttBookingListCancelBooking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buttons live inside mainContainer, which is hidden whenever mFirstBooking is
                // null, so these handlers run only while a booking is shown.
                RequestCancellationFragment.show(mPresentationController, mFirstBooking.getBookingId(), mFirstBooking.getBookingStatus());
            }
        });

        binding.nextBooking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresentationController.showBookingDetailsScreen(mFirstBooking, false);
            }
        });

        binding.minimap.locationTransistioner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresentationController.showBookingDetailsScreen(mFirstBooking, false);
            }
        });

        binding.minimap.bttBookingListTrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresentationController.showTrackingScreenBasedOnBookingRecord(mFirstBooking);
            }
        });

        binding.minimap.bttBookingListProblemCallUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresentationController.callBooking(BookingListFragment.this.getActivity(), mFirstBooking);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // getBookingLists calls mAdapter.setBookingList, so the adapter must be created before
        // getBookingLists is first called in onResume.
        mAdapter = new BookingListRecyclerAdapter(getContext(), BookingListFragment.this);
        binding.bookingRecyclerView.setLayoutManager(linearLayoutManager);
        binding.bookingRecyclerView.setAdapter(mAdapter);
        binding.bookingRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), linearLayoutManager.getOrientation()));
        binding.bookingRecyclerView.addItemDecoration(new StickHeaderItemDecoration(mAdapter));
        binding.minimap.locationTransistioner.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        Debug.info();
        // Clearing the flag first means that a replayed message is handled as live: if it matches
        // a booking, it triggers refresh() instead of being stored again.
        mIsPaused = false;
        if (mUserEventMessage != null) {
            handleUserEventMessage(mUserEventMessage);
            mUserEventMessage = null;
        }

        // This is set before the request so that an empty list shows no "no bookings" text until
        // the response arrives.
        mRefresh = true;
        // The spinner is shown only when there is no cached list. A cached list stays visible
        // while the new one loads.
        if (UserProfile.getInstance().getBookingList().isEmpty())
            new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_SHOW);
        ServiceAPI.sendGetAppBookingListRequestForUser();
        getBookingLists();
        updateUI(true);
        animateIn();
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Replays the booking-list-updated event held by Prefs through the same handler the bus
        // uses.
        handleBookingListUpdated(Prefs.getInstance().produceBookingListUpdated());
    }

    @Override
    public void onPause() {
        Debug.info();
        mIsPaused = true;
        // The progress view is dismissed on pause so that a pending request does not leave a
        // spinner over other screens.
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);

        super.onPause();
    }

    /**
     * Fills the tile's date and address texts from mFirstBooking. A booking with no destination
     * shows AS_DIRECTED. With no booking, the whole container is hidden.
     */
    private void handleDisplayOfMapTile() {
        Debug.info();
        if (mFirstBooking != null && binding != null) {
            binding.mainContainer.setVisibility(View.VISIBLE);
            binding.minimap.bookingListButtonLayout.setVisibility(View.VISIBLE);
            binding.minimap.txtTimeToday.setText(Utility.getFriendlyDate(mFirstBooking.getLocalPickupDate()));

            binding.minimap.jobConnector.jobAText.setText(mFirstBooking.getFromAddress().getAddressFirstLine());
            if (mFirstBooking.getToAddress() != null)
                binding.minimap.jobConnector.jobBText.setText(mFirstBooking.getToAddress().getAddressFirstLine());
            else
                binding.minimap.jobConnector.jobBText.setText(AS_DIRECTED);
        } else if (binding != null)
            binding.mainContainer.setVisibility(View.GONE);
    }

    /**
     * The child map fragment is created once per fragment instance, receiving a copy of this
     * fragment's parameters plus the booking under the BEST_OFFER_RESULT key. Later calls post an
     * update event to the existing child instead.
     */
    private void setupMiniFragment() {
        Debug.info();
        if (binding != null && mFirstBooking != null) {
            if (mMiniMapChildFragment == null) {
                mMiniMapChildFragment = new MiniMapFragment();
                Bundle parameters = new Bundle(getParameters());
                parameters.putParcelable(GetAppBestOfferConfirm.MetaData.BEST_OFFER_RESULT, mFirstBooking);
                mMiniMapChildFragment.setArguments(parameters);
                getChildFragmentManager().beginTransaction().add(R.id.location_map, mMiniMapChildFragment).commit();
            } else {
                new EVENT_UI_MINI_MAP_UPDATE_REQ(mFirstBooking);
            }
            binding.mainContainer.setVisibility(View.VISIBLE);
        } else if (binding != null) {
            binding.mainContainer.setVisibility(View.GONE);
        }
    }

    private void animateIn() {
        new AnimationBuilder().fadeIn(ANIMATION_DURATION_MS, binding.bookingListScreen, null).perform();
    }

    private void animateAway() {
        Debug.info();
        // The listener is static and keeps no fragment reference. It reaches the controller
        // through its singleton when the fade ends.
        AnimationListener topAnimationListener = new TopAnimationListener();
        new AnimationBuilder().fadeOut(ANIMATION_DURATION_MS, binding.bookingListScreen, null).setTopAnimationListener(topAnimationListener).perform();
    }

    @Override
    public void onBackKeyPressed() {
        Debug.info();
        if (isVisible()) {
            // The manual-pop flag must be set before the fade starts: TopAnimationListener checks
            // it at animation end and pops only when it is set.
            mPresentationController.setManualPopBackStack();
            animateAway();
        }
    }

    /**
     * Dispatched always shows the track button. VehicleArrived and PassengerOnBoard show it only
     * if the translated settings enable tracking on board. Every other status hides it. With no
     * booking, visibility is left unchanged.
     */
    private void updateTrackingIcon() {
        if (mFirstBooking != null) {
            switch (mFirstBooking.getBookingStatus()) {
                case Dispatched:
                    binding.minimap.bttBookingListTrack.setVisibility(View.VISIBLE);
                    break;
                case VehicleArrived:
                case PassengerOnBoard:
                    if (Settings.getInstance().getTranslatedSettings().isTrackPOBEnabled()) {
                        binding.minimap.bttBookingListTrack.setVisibility(View.VISIBLE);
                    } else {
                        binding.minimap.bttBookingListTrack.setVisibility(View.GONE);
                    }
                    break;
                default:
                    binding.minimap.bttBookingListTrack.setVisibility(View.GONE);
                    break;
            }
        }
        binding.minimap.bookingListButtonLayout.invalidate();
    }

    private void updateCancelBookingButton() {
        // A null booking is mapped to Any so it shares the hidden case. For example, Dispatched
        // falls to default and shows the button, while Completed hides it.
        BookingStatus bookingStatus = (mFirstBooking == null) ? BookingStatus.Any : mFirstBooking.getBookingStatus();
        switch (bookingStatus) {
            case VehicleArrived:
            case PassengerOnBoard:
            case Any:
            case Cancelled:
            case Completed:
                binding.minimap.bttBookingListCancelBooking.setVisibility(View.GONE);
                break;
            default:
                binding.minimap.bttBookingListCancelBooking.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onGlobalLayout() {
        // Positions the tile texts over the rendered map tile, then removes this listener so it
        // runs once per handleMiniMapReady, which adds it again.
        if (mMiniMapChildFragment != null)
            mMiniMapChildFragment.layoutTextViews(binding.minimap.mapTile2, binding.minimap.txtTimeToday, binding.minimap.jobConnector.jobAText, binding.minimap.jobConnector.jobBText);
        View view = getView();
        if (view != null) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    private void updateBookingsList() {
        if (isResumed()) {
            // The title is set but kept invisible, and the title and destination text are dimmed
            // to 75% alpha before the lists are rebuilt.
            binding.minimap.miniMapDetailsTitle.setText(MINI_MAP_TITLE);
            binding.minimap.miniMapDetailsTitle.setVisibility(View.INVISIBLE);
            binding.minimap.miniMapDetailsTitle.setAlpha(0.75f);
            binding.minimap.jobConnector.jobBText.setAlpha(0.75f);
            // getBookingLists returns whether the active booking changed, so the mini map is
            // rebuilt only in that case.
            updateUI(getBookingLists());
            updateTrackingIcon();
            updateCancelBookingButton();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.refresh, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.mnuRefresh) {
            refresh();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void refresh() {
        // Because mRefresh is set, updateUI hides the empty-list text, and the list response later
        // dismisses the progress view.
        mRefresh = true;
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_SHOW);
        updateUI(true);
        ServiceAPI.sendGetAppBookingListRequestForUser();
    }

    @Subscribe
    public void handleUserEventMessage(EVENT_UI_USER_EVENT_MESSAGE message) {
        // Each event is matched against the current bookings by id. Only arrival, dispatch,
        // completion and cancellation count. For example, a VehicleArrived event for a listed
        // booking while resumed sets refresh, exits both loops and triggers one refresh. While
        // paused, the whole message is stored and scanning continues.
        boolean refresh = false;

        for (AppEvent appEvent : message.getEvents()) {
            final AppEventType appEventType = appEvent.getEventType();
            for (BookingContent booking : mBookingList) {
                if (appEvent.getBookingId() == booking.getBookingId()) {
                    switch (appEventType) {
                        case VehicleArrived:
                        case BookingDispatched:
                        case BookingCompleted:
                        case BookingCancelled: {
                            // While paused, keep the message so onResume can handle it
                            if (mIsPaused) {
                                mUserEventMessage = message;
                            } else {
                                refresh = true;
                            }
                            break;
                        }
                    }
                    if (refresh)
                        break;
                }
            }
            if (refresh)
                break;
        }

        if (refresh)
            refresh();
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager manager) {
        // Replaces whatever is in fragment_container with this fragment and records the change on
        // the back stack, so that removeFragment's popBackStack can undo it.
        FragmentTransaction transaction = manager.beginTransaction();
        return transaction.addToBackStack(FRAGMENT_TAG).replace(R.id.fragment_container, this, FRAGMENT_TAG);
    }

    @Override
    public void removeFragment(FragmentManager manager) {
        Debug.info("popping the backstack...");
        manager.popBackStack();
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    /**
     * Passing true also updates the track and cancel buttons and creates or updates the mini map.
     * If the list is empty, the empty text stays hidden while mRefresh is true and shows
     * NO_BOOKINGS otherwise.
     */
    private void updateUI(boolean updateMiniMap) {
        if (isResumed()) {
            handleDisplayOfMapTile();
            if (updateMiniMap) {
                updateTrackingIcon();
                updateCancelBookingButton();
                setupMiniFragment();
            }

            if (mBookingList.size() == 0) {
                binding.txtNoBookings.setVisibility(mRefresh ? View.GONE : View.VISIBLE);
                binding.txtNoBookings.setText(mRefresh ? REFRESHING_BOOKINGS : NO_BOOKINGS);
            } else
                binding.txtNoBookings.setVisibility(View.GONE);
        }
    }

    @Override
    public void bookingSelected(BookingContent booking) {
        // Details open in rating mode when the booking can be rated or is the same object as the
        // adapter's last ratable booking.
        mPresentationController.showBookingDetailsScreen(booking, (booking.canRate() || booking == mAdapter.getLastRatableBooking()));
    }

    @Subscribe
    public void handleMiniMapReady(EVENT_UI_MINI_MAP_READY event) {
        Debug.info();
        if (mMiniMapChildFragment != null) {
            // The map is rendered into the tile views first. The layout listener registered next
            // then places the texts after the following layout pass.
            mMiniMapChildFragment.renderBitmap(binding.minimap.locationMap, binding.minimap.mapTile, binding.minimap.mapTile2, binding.minimap.locationTransistioner, true);
        }
        getView().getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Subscribe
    public void handleBookingListResponse(EVENT_BOOKING_LIST_FOR_USER_RESPONSE message) {
        // Responses are ignored unless this fragment is waiting for one. The flag and the spinner
        // are cleared even when not resumed, so a later resume starts clean.
        if (mRefresh) {
            mRefresh = false;
            new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
            if (isResumed()) {
                updateUI(getBookingLists());
            }
        }
    }


    @Subscribe
    public void handleBookingListUpdated(EVENT_UI_BOOKING_LIST_UPDATED message) {
        Debug.info();
        if (isResumed()) {
            // Redraws from the current profile data without touching mRefresh or the progress
            // view.
            updateUI(getBookingLists());
        }
    }

    @Subscribe
    public void handleBookingCancellation(EVENT_BOOKING_CANCELLATION_RESPONSE message) {
        Debug.info();
        // A successful cancellation reloads the list so that the cancelled booking's new status is
        // shown.
        refresh();
    }

    @Subscribe
    public void handleBookingCancellationFailure(EVENT_BOOKING_CANCELLATION_FAILURE message) {
        Debug.info();
        // The failure is reported through the controller using the booking id carried by the
        // event.
        mPresentationController.showBookingCancellationFailure(getActivity(), message.getBookingId());
    }

    static class TopAnimationListener extends AnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {
            // Pops only when the fade was started from onBackKeyPressed, which sets the manual
            // flag.
            if (PresentationController.getInstance().isManualPopBackStack())
                PresentationController.getInstance().remotePopBackstack(BookingListFragment.FRAGMENT_TAG);
        }
    }

    /**
     * Rebuilds both lists and reports whether the active booking changed. For example, going from
     * A (date D, Dispatched) to a new object with date D and VehicleArrived returns true because
     * the status differs. The same date and status on a new object returns false. Going from null
     * to B returns true, and null to null returns false.
     */
    private boolean getBookingLists() {
        List<BookingContent> bookings = UserProfile.getInstance().getBookingListSortedPriority();
        mBookingList.clear();
        mBookingList.addAll(bookings);

        BookingContent latestBooking = UserProfile.getInstance().getLatestActiveBooking();

        // The mini map needs rebuilding when the active booking changes identity, or when either
        // side is null. When both are set, a different booking date or status counts as a change.
        boolean updated = latestBooking != mFirstBooking;
        if (updated && mFirstBooking != null && latestBooking != null)
            updated = !mFirstBooking.getBookingDate().equals(latestBooking.getBookingDate())
                    || mFirstBooking.getBookingStatus() != latestBooking.getBookingStatus();
        mFirstBooking = latestBooking;

        final ArrayList<BookingContent> recyclerBookingList = new ArrayList<>();
        for (BookingContent booking : bookings) {
            // The active booking is removed by id so it appears only in the tile. When there is
            // none, every booking goes to the list.
            if (mFirstBooking == null || booking.getBookingId() != mFirstBooking.getBookingId())
                recyclerBookingList.add(booking);
        }

        // The adapter gets its own list. mBookingList still contains the active booking, so the
        // empty check and event matching include it.
        mAdapter.setBookingList(recyclerBookingList);

        return updated;
    }

    @Override
    public Object getBusContext() {
        return this;
    }
}
