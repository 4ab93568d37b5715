/*
 * Shows a confirmation screen for the user's in-progress booking. updateView reads the booking
 * from UserProfile, fills the mini-map tile and booking texts, and embeds a MiniMapFragment child;
 * the child's ready event then renders the map bitmap and registers a layout pass that runs once.
 * Buttons finish to tracking or root, start cancellation, call about the booking, or fade a
 * pickup-details overlay in and out. Event bus handlers redraw when the in-progress booking
 * changes and pop to root after a cancellation. The back key does nothing for three seconds after
 * the view is created.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.BookingConfirmationBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_BOOKING_CANCELLATION_FAILURE;
import com.ralvirex.premiumapp3.events.EVENT_BOOKING_CANCELLATION_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_GET_IN_PROGRESS_BOOKING;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_UI_MINI_MAP_READY;
import com.ralvirex.premiumapp3.events.EVENT_UI_USER_EVENT_MESSAGE;
import com.ralvirex.premiumapp3.feed.GetAppBestOfferConfirm;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.utils.AnimationListener;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;

import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;

/**
 * Registers itself as both the click listener for its buttons and the global layout listener used
 * after the mini map is ready.
 */
public class BookingConfirmationFragment extends BaseFragment implements ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener{

	/**
	 * Used by both the fade-in and the fade-out of the pickup-details overlay.
	 */
	private static final int ANIMATION_DURATION_MS=300;
	/**
	 * Used both as the back-stack entry name and as the fragment tag, so isShowingTracking can
	 * find this fragment with either lookup.
	 */
	private static final String FRAGMENT_TAG="BookingConfirmationFragment";
	private BookingConfirmationBinding binding;
	private BookingContent mBookingContent=null;
	private MiniMapFragment mMiniMapChildFragment;
	/**
	 * Reset to false at the start of each updateView, and set true only when the booking has
	 * vehicle details and skip-confirm is off.
	 */
	private boolean showingTracking=false;
    /**
     * Set to three seconds after onViewCreated; back presses before that moment are ignored.
     */
    private Calendar backDelay;

	/**
	 * The booking goes into the arguments, but the screen is filled from UserProfile's in-progress
	 * booking in updateView, not from this argument.
	 */
	public static void show(PresentationController presentationController, BookingContent bookingContent){
		BookingConfirmationFragment frag=new BookingConfirmationFragment();
		Bundle args=new Bundle();
		args.putParcelable(GetAppBestOfferConfirm.MetaData.BEST_OFFER_RESULT,bookingContent);
		frag.setArguments(args);
		presentationController.showFragment(frag);
	}
	
	
	/**
	 * Returns false unless an entry tagged FRAGMENT_TAG is in the back stack; otherwise asks that
	 * instance whether it is showing the tracking button.
	 */
	public static boolean isShowingTracking(PresentationController presentationController){
		boolean result=false;
		if (presentationController.isInFragmentBackStack(FRAGMENT_TAG)){
			BookingConfirmationFragment frag=(BookingConfirmationFragment)presentationController.findFragmentByTag(FRAGMENT_TAG);
			result=frag.isTrackShowing();
		}
		return result;
	}
	
	

	private boolean isTrackShowing() {
		return showingTracking;
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.bttPickupDetailsClose:
				hidePickupDetails();
				break;
			case R.id.bttPickupDetails:
				showPickupDetails();
				break;
			case R.id.bttFinishBooking:
				finish();
				break;
	    	case R.id.bttBookingConfirmedCancelBooking:
	    		// Cancellation needs a booking id and status, so the button does nothing until a
	    		// booking has been loaded.
	    		if (mBookingContent!=null)
                    showConfirmCancelBookingDialog();
	    		break;
	    	case R.id.bttBookingConfirmedProblemCallUs:
	    		mPresentationController.callBooking(getActivity(),mBookingContent);
	    		break;
			case R.id.bttClose:
				mPresentationController.popToRootFragment();
				break;
			default:
				break;
		}
	}

	/**
	 * With vehicle details, the overlay is hidden and the tracking screen is shown after popping
	 * to root; without them, the screen only pops to root.
	 */
	private void finish() {
		if (mBookingContent!=null && mBookingContent.getVehicleDetails()!=null){
			binding.rlPickupDetailsOverlay.setVisibility(View.GONE);
			mPresentationController.popToRootFragment();
			mPresentationController.showTrackingScreenBasedOnBookingRecord(mBookingContent);
		}else{
			mPresentationController.popToRootFragment();
		}
	}
	
	/**
	 * The overlay is made VISIBLE at once so the fade from 0 to 1 can be seen; the end callback
	 * reapplies VISIBLE and clears the animation only while ServiceAPI reports running.
	 */
	private void showPickupDetails(){
		AlphaAnimation alpha = new AlphaAnimation(0.f, 1.f);
		alpha.setDuration(ANIMATION_DURATION_MS);
        alpha.setAnimationListener(new AnimationListener(){
        	@Override
            public void onAnimationEnd(Animation animation) {
        		if (ServiceAPI.isRunning()){
     		      	binding.rlPickupDetailsOverlay.setVisibility(View.VISIBLE);
     		      	binding.rlPickupDetailsOverlay.clearAnimation();
        		}
            }
        });
		binding.rlPickupDetailsOverlay.startAnimation(alpha);
		binding.rlPickupDetailsOverlay.setVisibility(View.VISIBLE);
	}
	
	/**
	 * The overlay stays VISIBLE while it fades from 1 to 0 and is set GONE only in the end
	 * callback, and only while ServiceAPI reports running.
	 */
	private void hidePickupDetails(){
		AlphaAnimation alpha = new AlphaAnimation(1.f, 0.f);
		alpha.setDuration(ANIMATION_DURATION_MS);
        alpha.setAnimationListener(new AnimationListener(){
        	@Override
            public void onAnimationEnd(Animation animation) {
        		if (ServiceAPI.isRunning()){
     		      	binding.rlPickupDetailsOverlay.setVisibility(View.GONE);
     		      	binding.rlPickupDetailsOverlay.clearAnimation();
        		}
        		
            }
        });
		binding.rlPickupDetailsOverlay.startAnimation(alpha);
	}
	
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// mRootView is set from the binding before super is called, and the result of super is
		// returned as the fragment's view.
		binding=DataBindingUtil.inflate(inflater,R.layout.booking_confirmation,container,false);
		mRootView=binding.getRoot();
		return super.onCreateView(inflater,container,savedInstanceState);
	}

	/**
	 * Requires a non-null mBookingContent with a from address; a missing to address shows the "as
	 * directed" text instead.
	 */
	private void handleDisplayOfMapTile(){
		Debug.info();
		binding.mainContainer.setVisibility(View.VISIBLE);
		binding.minimap.txtTimeToday.setText(Utility.getShortFormattedDateTime(mBookingContent.getLocalPickupDate()));
		binding.minimap.jobConnector.jobAText.setText(mBookingContent.getFromAddress().getAddressFirstLine());
		if (mBookingContent.getToAddress()!=null)
			binding.minimap.jobConnector.jobBText.setText(mBookingContent.getToAddress().getAddressFirstLine());
		else
			binding.minimap.jobConnector.jobBText.setText(R.string.booking_list_screen_as_directed);
		
		// The reference prefix string and the short booking reference are joined with no
		// separator.
		binding.txtBookingReference.setText(getString(R.string.booking_confirmation_screen_reference)+mBookingContent.getBookingReferenceShort());
		
		// Vendor name is only shown for vendors other than 75938
		if (!"75938".equals(mBookingContent.getVendorId())){
			binding.txtVendor.setText(mBookingContent.getVendorName());
			
			// Show vendor
			android.view.ViewGroup.LayoutParams lp = binding.txtVendor.getLayoutParams();
			// Forcing WRAP_CONTENT lets the vendor text take its own height; for the excluded
			// vendor id the layout height from the XML is left as is.
			lp.height=ViewGroup.LayoutParams.WRAP_CONTENT;
			binding.txtVendor.setLayoutParams(lp);
		}
		
		binding.minimap.miniMapDetailsTitle.setText( R.string.booking_list_screen_next_booking);
		binding.minimap.bookingConfirmedButtonLayout.setVisibility(View.VISIBLE);
    }

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState){
		Debug.info();
		new EVENT_SET_ACTION_BAR_TITLE(false,getString(R.string.booking_confirmation_screen_title)); // No back
		// Runs before the click listeners are attached, so a skip-confirm pop inside updateView
		// happens during view setup.
		updateView();
		binding.minimap.bttBookingConfirmedCancelBooking.setOnClickListener(this);
		binding.minimap.bttBookingConfirmedProblemCallUs.setOnClickListener(this);
		binding.bttFinishBooking.setOnClickListener(this);
		binding.bttPickupDetails.setOnClickListener(this);
		binding.bttPickupDetailsClose.setOnClickListener(this);
		binding.bttClose.setOnClickListener(this);
		binding.minimap.locationTransistioner.setVisibility(View.VISIBLE);
        // Example: a view created at time t accepts back presses only after t plus three seconds.
        backDelay=Calendar.getInstance();
        backDelay.add(Calendar.SECOND,3);
	}

	@Override
	public void onGlobalLayout() {
		if (mMiniMapChildFragment!=null){
			mMiniMapChildFragment.layoutTextViews(binding.minimap.mapTile2,binding.minimap.txtTimeToday,binding.minimap.jobConnector.jobAText,binding.minimap.jobConnector.jobBText);
		}
		View view = getView();
		if (view != null) {
			ViewTreeObserver obs = view.getViewTreeObserver();
			obs.removeOnGlobalLayoutListener(this);
		}
	}

    private void updateView(){
		// Does nothing before onCreateView has set the binding.
		if (binding!=null) {
            showingTracking = false;
			// Reloaded on each call, so event handlers can redraw after UserProfile changes.
			mBookingContent = UserProfile.getInstance().getInProgressBooking();
			if (mBookingContent != null) {
				binding.bookingContainer.setVisibility(View.VISIBLE);
				// A new MiniMapFragment is created on each call and replaces any earlier
				// child in R.id.location_map.
				mMiniMapChildFragment = new MiniMapFragment();
				Bundle args = new Bundle();
				args.putParcelable(GetAppBestOfferConfirm.MetaData.BEST_OFFER_RESULT, mBookingContent);
				mMiniMapChildFragment.setArguments(args);
				// commit schedules the replacement; the child signals EVENT_UI_MINI_MAP_READY
				// later, which drives bitmap rendering.
				getChildFragmentManager().beginTransaction().replace(R.id.location_map, mMiniMapChildFragment).commit();

				handleDisplayOfMapTile();

				if (!Utility.StringIsNullOrEmpty(mBookingContent.getPickupMessage())) {
					// Only show pickup details button when there is a pickup message
					binding.bttPickupDetails.setVisibility(View.VISIBLE);
					binding.bttFinishBooking.setText(R.string.booking_confirmation_airport_pickup_finish_button_text);
					binding.txtInstructions.setText(mBookingContent.getPickupMessage());
					// Flights show the plane icon rotated 90 degrees; other pickups show the
					// location icon with no rotation.
					binding.icoPlane.setText((mBookingContent.isFlight() == true) ? R.string.icon_ic_plane : R.string.icon_location_on);
					binding.icoPlane.setRotation(mBookingContent.isFlight() ? 90 : 0);
				} else {
					binding.bttPickupDetails.setVisibility(View.GONE);
				}
                if (mBookingContent.getVehicleDetails()!=null){
                    // With skip-confirm set, this screen pops itself to root and opens tracking
                    // during its own update, so the user never stays here.
                    if (Settings.getInstance().getTranslatedSettings().isSkipConfirmBooking()){
                        // Go straight through to tracking screen
                        binding.rlPickupDetailsOverlay.setVisibility(View.GONE);
                        mPresentationController.popToRootFragment();
                        mPresentationController.showTrackingScreenBasedOnBookingRecord(mBookingContent);
                    }else{
                        // Tracking button
						showingTracking=true;
                        binding.bttFinishBooking.setText(R.string.booking_confirmation_screen_track_booking_text);
                    }
                }else{
                    // Hide close button, as can't track
                    binding.bttClose.setVisibility(View.GONE);
                }

                if (mBookingContent.isNational()) {
					// Show warning that the destination can't be changed
					binding.txtChangeDestinationWarning.setVisibility(View.VISIBLE);
				}
                if (mBookingContent.isAsap())
                    binding.txtThankYou.setText(R.string.booking_confirmation_screen_will_be_notified);
			} else {
                // With no in-progress booking, the whole booking area is hidden and the other
                // fields are left unchanged.
                binding.bookingContainer.setVisibility(View.GONE);
            }
		}
	}

	@Override
	public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager) {
        // Adds a back-stack entry and replaces fragment_container under the same FRAGMENT_TAG,
        // which is what isShowingTracking looks for.
        FragmentTransaction transaction=fragmentManager.beginTransaction().addToBackStack(FRAGMENT_TAG).replace(R.id.fragment_container,this,FRAGMENT_TAG);
		return transaction;
	}

    @Override
    public void removeFragment(FragmentManager fragmentManager) {
        Debug.info("popping the backstack...");
        // Pops the top back-stack entry, whichever fragment it holds.
        fragmentManager.popBackStack();
    }

    @Override
	public String getFragmentTag() {
		return FRAGMENT_TAG;
	}

	private void showConfirmCancelBookingDialog() {
        RequestCancellationFragment.show(mPresentationController,mBookingContent.getBookingId(),mBookingContent.getBookingStatus());
	}
	

	/*
	 * Event bus
	 */
	@Override
	public Object getBusContext() {
		// Returns this fragment as the bus context, so the @Subscribe handlers below receive
		// events.
		return this;
	}

    @Subscribe
    public void handleMiniMapReady(EVENT_UI_MINI_MAP_READY event) {
        Debug.info();
        if (mMiniMapChildFragment!=null){
            // Draws the map into the tile views with the location transitioner passed in; the
            // layout listener added next then places the text views.
            mMiniMapChildFragment.renderBitmap(binding.minimap.locationMap,binding.minimap.mapTile,binding.minimap.mapTile2,binding.minimap.locationTransistioner,true);
        }
        // getView() is dereferenced directly, so this handler expects the fragment's view to
        // exist.
        getView().getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

	@Subscribe
	public void handleBookingCancellation(EVENT_BOOKING_CANCELLATION_RESPONSE event){
		Debug.info();
		// A successful cancellation leaves this screen for the root fragment.
		mPresentationController.popToRootFragment();
	}

	@Subscribe
	public void handleBookingCancellationFailure(EVENT_BOOKING_CANCELLATION_FAILURE event){
		// Passes the failed booking id from the event to the presentation controller.
		mPresentationController.showBookingCancellationFailure(getActivity(),event.getBookingId());
	}

	@Subscribe
	public void handleGetCurrentInProgressBooking(EVENT_GET_IN_PROGRESS_BOOKING event){
		updateView();
	}

	@Subscribe
	public void handleUserEventMessage(EVENT_UI_USER_EVENT_MESSAGE event){
		if (mBookingContent == null) {
			return;
		}
		// Looks the current booking up again by id; if it is found it becomes the in-progress
		// booking and the screen is redrawn, otherwise nothing changes.
		BookingContent bookingContent = UserProfile.getInstance().findBookingById(mBookingContent.getBookingId());
		if (bookingContent != null) {
			UserProfile.getInstance().setInProgressBooking(bookingContent);
			updateView();
		}
	}

    @Override
    public void onBackKeyPressed() {
        // Called on every back press, including presses inside the three-second delay that are
        // otherwise ignored.
        mPresentationController.setManualPopBackStack();
        if (Calendar.getInstance().after(backDelay)){
            // After the delay, a visible overlay is closed first and a second press then pops to
            // root.
            if (binding.rlPickupDetailsOverlay.getVisibility()==View.VISIBLE){
                binding.rlPickupDetailsOverlay.setVisibility(View.GONE);
            }else{
                mPresentationController.popToRootFragment();
            }
        }
    }
}
