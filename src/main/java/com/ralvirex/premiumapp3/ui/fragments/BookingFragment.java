/*
 * Drives the taxi booking screen. The screen gathers pickup, destination, pickup time, payment
 * method, driver note and promotion code, fetches price quotes, and places the booking through
 * ServiceAPI.sendGetBestOfferRequest. Setup starts in onCreate, which reads state from show()
 * arguments or restores it from a saved bundle. onViewCreated then wires the buttons and asks for
 * a first quote. After that, greenrobot @Subscribe handlers react to address, date, payment,
 * quote, confirmation and vehicle-marker events, and they update shared fields such as mQuote,
 * mState and paymentMethod. A booking runs in this order: onClick, handlePlaceBookingPressed
 * (loyalty question), placeBooking (checks and CV2/password prompt), doPlaceBooking, and finally
 * handleSearchBestOfferConfirm, which opens the confirmation screen. Quotes reuse doPlaceBooking
 * with searchOffersOnly set, and mQuote carries negative sentinel values while no usable price
 * exists.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.format.DateUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Toast;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.BookingScreenBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_ADDRESS_NOT_SELECTED;
import com.ralvirex.premiumapp3.events.EVENT_ADDRESS_SELECTED;
import com.ralvirex.premiumapp3.events.EVENT_BOOKING_LIST_FOR_USER_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_DESTINATION_ADDRESS;
import com.ralvirex.premiumapp3.events.EVENT_GET_LOYALTY_CARD_TRANSACTIONS;
import com.ralvirex.premiumapp3.events.EVENT_HIDE_VEHICLE_MARKER;
import com.ralvirex.premiumapp3.events.EVENT_MAP_NEW_LOCATION_FOCUS_REQUIRED;
import com.ralvirex.premiumapp3.events.EVENT_PAYMENT_METHODS_AVAILABLE;
import com.ralvirex.premiumapp3.events.EVENT_PAYMENT_METHODS_UPDATED;
import com.ralvirex.premiumapp3.events.EVENT_PAYMENT_METHOD_SELECTED;
import com.ralvirex.premiumapp3.events.EVENT_PICKUP_ADDRESS_UPDATED;
import com.ralvirex.premiumapp3.events.EVENT_PICKUP_DATE;
import com.ralvirex.premiumapp3.events.EVENT_PROGRESS_VIEW;
import com.ralvirex.premiumapp3.events.EVENT_SEARCH_BEST_OFFER_CAR_UNAVAILABLE;
import com.ralvirex.premiumapp3.events.EVENT_SEARCH_BEST_OFFER_CONFIRM;
import com.ralvirex.premiumapp3.events.EVENT_SEARCH_BEST_OFFER_CONFIRM_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_SEARCH_BEST_OFFER_CONFIRM_TIMEOUT;
import com.ralvirex.premiumapp3.events.EVENT_SEARCH_BEST_OFFER_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_VEHICLE_MARKER;
import com.ralvirex.premiumapp3.events.EVENT_UI_DRIVER_NOTE_AVAILABLE;
import com.ralvirex.premiumapp3.events.EVENT_UI_DUPLICATE_BOOKING_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_UI_HIDE_ROUTE;
import com.ralvirex.premiumapp3.events.EVENT_UI_NO_CARS_AVAILABLE_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_UI_PROMOTION_CODE_AVAILABLE;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_MESSAGE_DIALOG;
import com.ralvirex.premiumapp3.events.EVENT_UI_UPDATE_MAP_PADDING;
import com.ralvirex.premiumapp3.events.EVENT_VEHICLE_MARKERS_AVAILABLE;
import com.ralvirex.premiumapp3.feed.GetAppBestOfferConfirm;
import com.ralvirex.premiumapp3.feed.GetPaymentMethods;
import com.ralvirex.premiumapp3.feed.GetSearchBestOfferPapp3;
import com.ralvirex.premiumapp3.feed.GetSearchBestOfferPapp3.BookingType;
import com.ralvirex.premiumapp3.feeddata.AppAddress;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.feeddata.ETADetails;
import com.ralvirex.premiumapp3.feeddata.FlightDetails;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsContent;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsResult;
import com.ralvirex.premiumapp3.feeddata.JourneyDetails;
import com.ralvirex.premiumapp3.feeddata.PaymentMethod;
import com.ralvirex.premiumapp3.feeddata.PricingMethod;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.feeddata.VehicleMarkerList;
import com.ralvirex.premiumapp3.feeddata.VehicleMarkerList.State;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.utils.AnimationBuilder;
import com.ralvirex.premiumapp3.utils.AnimationListener;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.PurchaseEvent;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.EnumSet;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements OnGlobalLayoutListener so the map padding tracks the bottom frame's height, and
 * OnClickListener so the bottom-frame buttons can share the single onClick switch.
 */
public class BookingFragment extends
		BaseFragment implements ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener
{
	/**
	 * Keys for the saved-instance bundle. onCreate reads each key back only if it is present, so a
	 * field whose key is missing keeps its default value.
	 */
	private static final String					DESTINATION_ADDRESS_KEY				= "DESTINATION_ADDRESS_KEY";
	private static final String					PICKUP_ADDRESS_KEY					= "PICKUP_ADDRESS_KEY";
	private static final String					PAYMENT_METHOD_KEY					= "PAYMENT_METHOD_KEY";
	private static final String					PICKUP_DATE_KEY						= "PICKUP_DATE_KEY";
	private static final String					PROMO_KEY							= "PROMO_KEY";
	private static final String					PROMO_STORE_KEY						= "PROMO_STORE_KEY";
	private static final String					PROMO_DISCOUNT_KEY					= "PROMO_DISCOUNT_KEY";
	private static final String					QUOTE_KEY							= "QUOTE_KEY";
	private static final String					QUOTE_CURRENCY_KEY					= "QUOTE_CURRENCY_KEY";
	private static final String					PRICE_METHOD_KEY					= "PRICE_METHOD_KEY";

	/**
	 * Keys for the arguments that show() writes. DETAILS_ETA, AVERAGE_ETA, ROUTE_ETA and STATE are
	 * also reused as keys in the saved-instance bundle.
	 */
	private static final String					PICKUP_ADDRESS						= "PICKUP_ADDRESS";
	private static final String					VEHICLE_SPECIFICATION				= "VEHICLE_SPECIFICATION";
	private static final String					DETAILS_ETA							= "DETAILS_ETA";
	private static final String					AVERAGE_ETA							= "AVERAGE_ETA";
	private static final String					ROUTE_ETA							= "ROUTE_ETA";
	private static final String					STATE								= "STATE";
	/**
	 * Public key under which the last vendor message is saved, so a recreated screen does not show
	 * the same vendor message again.
	 */
	public static final String					LAST_VENDOR_MESSAGE_KEY				= "LAST_VENDOR_MESSAGE_KEY";
	private static final String					GOT_LATEST_BOOKINGS					= "GOT_LATEST_BOOKINGS";
	private static final String					LOYALTY_BALANCE						= "LOYALTY_BALANCE";

	/**
	 * Duration of the slide animations that animateIn and animateAway both use, so entering and
	 * leaving the screen take the same time.
	 */
	private static final int					ANIMATION_DURATION_MS				= 300;

	/**
	 * Sentinel values for mQuote. Any value of zero or more is a real price. CALCULATING_QUOTE
	 * makes updateUI show flashing "calculating" text, and INVALID_QUOTE hides the quote.
	 * mLoyaltyBalance also starts at CALCULATING_QUOTE until a balance arrives.
	 */
	private static final double					CALCULATING_QUOTE					= -1.0d;
	private static final double					INVALID_QUOTE						= -2.0d;

	/**
	 * Event name and attribute keys for the Answers analytics event that doPlaceBooking logs for
	 * each real booking attempt.
	 */
	private static final String					PLACE_BOOKING_EVENT					= "Booking placed";
	private static final String					ANSWERS_BOOKING_TYPE				= "BOOKING_TYPE";
	private static final String					ANSWERS_HAS_DESTINATION				= "HAS_DESTINATION";
	private static final String					ANSWERS_BOOKING_PRICE				= "CAB_BOOKING";

	/**
	 * Minutes that separate an immediate booking from a pre-booking. isNowBooking is true while
	 * the pickup is under 19 minutes away, and handlePickupDateUpdated discards any chosen date
	 * earlier than now plus 19 minutes.
	 */
	private static final int	                ASAP_OFFSET_TIME				    = 19;

	/**
	 * The current quote, currency and pricing method. handleSearchBestOfferResponse fills them in,
	 * and doPlaceBooking sends them back in the next JourneyDetails.
	 */
	public double								mQuote;
	public String                               mQuoteCurrency;
	public double								mPromoDiscount;
	public PricingMethod						mPricingMethod;
	/**
	 * mPromotionCode is the code sent with requests; it is cleared when the server rejects it or
	 * the user enters a blank code. mPromotionCodeStore keeps the last non-empty code so the
	 * promotions screen can prefill it.
	 */
	private String								mPromotionCode;
	private String								mPromotionCodeStore;
	private AppAddress							mPickupAddress;
	private AppAddress							mDestinationAddress;
	private String								mDriverNote;
	/**
	 * The full list of payment methods and the one currently chosen. Every change of address, date
	 * or list passes through Utility.getCurrentPaymentMethod so the choice respects allowCash and
	 * allowAccount.
	 */
	private GetPaymentMethodsResult				paymentMethods;
	private GetPaymentMethodsContent			paymentMethod;
	/**
	 * A null pickup date stands for "as soon as possible": getTimeOffsetInMinutes returns 0 for
	 * null, so isNowBooking is true.
	 */
	private Calendar							mPickupDate;
	private BookingScreenBinding				binding;
	/**
	 * Holds the CV2 or password entered in the security dialog. placeBooking clears it on every
	 * attempt, and JourneyDetails sends it with the next booking.
	 */
	private String								mSecurityCheck						= "";
	private String								mLastVendorMessage;

	/**
	 * True only between the end of onViewCreated and onDestroyView. updatePaymentDetails checks it
	 * so it never touches the binding outside that window.
	 */
	private boolean								onViewCreated						= false;
	/**
	 * Set by the loyalty dialog in handlePlaceBookingPressed and sent as part of JourneyDetails.
	 * It is reset before each booking attempt, on a cancelled security dialog, and on back.
	 */
	private boolean								useLoyalty							= false;
	/**
	 * Becomes true once a booking-list response arrives. bookingUsingLoyalty uses it so loyalty is
	 * offered only after the user's existing bookings are known.
	 */
	private boolean                             gotLatestBookings                   = false;
	private double                              mLoyaltyBalance                     = CALCULATING_QUOTE;
    /**
     * The vehicle type requested. onCreate always reads it from the arguments, even after a
     * restore.
     */
    private int									mVehicleSpecification;

    /**
     * ETA data that show() supplies at first and handleVehicleMarkersAvailable refreshes later.
     * mState decides between Now and ASAP bookings and whether cars are available, and
     * getPublishedETA chooses the route or the average ETA based on it.
     */
    private ETADetails				            mDetailsETA;
    private long                                mAverageETA;
    private long                                mRouteETA;
    private VehicleMarkerList.State	            mState;

    /**
     * Confirmed booking content from the last successful confirmation. It is used for analytics
     * and passed on to the confirmation screen.
     */
    private BookingContent                      mAppBestOfferConfirmPayload;

    /**
     * Vendor id taken from the last quote response. doPlaceBooking sends it with one request and
     * then clears it.
     */
    public String 								mVendorId;

    /**
     * The child screens for meeting points and for "no cars available". A non-null field means the
     * child has been added; the remove methods set it back to null.
     */
    private MeetingPointFragment                mMeetingPointFragment;
    private NoCarsAvailableFragment             mNoCarsAvailableFragment;

	/**
	 * Used as the fragment tag, as the back-stack entry name, and as the name the animation
	 * listeners pop.
	 */
	public final static String					FRAGMENT_TAG						= "BookingFragment";

	/**
	 * The ways a pickup or destination was chosen. getName gives the label recorded in the booking
	 * analytics event.
	 */
	public enum LOCATION_STATE {
		NONE("None"),
		DEVICE("User location"),
		MAP_LOCATION("Map"),
		MAP_LOCATION_SEARCH("Search"),
		MAP_LOCATION_AIRPORT("Airport"),
		MAP_LOCATION_RECENT("Recent list"),
		MAP_LOCATION_POPULAR("Popular list"),
        MAP_LOCATION_NEARBY("Nearby List");

        private final String name;

        LOCATION_STATE(String name)
        {
            this.name = name;
        }

        public String getName()
        {
            return this.name;
        }
	}

	/**
	 * Static fields, so they are shared by every instance of this screen.
	 * handleSearchBestOfferConfirm reads them for analytics and then resets the pickup-edited flag
	 * and the destination state.
	 */
	public static boolean   			isBookingPickupEdited       = false;
	public static LOCATION_STATE		bookingPickupState          = LOCATION_STATE.DEVICE;
	public static LOCATION_STATE		bookingDestinationState     = LOCATION_STATE.NONE;
	/**
	 * Set by getBookingType. It is true only when the last booking type built was Now, and the
	 * analytics event uses it to tell instant dispatch from future bookings.
	 */
	public static boolean    			isBookingInstantDispatch    = false;

	/**
	 * Opens the add-address screen once the exit animation ends. A tap on pickup passes null, and
	 * a tap on destination passes the current pickup.
	 */
	static class AddAnimationListener extends AnimationListener {
        private AppAddress mPickupAddress;

        AddAnimationListener(AppAddress pickupAddress)
        {
            this.mPickupAddress = pickupAddress;
        }

		@Override
		public void onAnimationEnd(Animation arg0)
		{
			PresentationController.getInstance().showAddDestinationScreen(mPickupAddress);
		}
	}

	/**
	 * Like the other static listeners, it captures its value when it is built (at click time) and
	 * opens the next screen only after the top frame has finished animating away.
	 */
	static class NotesAnimationListener extends AnimationListener {
		private String mDriverNote;
		NotesAnimationListener(String driverNote){this.mDriverNote = driverNote;}

		@Override
		public void onAnimationEnd(Animation arg0)
		{
			PresentationController.getInstance().showDriverNotesScreen(mDriverNote);
		}
	}

	/**
	 * Opens the ordinary date picker with the pickup date captured when the listener was built;
	 * the value may be null.
	 */
	static class PickupAnimationListener extends AnimationListener {
		private Calendar				mPickupDate;
		PickupAnimationListener(Calendar pickupDate){this.mPickupDate = pickupDate;}

		@Override
		public void onAnimationEnd(Animation arg0)
		{
			PresentationController.getInstance().showSelectPickupDate(mPickupDate);
		}
	}

	/**
	 * Opens the promotions screen, prefilled with the last stored promotion code.
	 */
	static class PromoAnimationListener extends AnimationListener {
		private String mPromotionCodeStore;
		PromoAnimationListener(String promotionCodeStore){this.mPromotionCodeStore = promotionCodeStore;}

		@Override
		public void onAnimationEnd(Animation arg0)
		{
			PresentationController.getInstance().showPromotionsScreen(mPromotionCodeStore);
		}
	}

	static class LoyaltyAnimationListener extends AnimationListener
	{
		@Override
		public void onAnimationEnd(Animation arg0)
		{
			PresentationController.getInstance().showLoyaltyScreen();
		}
	}

    /**
     * Opens the flight pickup screen. onClick uses it instead of the date picker for airport or
     * flight pickups.
     */
    static class FlightAnimationListener extends AnimationListener {
        private AppAddress 				mPickup;
        private Calendar				mPickupDate;

        FlightAnimationListener(AppAddress pickup, Calendar pickupDate)
        {
            this.mPickup = pickup;
            this.mPickupDate = pickupDate;
        }

        @Override
        public void onAnimationEnd(Animation arg0)
        {
            PresentationController.getInstance().showSelectFlightPickupScreen(mPickup, mPickupDate);
        }
    }

	/**
	 * allowCash and allowAccount are worked out at click time from the current addresses, so the
	 * payment list matches where the trip starts and ends.
	 */
	static class SelectPaymentAnimationListener extends AnimationListener {
		private boolean allowCash;
		private boolean allowAccount;

		SelectPaymentAnimationListener(boolean allowCash, boolean allowAccount)
		{
			this.allowCash = allowCash;
			this.allowAccount = allowAccount;
		}

		@Override
		public void onAnimationEnd(Animation arg0)
		{
			PresentationController.getInstance().showSelectPaymentMethod(true,
															this.allowCash,
															this.allowAccount,
															SelectPaymentMethodFragment.PaymentListPageSource.BOOKING);
		}
	}

	/**
	 * Used when the user declines a duplicate booking. This screen is popped only if a manual pop
	 * was requested, and the booking list is shown either way.
	 */
	static class DuplicateAnimationListener extends AnimationListener {

		@Override
		public void onAnimationEnd(Animation animation)
		{
            if(PresentationController.getInstance().isManualPopBackStack())
            {
				PresentationController.getInstance().remotePopBackstack(FRAGMENT_TAG);
            }
			PresentationController.getInstance().showBookingListScreen();
		}
	}

	/**
	 * Finishes the back navigation started in onBackKeyPressed. The pop happens only after the
	 * exit animation, and only when a manual pop was requested.
	 */
	static class BackAnimationListener extends AnimationListener {

		@Override
		public void onAnimationEnd(Animation animation)
		{
			if (PresentationController.getInstance().isManualPopBackStack())
			{
				PresentationController.getInstance().remotePopBackstack(FRAGMENT_TAG);
			}
		}
	}

	/**
	 * Builds a new instance with its arguments and hands it to the presentation controller. A null
	 * state is stored as STALE, so mState is never null on first creation.
	 */
	public static void show(PresentationController presentationController,
							AppAddress pickupAddress,
							int vehicleSpecification,
							ETADetails detailsETA,
                            long averageETA,
                            long routeETA,
                            State state)
	{
		BookingFragment fragment = new BookingFragment();
		Bundle bundle = new Bundle(5);
		bundle.putSerializable(PICKUP_ADDRESS, pickupAddress);
		bundle.putInt(VEHICLE_SPECIFICATION, vehicleSpecification);
		bundle.putLong(ROUTE_ETA, routeETA);
		bundle.putLong(AVERAGE_ETA, averageETA);
        bundle.putParcelable(DETAILS_ETA, detailsETA);
        bundle.putSerializable(STATE, (state == null) ? State.STALE : state);

		fragment.setArguments(bundle);
		presentationController.showFragment(fragment);
	}

    /**
     * Does nothing if the child is absent. Setting the field to null afterwards lets
     * onBackKeyPressed and later removals treat the child as gone.
     */
    private void removeNoCarsAvailableFragment() {
        if (mNoCarsAvailableFragment != null) {
            new EVENT_SET_ACTION_BAR_TITLE(getString(R.string.booking_screen_title));
            getChildFragmentManager()
                    .beginTransaction()
                    .remove(mNoCarsAvailableFragment)
                    .commit();
            mNoCarsAvailableFragment = null;
        }
    }

	/**
	 * Same pattern as removeNoCarsAvailableFragment, but for the meeting-point child.
	 */
	private void removeMeetingPointFragment(){
	    if (mMeetingPointFragment != null){
			new EVENT_SET_ACTION_BAR_TITLE(getString(R.string.booking_screen_title));
			getChildFragmentManager()
					.beginTransaction()
					.remove(mMeetingPointFragment)
					.commit();
			mMeetingPointFragment = null;
		}
	}

    /**
     * Copies the base parameters and adds the average ETA (narrowed to int) plus a prebook flag,
     * which is the opposite of isNowBooking. The child goes into the no_cars_available container.
     */
    private void presentNoCarsAvailableScreen() {
        Bundle data = new Bundle(getParameters());
        data.putInt("eta", (int)mAverageETA);
        Boolean nowBooking = isNowBooking();
        data.putBoolean("prebook", !nowBooking);
        mNoCarsAvailableFragment = new NoCarsAvailableFragment();
        mNoCarsAvailableFragment.setArguments(data);
        getChildFragmentManager().beginTransaction().add(R.id.no_cars_available, mNoCarsAvailableFragment).commit();
    }

	/**
	 * Gives the meeting-point child the current pickup address under the ENHANCED_POPULAR key.
	 */
	private void presentMeetingPointScreen(){
		Bundle data = new Bundle();
		data.putSerializable("ENHANCED_POPULAR", mPickupAddress);
		mMeetingPointFragment = new MeetingPointFragment();
		mMeetingPointFragment.setArguments(data);
		getChildFragmentManager().beginTransaction().add(R.id.meeting_points, mMeetingPointFragment).commit();
	}

	/**
	 * Checks for a binding because this runs from a posted Runnable, after the view may already be
	 * gone.
	 */
	private void animateIn()
	{
		Debug.info();
		if (binding != null)
		{
			new AnimationBuilder().animateIn(ANIMATION_DURATION_MS,
											 binding.topFrame.bookingScreenTopFrame,
											 binding.bottomFrame.bookingScreenBottomFrame)
								  .perform();
		}
	}

	/**
	 * The listener is attached to the top-frame animation, so the next screen opens only after
	 * that frame has finished leaving. The view binding must exist.
	 */
	private void animateAway(AnimationListener listener)
	{
		new AnimationBuilder().animateAway(ANIMATION_DURATION_MS,
										   binding.topFrame.bookingScreenTopFrame,
										   binding.bottomFrame.bookingScreenBottomFrame).setTopAnimationListener(listener).perform();
	}

	/**
	 * Each button either animates the screen away and opens a sub-screen through a listener, or
	 * starts placing the booking.
	 */
	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
		    case R.id.bttPickupDate:
                // Airport and flight pickups open the flight screen, which needs both the address
                // and the date. Other pickups get the plain date picker.
                if(mPickupAddress.isAirport() || mPickupAddress.isFlight()) {
                    animateAway(new FlightAnimationListener(mPickupAddress, mPickupDate));
                } else {
                    animateAway(new PickupAnimationListener(mPickupDate));
                }
			    break;
			case R.id.bttNotesButton:
				animateAway(new NotesAnimationListener(mDriverNote));
				break;
			case R.id.bttPlaceBooking:
				handlePlaceBookingPressed();
				break;
			case R.id.bttSelectPaymentMethod:
				animateAway(new SelectPaymentAnimationListener(allowCash(), allowAccount()));
				break;
			case R.id.bttPromotions:
			    // The checks run in order and only the first failing one shows its dialog. A
			    // promotion needs a destination, a local trip, a non-account payment and a valid
			    // payment method. When all pass, loyalty mode opens the loyalty screen instead of
			    // promotions.
			    if(mDestinationAddress == null) {
                    new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.booking_details_screen_title,
                            R.string.booking_screen_dialogue_promo_no_destination,
                            R.string.booking_screen_dialogue_ok,
                            CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING);
                } else if(isNationalBooking()){
                    new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.booking_details_screen_title,
                            R.string.booking_screen_promotions_invalid_igo,
                            R.string.booking_screen_dialogue_ok,
                            CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING);
                } else if(paymentMethod != null && paymentMethod.getPaymentType().isAccount()){
                    new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.booking_details_screen_title,
                                    R.string.booking_screen_promotions_invalid_accounts,
                                    R.string.booking_screen_dialogue_ok,
                                    CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING);
                } else if(paymentMethod == null || paymentMethod.getPaymentType() == PaymentMethod.PaymentType.INVALID ) {
					new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.booking_details_screen_title,
													 R.string.booking_screen_invalid_payment,
													 R.string.booking_screen_dialogue_ok,
													 CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING);
                } else {
				    if(Prefs.getInstance().useLoyalty()) {
				        animateAway(new LoyaltyAnimationListener());
                    } else {
					    animateAway(new PromoAnimationListener(mPromotionCodeStore));
                    }
				}
		    break;
		}
	}

	/**
	 * Clears useLoyalty first so an earlier choice cannot carry over. When bookingUsingLoyalty
	 * returns true, no loyalty question is asked and booking goes ahead. When it returns false,
	 * paymentMethod is non-null, and a yes/no dialog sets useLoyalty before calling placeBooking.
	 */
	private void handlePlaceBookingPressed()
	{
		useLoyalty = false;
		if (bookingUsingLoyalty())
		{
			placeBooking("");
		}
		else
		{
			// The message differs for card and cash payments. Either answer continues to
			// placeBooking with an empty password, so declining still places the booking.
			new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.loyalty_apply_title,
											 paymentMethod.isCardPaymentType() ? R.string.loyalty_apply_message_card
																			   : R.string.loyalty_apply_message_cash,
											 R.string.yes,
											 R.string.no,
											 CustomMessageDialogFragment.DIALOG_STYLE.TWO_BUTTON,
											 CustomMessageDialogFragment.DIALOG_PURPOSE.INFORMATION,
											 (byte) 0, 0, 0, -1,
											 new CustomMessageDialogFragment.OnConfirmListener()
											 {
												 @Override
												 public void onConfirm(String message)
												 {
													 useLoyalty = true;
													 placeBooking("");
												 }
											 },
											 new CustomMessageDialogFragment.OnCancelListener()
											 {
												 @Override
												 public void onCancel()
												 {
													 placeBooking("");
												 }
											 });

		}
	}

	/**
	 * Called twice for protected card payments: first with an empty string, which opens the
	 * security dialog, then again from that dialog with the user's input. Any other case goes
	 * straight to doPlaceBooking or the meeting-point screen.
	 */
	public void placeBooking(String mPassword)
	{
		int cv2Min = 0;
		int cv2Max = 0;
		int hintText = 0;
		int dialogMessage = 0;

		// A destination is required when there is none and the trip is national, or the settings
		// force one for every booking, or for credit-card payments only.
		boolean creditCard = paymentMethod != null && paymentMethod.getPaymentType() == PaymentMethod.PaymentType.CREDIT_CARD;
		boolean forceDestination = mDestinationAddress == null && (isNationalBooking() || Settings.getInstance().isForceDestination() ||
                (creditCard && Settings.getInstance().isForceDestinationForCreditCard()));
		Utility.CreditCardSecurityType cv2Check = Settings.getInstance().getTranslatedSettings().getCreditCardSecurityCheck();

		// Cleared so a CV2 or password from an earlier attempt is never sent. It is set again only
		// in the final branch.
		mSecurityCheck = "";

		// A national immediate booking with no vehicles stops here with an information dialog.
		// This check comes before any payment checks.
		if (isNationalBooking() && !mState.hasVehicles() && isNowBooking())
		{
				new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.nocarsavailable_screen_no_cars,
						R.string.nocarsavailable_national_zone,
						R.string.booking_screen_dialogue_box_close,
						CustomMessageDialogFragment.DIALOG_PURPOSE.INFORMATION);
			}
		else if (paymentMethod != null && paymentMethod.getPaymentType() != PaymentMethod.PaymentType.INVALID)
		{
			if (forceDestination)
			{
				new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.booking_screen_destination_required_title,
												 R.string.booking_screen_destination_required_subtitle,
												 R.string.booking_screen_dialogue_box_close,
												 CustomMessageDialogFragment.DIALOG_PURPOSE.INFORMATION);
			}
			else if (creditCard && cv2Check != Utility.CreditCardSecurityType.None && Utility.isNullOrEmpty(mPassword))
			{
				int titleResource = (cv2Check == Utility.CreditCardSecurityType.CV2) ? R.string.booking_screen_enter_cv2_title
																					 : R.string.booking_screen_enter_password_title;
				if (cv2Check == Utility.CreditCardSecurityType.CV2)
				{
					// For CV2, the minimum and maximum lengths are both the card's CV2 length. A
					// length of 4 selects the dialog_cv2_message_amex text.
					cv2Min = cv2Max = GetPaymentMethods.getCV2Length(paymentMethod);
					hintText = R.string.booking_screen_enter_cv2_hint;
					dialogMessage = (cv2Max == 4) ? R.string.dialog_cv2_message_amex : R.string.dialog_cv2_message;
				}
				else
				{
					hintText = R.string.booking_screen_enter_password_hint;
					dialogMessage = R.string.dialog_password_message;
				}

				// Final copies for the anonymous listener. For the password check cv2Length stays
				// 0, so input of any length is accepted.
				final int cv2Length = cv2Min;
                final Utility.CreditCardSecurityType securityCheck = cv2Check;

				new EVENT_UI_SHOW_MESSAGE_DIALOG(titleResource,
												 dialogMessage,
												 R.string.booking_screen_dialogue_ok,
												 R.string.booking_screen_dialogue_cancel,
												 CustomMessageDialogFragment.DIALOG_STYLE.TWO_BUTTON,
												 CustomMessageDialogFragment.DIALOG_PURPOSE.QUESTION,
												 (byte) (3 | 4), cv2Min, cv2Max, hintText, //input type flags
												 new CustomMessageDialogFragment.OnConfirmListener()
												 {
													 @Override
													 public void onConfirm(String userInput)
													 {
														 // With a CV2 length of 3, an input of "12" fails
														 // this test and the confirm does nothing. Empty
														 // input is also ignored by the inner check.
														 if (cv2Length == 0 || userInput.length() == cv2Length)
														 {
															 if(userInput.length() > 0)
															 {
																 //A password is verified locally before booking
																 if (securityCheck == Utility.CreditCardSecurityType.PASSWORD)
																 {
																	 // The stored auto-login password is compared with
																	 // the MD5 string of the input. A mismatch shows a
																	 // toast and does not book.
																	 if (Prefs.getInstance().getAutoLoginPassword().equals(Utility.getMD5String(userInput)))
																	 {
                                                                         placeBooking(userInput);
																	 }
																	 else
																	 {
																		 Toast.makeText(getContext(), R.string.invalid_password, Toast.LENGTH_LONG).show();
																	 }
																 }
																 else
																 {
                                                                     placeBooking(userInput);
																 }
															 }
														 }
													 }
												 },
												 new CustomMessageDialogFragment.OnCancelListener()
												 {
													 @Override
													 public void onCancel()
													 {
														 // Cancelling the security prompt clears the loyalty
														 // choice, so the next attempt asks again.
														 useLoyalty = false;
													 }
												 });
			}
			else
			{
				// The no-cars child is added before the booking request. If the pickup has meeting
				// points, the booking continues later in handlePickupAddressSelected after the
				// user picks one.
				mSecurityCheck = mPassword;
                presentNoCarsAvailableScreen();
                if (mPickupAddress.hasMeetingPoints()) {
                    presentMeetingPointScreen();
                } else {
                    doPlaceBooking(false, false, false, true);
                }
			}
		}
		else
		{
			// Reached when the payment method is null or INVALID.
			new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.booking_details_screen_title,
											 R.string.booking_screen_invalid_payment,
											 R.string.booking_screen_dialogue_box_close,
											 CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING);
		}
	}

    /**
     * Shared by quotes (searchOffersOnly) and real bookings. forceASAP skips the no-vehicles check
     * and forces the ASAP type, and checkForDuplicate is passed to the server request. When no
     * cars are expected, an unavailable event is posted one second later instead of sending a
     * request.
     */
    public void doPlaceBooking(boolean forceASAP, boolean searchOffersOnly, boolean checkPromotionCode, boolean checkForDuplicate) {

        // National immediate bookings need mState to be GOOD; otherwise the unavailable event
        // carries false. This applies to quotes as well.
        if (isNationalBooking() && mState != State.GOOD && isNowBooking()){
            ApplicationInstance.mBus.postDelayed(new EVENT_SEARCH_BEST_OFFER_CAR_UNAVAILABLE(false, checkForDuplicate), 1000);
        } else if (!forceASAP && !searchOffersOnly && !mState.hasVehicles() && isNowBooking()){
            ApplicationInstance.mBus.postDelayed(new EVENT_SEARCH_BEST_OFFER_CAR_UNAVAILABLE(true, checkForDuplicate), 1000);
        } else {
            // The quote fields are copied before mQuote may be overwritten below, so the request
            // carries the last known price.
            EnumSet<GetSearchBestOfferPapp3.BookingType> bookingTypeSet = getBookingType(forceASAP);
            double price = mQuote;
            String currency = mQuoteCurrency;
            PricingMethod pricingMethod = mPricingMethod;
            String vendorId = mVendorId;


            // Clearing the vendor id makes it belong only to the request that follows the quote
            // that supplied it.
            mVendorId = null;

            if (!searchOffersOnly) {

                // Builds a readable type label for analytics. {ASAP, National} gives "ASAP |
                // National", and {PreBook} gives "Pre-book".
                StringBuilder sb = new StringBuilder();
                String seperator = "";
                if (bookingTypeSet.contains(GetSearchBestOfferPapp3.BookingType.Now)) {
                    sb.append("Now");
                    seperator = " | ";
                }
                if (bookingTypeSet.contains(GetSearchBestOfferPapp3.BookingType.ASAP)) {
                    sb.append(seperator);
                    sb.append("ASAP");
                    seperator = " | ";
                }
                if (bookingTypeSet.contains(GetSearchBestOfferPapp3.BookingType.National)) {
                    sb.append(seperator);
                    sb.append("National");
                    seperator = " | ";
                }
                if (bookingTypeSet.contains(GetSearchBestOfferPapp3.BookingType.PreBook)) {
                    sb.append(seperator);
                    sb.append("Pre-book");
                }

                Answers.getInstance().logCustom(new CustomEvent(PLACE_BOOKING_EVENT)
                        .putCustomAttribute(ANSWERS_BOOKING_TYPE, sb.toString())
                        .putCustomAttribute(ANSWERS_HAS_DESTINATION, (mDestinationAddress != null) ? "TRUE" : "FALSE"));

            } else {
                //Set price to special value to indicate calculating quote
                mQuote = CALCULATING_QUOTE;
                // Refreshes the UI so the flashing calculating text appears while the quote
                // request is in progress.
                updateUI();
            }

			// A gratuity setting is sent only when shouldGratuityApplyToBooking holds, which needs
			// a card payment with gratuity enabled; otherwise GRATUITY_SETTING_NONE is sent.
			JourneyDetails mJourneyDetails = new JourneyDetails(mPickupAddress,
																mDestinationAddress,
																mPickupDate,
																bookingTypeSet,
																mDriverNote,
																mPromotionCode,
																paymentMethod,
																mVehicleSpecification,
																mDetailsETA,
																getPublishedETA(),
																mRouteETA,
																mSecurityCheck,
																useLoyalty,
																searchOffersOnly,
																(shouldGratuityApplyToBooking()) ? Prefs.getInstance().getGratuitySetting()
																								 : AppGlobals.GratuitySetting.GRATUITY_SETTING_NONE,
																price,
																currency,
																pricingMethod,
																vendorId,
																checkPromotionCode,
																checkForDuplicate,
																forceASAP);

            ServiceAPI.sendGetBestOfferRequest(mJourneyDetails);
        }
    }

    /**
     * Examples: a null date gives an offset of 0, so true; a date 18 minutes away gives true; one
     * 30 minutes away gives false. The offset is an absolute distance from now.
     */
    private boolean isNowBooking()
    {
        int offsetInMinutes = getTimeOffsetInMinutes(mPickupDate);
        return (offsetInMinutes < ASAP_OFFSET_TIME);
    }

    /**
     * The route ETA is used only when mState is GOOD; in any other state the average ETA is used.
     */
    public long getPublishedETA(){
        if (mState == State.GOOD){
            return mRouteETA;
        } else {
            return mAverageETA;
        }
    }

    /**
     * Always yields exactly one of Now, ASAP or PreBook, plus National when the pickup is not
     * local. Example: immediate, state GOOD and not forced gives {Now} and sets the
     * instant-dispatch flag; the same trip with forceASAP gives {ASAP}.
     */
    private EnumSet<BookingType> getBookingType(boolean forceASAP)
    {
        EnumSet<BookingType> bookingType = EnumSet.noneOf(BookingType.class);

        isBookingInstantDispatch = false;

        if (isNowBooking())
        {
            if (mState == State.GOOD && !forceASAP){
                bookingType.add(BookingType.Now);
                isBookingInstantDispatch = true;
            } else {
                bookingType.add(BookingType.ASAP);
            }

        }
        else
        {
            //Is a pre-booking
            bookingType.add(BookingType.PreBook);
        }

        //Set the national flag as appropriate
        if (mPickupAddress != null && !Utility.isLocal(mPickupAddress.getLatLng()))
        {
            bookingType.add(BookingType.National);
        }

        return bookingType;
    }

    /**
     * Tells the service the process timed out, dismisses the waiting overlay, then shows the
     * connection-uncertain message.
     */
    public void timeoutBookingProcess(){
        ServiceAPI.sendUIBookingProcessTimeoutRequest();
        mPresentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        mPresentationController.showBookingUnsureConnectionFailure(getActivity(), null);
    }

    /**
     * The vehicle specification is not stored here because onCreate always reads it from the
     * arguments. The remaining booking state is saved so onCreate can rebuild it.
     */
    @Override
	public void onSaveInstanceState(@NonNull Bundle state)
	{
		Debug.info();

        state.putSerializable(PICKUP_ADDRESS_KEY, mPickupAddress);
        state.putSerializable(DESTINATION_ADDRESS_KEY, mDestinationAddress);
		state.putParcelable(PAYMENT_METHOD_KEY, paymentMethod);
		state.putSerializable(PICKUP_DATE_KEY, mPickupDate);
		state.putDouble(QUOTE_KEY, mQuote);
		state.putString(QUOTE_CURRENCY_KEY, mQuoteCurrency);
		state.putSerializable(PRICE_METHOD_KEY, mPricingMethod);
		state.putString(PROMO_KEY, mPromotionCode);
		state.putString(PROMO_STORE_KEY, mPromotionCodeStore);
		state.putDouble(PROMO_DISCOUNT_KEY, mPromoDiscount);
        state.putBoolean(GOT_LATEST_BOOKINGS, gotLatestBookings);
        state.putDouble(LOYALTY_BALANCE, mLoyaltyBalance);
        state.putString(LAST_VENDOR_MESSAGE_KEY, mLastVendorMessage);
        state.putParcelable(DETAILS_ETA, mDetailsETA);
        state.putLong(AVERAGE_ETA, mAverageETA);
        state.putLong(ROUTE_ETA, mRouteETA);
        state.putSerializable(STATE, mState);

		super.onSaveInstanceState(state);
	}

	/**
	 * The binding and mRootView are set before the call to BaseFragment, whose return value
	 * becomes this fragment's view.
	 */
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		binding = DataBindingUtil.inflate(inflater, R.layout.booking_screen, container, false);
		mRootView = binding.getRoot();
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * Picks one of two sources for state, saved bundle or arguments. It then applies the forced
	 * destination, the vehicle type, payment reconciliation and flight timing in that order, and
	 * finally asks for a route.
	 */
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		Debug.info();

		setBusRegisterBackgroundEvents(true);
		super.onCreate(savedInstanceState);

		final Bundle bundle = getArguments();

		// Restores each field whose key is present. The last vendor message is read without a key
		// check, so it becomes null when absent.
		if(savedInstanceState != null)
		{
			if(savedInstanceState.containsKey(PICKUP_ADDRESS_KEY))
			{
				mPickupAddress = (AppAddress) savedInstanceState.getSerializable(PICKUP_ADDRESS_KEY);
			}

			if(savedInstanceState.containsKey(DESTINATION_ADDRESS_KEY))
			{
				mDestinationAddress = (AppAddress) savedInstanceState.getSerializable(DESTINATION_ADDRESS_KEY);
			}

			if(savedInstanceState.containsKey(PAYMENT_METHOD_KEY))
			{
				paymentMethod = savedInstanceState.getParcelable(PAYMENT_METHOD_KEY);
			}

			if(savedInstanceState.containsKey(PICKUP_DATE_KEY))
			{
				mPickupDate = (Calendar) savedInstanceState.getSerializable(PICKUP_DATE_KEY);
			}

			if(savedInstanceState.containsKey(QUOTE_KEY))
			{
				mQuote = savedInstanceState.getDouble(QUOTE_KEY);
			}

			if(savedInstanceState.containsKey(QUOTE_CURRENCY_KEY))
			{
				mQuoteCurrency = savedInstanceState.getString(QUOTE_CURRENCY_KEY);
			}

			if(savedInstanceState.containsKey(PRICE_METHOD_KEY))
			{
				mPricingMethod = (PricingMethod) savedInstanceState.getSerializable(PRICE_METHOD_KEY);
			}

			if(savedInstanceState.containsKey(PROMO_KEY))
			{
				mPromotionCode = savedInstanceState.getString(PROMO_KEY);
			}

			if(savedInstanceState.containsKey(PROMO_STORE_KEY))
			{
				mPromotionCodeStore = savedInstanceState.getString(PROMO_STORE_KEY);
			}

			if(savedInstanceState.containsKey(PROMO_DISCOUNT_KEY))
			{
				mPromoDiscount = savedInstanceState.getDouble(PROMO_DISCOUNT_KEY);
			}

			if(savedInstanceState.containsKey(GOT_LATEST_BOOKINGS))
			{
				gotLatestBookings = savedInstanceState.getBoolean(GOT_LATEST_BOOKINGS);
			}

			if(savedInstanceState.containsKey(LOYALTY_BALANCE))
			{
				mLoyaltyBalance = savedInstanceState.getDouble(LOYALTY_BALANCE);
			}

            if(savedInstanceState.containsKey(DETAILS_ETA))
            {
                mDetailsETA = savedInstanceState.getParcelable(DETAILS_ETA);
            }

            if(savedInstanceState.containsKey(AVERAGE_ETA))
            {
                mAverageETA = savedInstanceState.getLong(AVERAGE_ETA);
            }

            if(savedInstanceState.containsKey(ROUTE_ETA))
            {
                mRouteETA = savedInstanceState.getLong(ROUTE_ETA);
            }

            if(savedInstanceState.containsKey(STATE))
            {
                mState = (State) savedInstanceState.getSerializable(STATE);
            }

			mLastVendorMessage = savedInstanceState.getString(LAST_VENDOR_MESSAGE_KEY);
		}
		else
		{
            // First creation: the pickup, ETA data and state come from the arguments that show()
            // wrote.
            mPickupAddress = (AppAddress) bundle.getSerializable(PICKUP_ADDRESS);
            mDetailsETA = bundle.getParcelable(DETAILS_ETA);
            mAverageETA = bundle.getLong(AVERAGE_ETA);
            mRouteETA = bundle.getLong(ROUTE_ETA);
            mState = (State) bundle.getSerializable(STATE);

            //Load the payment methods persisted by Prefs.
            handlePaymentMethodsAvailable(Prefs.getInstance().producePaymentMethods());

            // Tells the user once, on first creation, that the pickup has meeting points. Pickup
            // changes repeat this in handlePickupAddress.
            if (mPickupAddress.hasMeetingPoints()){
				new EVENT_UI_SHOW_MESSAGE_DIALOG(getString(R.string.meeting_point_dialog_title), getString(R.string.meeting_point_dialog_message, mPickupAddress.getAddressName()), getString(R.string.ok), CustomMessageDialogFragment.DIALOG_PURPOSE.INFORMATION);
			}
		}

		// A forced destination replaces whatever destination was restored, on every creation.
		if (Settings.getInstance().getTranslatedSettings().isForcedDestination())
		{
			mDestinationAddress = Settings.getInstance().getTranslatedSettings().getForcedDestination();
		}

        mVehicleSpecification = bundle.getInt(VEHICLE_SPECIFICATION);

        // Runs after the forced destination is set because allowAccount depends on whether the
        // booking is national.
        paymentMethod = Utility.getCurrentPaymentMethod(paymentMethods, paymentMethod, allowCash(), allowAccount());

        // For flight pickups, the pickup time is the arrival time plus 30 minutes. An arrival at
        // 14:10 gives a pickup at 14:40.
        if (mPickupAddress.isFlight())
        {
            mPickupDate = Calendar.getInstance();
            mPickupDate.setTime(Utility.getDateFromString(mPickupAddress.getFlightDetails().arrivalDate, false));
            mPickupDate.add(Calendar.MINUTE, 30);
        }
		updateUI();

		if (mDestinationAddress != null)
		{
			// Asks for a route only when both ends are known. The settings flag is passed along
			// with the request.
			ServiceAPI.sendGetGoogleRoute(mPickupAddress.getLatLng(), mDestinationAddress.getLatLng(), Settings.getInstance().getTranslatedSettings().shouldGetGoogleRoute());
		}

		Debug.warn(String.format("isNationalBooking = %s", isNationalBooking()));
	}

	/**
	 * True only when at least one address exists and none of the existing addresses is local.
	 * Examples: non-local pickup with no destination gives true; non-local pickup with a local
	 * destination gives false; no addresses gives false.
	 */
	private boolean isNationalBooking()
	{
		return !((mPickupAddress == null && mDestinationAddress == null) ||
                 (mPickupAddress != null && Utility.isLocal(mPickupAddress.getLatLng())) ||
                 (mDestinationAddress != null && Utility.isLocal(mDestinationAddress.getLatLng())));
	}

	/**
	 * Refreshes the loyalty balance on every resume. Vehicle markers are shown only while there is
	 * no destination, and updateUI now takes effect because the fragment is resumed.
	 */
	@Override
	public void onResume()
	{
		Debug.info();
		super.onResume();

		ServiceAPI.getLoyaltyCardTransactions(new Date(), 0, 0); //Pull on resume too

		if(mDestinationAddress == null)
		{
			new EVENT_SHOW_VEHICLE_MARKER(false);
		}
		else
		{
			//If there is a destination, hide the vehicle markers.
			new EVENT_HIDE_VEHICLE_MARKER(false);
		}

		updateUI();
	}

    /**
     * Hides vehicle markers whenever the screen is not in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        new EVENT_HIDE_VEHICLE_MARKER(false);
    }

	/**
	 * Dismisses any waiting overlay so it cannot outlive this screen.
	 */
	@Override
	public void onDestroy()
	{
		Debug.info();

		new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
		super.onDestroy();
	}

	/**
	 * With meeting points open, back requests a manual pop and sends address-not-selected, whose
	 * handler removes both child screens. While the no-cars child is loading, back only requests
	 * the pop. Otherwise the promotion and destination state is cleared and the screen animates
	 * away.
	 */
	@Override
	public void onBackKeyPressed(){
		Debug.info();
	    if (mMeetingPointFragment != null) {
			mPresentationController.setManualPopBackStack();
			new EVENT_ADDRESS_NOT_SELECTED();
		} else if (mNoCarsAvailableFragment != null && mNoCarsAvailableFragment.isLoading()) {
			mPresentationController.setManualPopBackStack();
		} else {
			bookingDestinationState = LOCATION_STATE.NONE;
			mPromotionCode = null;
			mPromotionCodeStore = null;
			if (isVisible()) {
				new EVENT_UI_HIDE_ROUTE();
				mPresentationController.setManualPopBackStack();
				animateAway(new BackAnimationListener());
			}
			useLoyalty = false;
		}
	}

	/**
	 * Must finish before onViewCreated is set to true at the end. The payment UI stays untouched
	 * until every view is wired.
	 */
	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		Debug.info();

		binding.bottomFrame.bttPromotions.setOnClickListener(this);
		binding.bottomFrame.bttPlaceBooking.setOnClickListener(this);
		binding.bottomFrame.bttNotesButton.setOnClickListener(this);
		binding.bottomFrame.card1Layout.bttSelectPaymentMethod.setOnClickListener(this);

		// Only a single tap up triggers anything. A tap on pickup opens the add-address screen
		// with a null pickup.
		GestureDetector pickupOnTouchListener = new GestureDetector(getContext(), new GestureDetector.OnGestureListener()
			{

				@Override
				public boolean onSingleTapUp(MotionEvent e)
				{
					animateAway(new AddAnimationListener(null));
					return false;
				}

				@Override
				public boolean onDown(MotionEvent e)
				{
					return false;
				}

				@Override
				public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
				{
					return false;
				}

				@Override
				public void onLongPress(MotionEvent e)
				{
				}

				@Override
				public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
				{
					return false;
				}

				@Override
				public void onShowPress(MotionEvent e)
				{
				}

			});

		// A tap on destination passes the current pickup, so the add-destination screen knows
		// where the trip starts.
		GestureDetector destinationOnTouchListener = new GestureDetector(getContext(), new GestureDetector.OnGestureListener()
			{

				@Override
				public boolean onSingleTapUp(MotionEvent e)
				{
					animateAway(new AddAnimationListener(mPickupAddress));
					return false;
				}

				@Override
				public boolean onDown(MotionEvent e)
				{
					return false;
				}

				@Override
				public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
				{
					return false;
				}

				@Override
				public void onLongPress(MotionEvent e)
				{
				}

				@Override
				public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
				{
					return false;
				}

				@Override
				public void onShowPress(MotionEvent e)
				{
				}
			});

		// The touch listener feeds events to the gesture detector and returns false, so the button
		// still gets its normal touch handling.
		binding.topFrame.addPickup.bttAddButton.setOnTouchListener((v, event) -> {
			pickupOnTouchListener.onTouchEvent(event);
			return false;
		});

		// The destination button reacts to touch only when the destination is not forced by
		// settings.
		if(!Settings.getInstance().getTranslatedSettings().isForcedDestination())
		{
			//Only enable add destination if the app not using forced destination.
			binding.topFrame.addDestination.bttAddButton.setOnTouchListener((v, event) -> {
				destinationOnTouchListener.onTouchEvent(event);
				return false;
			});
		}

        binding.bottomFrame.card2Layout.bttPickupDate.setOnClickListener(this);

		// Posted to the view's queue so the entry animation and map focus run after this method
		// has returned.
		view.post(new Runnable()
			{
				@Override
				public void run()
				{
					animateIn();
					//Locate map on pickup address coordinate
					new EVENT_MAP_NEW_LOCATION_FOCUS_REQUIRED(mPickupAddress);
				}
		});

		// With no date the default prompt text is shown; otherwise a relative date with weekday
		// and numeric date is shown.
		if(mPickupDate == null)
		{
			binding.bottomFrame.card2Layout.txtPickupDate.setText(getString(R.string.booking_screen_button_text_pickup_date));
		}
		else
		{
			String date = DateUtils.getRelativeDateTimeString(getContext(),
															  mPickupDate.getTimeInMillis(),
															  DateUtils.DAY_IN_MILLIS,
															  DateUtils.WEEK_IN_MILLIS,
															  DateUtils.FORMAT_SHOW_WEEKDAY |
															  DateUtils.FORMAT_SHOW_DATE |
															  DateUtils.FORMAT_NUMERIC_DATE)
																	 .toString();
			binding.bottomFrame.card2Layout.txtPickupDate.setText(String.format("%s", date));
		}


		new EVENT_SET_ACTION_BAR_TITLE(getString(R.string.booking_screen_title));

		// Paired with the removal in onDestroyView, so the listener lives only as long as the
		// view.
		mRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);

		//Strike through the original quote
		binding.bottomFrame
					   .txtPromoOriginalQuote
					   .setPaintFlags(binding.bottomFrame
							   			  .txtPromoOriginalQuote.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

		// Fetches the first quote once the views are wired. searchOffers sets an invalid quote
		// when there is no valid payment method.
		searchOffers(false);
		onViewCreated = true;
	}

	/**
	 * Pads the map so its centre marker stays clear of both frames. Example: footer height 200,
	 * hotspot 40, border 16 and frame x 0 give top padding 256, bottom padding 216, and 20 on each
	 * side.
	 */
	@Override
	public void onGlobalLayout()
	{
		final View frame = binding.bottomFrame.bookingScreenBottomFrame;
		final View topFrame = binding.topFrame.bookingScreenTopFrame;

		if(frame != null && topFrame != null)
		{
			//Update the bottom padding on the map to account for the dynamic size of the bottom frame
			int mapHotSpotSize = getResources().getDimensionPixelSize(R.dimen.tracking_screen_map_centre_marker_height);
			int defaultMapBorderSize = getResources().getDimensionPixelSize(R.dimen.tracking_screen_map_padding);
			int leftRightPadding = (int)(mapHotSpotSize * 0.5f);

			int topPadding = (int)topFrame.getX() + binding.bottomFrame.bookingScreenFooter.getHeight() + mapHotSpotSize + defaultMapBorderSize;
			int bottomPadding = binding.bottomFrame.bookingScreenFooter.getHeight() + defaultMapBorderSize;

			new EVENT_UI_UPDATE_MAP_PADDING(leftRightPadding, topPadding, leftRightPadding, bottomPadding);
		}
	}

	/**
	 * Clears the flag first, so no payment UI update touches views that are about to be destroyed.
	 */
	@Override
    public void onDestroyView()
	{
		Debug.info();
		onViewCreated = false;

		mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		super.onDestroyView();
	}

	/**
	 * Replaces the main container with this screen and records the change under FRAGMENT_TAG, so
	 * popping the back stack removes it again.
	 */
	@Override
	public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager)
	{
		return fragmentManager.beginTransaction()
							  .addToBackStack(FRAGMENT_TAG)
							  .replace(R.id.fragment_container, this, FRAGMENT_TAG);
	}

	/**
	 * Pops the top back-stack entry, which is this screen's transaction when it is on top.
	 */
	@Override
    public void removeFragment(FragmentManager fragmentManager)
	{
		Debug.info("Popping the back-stack...");
		fragmentManager.popBackStack();
	}

	@Override
	public String getFragmentTag()
	{
		return FRAGMENT_TAG;
	}

	/**
	 * Hides all five payment views so that only the views for the current payment type become
	 * visible again.
	 */
	private void resetPaymentUI()
	{
		binding.bottomFrame.card1Layout.txtCardDescription.setVisibility(View.GONE);
		binding.bottomFrame.card1Layout.txtCardType2.setVisibility(View.GONE);
		binding.bottomFrame.card1Layout.rowIconWebFont.setVisibility(View.GONE);
		binding.bottomFrame.card1Layout.rowIconMaterialFont.setVisibility(View.GONE);
		binding.bottomFrame.card1Layout.txtCardType.setVisibility(View.GONE);
	}

	/**
	 * Each payment type shows its own description and puts its icon in a different view. The
	 * switch has no default case, so a type not listed leaves every view hidden.
	 */
	private void updatePaymentDetails()
	{
		Debug.info();

		if(!onViewCreated) return;
		if(paymentMethod == null) return;

		resetPaymentUI();

		switch(paymentMethod.getPaymentType())
		{
			case CASH         :
				binding.bottomFrame.card1Layout.txtCardDescription.setText(R.string.booking_screen_cash);
				binding.bottomFrame.card1Layout.txtCardDescription.setVisibility(View.VISIBLE);
				binding.bottomFrame.card1Layout.txtCardType2.setText(GetPaymentMethods.getPaymentMethodIcon(paymentMethod));
				binding.bottomFrame.card1Layout.txtCardType2.setVisibility(View.VISIBLE);
				break;
			case CREDIT_CARD  :
				if(paymentMethod.creditCardData != null)
				{
					binding.bottomFrame.card1Layout.txtCardDescription.setText(Utility.getCreditCardLastFour(8, paymentMethod.creditCardData.creditCardLastFour));
					binding.bottomFrame.card1Layout.txtCardDescription.setVisibility(View.VISIBLE);
				}

				binding.bottomFrame.card1Layout.rowIconWebFont.setText(GetPaymentMethods.getPaymentMethodIcon(paymentMethod));
				binding.bottomFrame.card1Layout.rowIconWebFont.setVisibility(View.VISIBLE);
				break;
			case PAYPAL       :
				binding.bottomFrame.card1Layout.txtCardDescription.setText(paymentMethod.description);
				binding.bottomFrame.card1Layout.txtCardDescription.setVisibility(View.VISIBLE);
				binding.bottomFrame.card1Layout.rowIconWebFont.setText(GetPaymentMethods.getPaymentMethodIcon(paymentMethod));
				binding.bottomFrame.card1Layout.rowIconWebFont.setVisibility(View.VISIBLE);
				break;
			case PERSONAL_ACCOUNT:
				binding.bottomFrame.card1Layout.txtCardDescription.setText(paymentMethod.description);
				binding.bottomFrame.card1Layout.txtCardDescription.setVisibility(View.VISIBLE);
				binding.bottomFrame.card1Layout.rowIconMaterialFont.setText(GetPaymentMethods.getPaymentMethodIcon(paymentMethod));
				binding.bottomFrame.card1Layout.rowIconMaterialFont.setVisibility(View.VISIBLE);
				break;
			case PURSE_ACCOUNT:
				binding.bottomFrame.card1Layout.txtCardDescription.setText(paymentMethod.description);
				binding.bottomFrame.card1Layout.txtCardDescription.setVisibility(View.VISIBLE);
				binding.bottomFrame .card1Layout.txtCardType.setText(GetPaymentMethods.getPaymentMethodIcon(paymentMethod));
				binding.bottomFrame.card1Layout.txtCardType.setVisibility(View.VISIBLE);
				break;
			case INVALID:
				binding.bottomFrame.card1Layout.txtCardDescription.setText(R.string.booking_screen_invalid_payment);
				binding.bottomFrame.card1Layout.txtCardDescription.setVisibility(View.VISIBLE);
				binding.bottomFrame.card1Layout.txtCardType2.setText(GetPaymentMethods.getPaymentMethodIcon(paymentMethod));
				binding.bottomFrame.card1Layout.txtCardType2.setVisibility(View.VISIBLE);
				break;
		}
	}

	/**
	 * Uses the absolute difference in milliseconds, and integer division truncates it, so 18
	 * minutes 59 seconds counts as 18.
	 */
	private int getTimeOffsetInMinutes(Calendar pickupDate)
	{
		if (pickupDate == null) return 0;

		Calendar now = Calendar.getInstance();
		long diffMilliSecs = Math.abs(pickupDate.getTimeInMillis() - now.getTimeInMillis());
		return (int)(diffMilliSecs / (60 * 1000));
	}

	/**
	 * Without a valid payment method, marks the quote invalid instead of asking for one. Otherwise
	 * it requests a quote only, with the duplicate-check flag set.
	 */
	private void searchOffers(boolean checkForPromotionCode)
	{
		if(paymentMethod == null || paymentMethod.getPaymentType() == PaymentMethod.PaymentType.INVALID)
		{
			mQuote = INVALID_QUOTE;
			updateUI();
		}
		else
		{
			doPlaceBooking(false, true, checkForPromotionCode, true);  //only fetch a quote
		}
	}

	/**
	 * Needs paymentMethod to be non-null, because the card type is read directly.
	 */
	private boolean shouldGratuityApplyToBooking()
	{
		return Prefs.getInstance().isGratuityEnabled() && paymentMethod.isCardPaymentType();
	}

	/**
	 * Returns unless the fragment is resumed, so calls made in onCreate or from background events
	 * are skipped until onResume calls it again.
	 */
	private void updateUI()
	{
		if (!isResumed()) return;

		if(paymentMethod != null)
		{
			//Check if the current payment method meets the criteria to show quotes
			boolean showQuote = false;
			// The settings list holds numeric strings. A quote is shown if any of them equals the
			// payment method's type number.
			for (String type : Settings.getInstance().getTranslatedSettings().getShowBookingQuotes())
			{
				showQuote |= Integer.parseInt(type) == paymentMethod.getPaymentMethodType();
			}

			// A real price is shown only when showQuote holds, a destination exists and the
			// currency is non-empty.
			if (mQuote >= 0)
			{
				if(showQuote && mDestinationAddress != null && !Utility.isNullOrEmpty(mQuoteCurrency))
				{
					binding.bottomFrame.txtQuote.setVisibility(View.VISIBLE);

					// The pre-discount price is the quote plus the discount: a quote of 18.50 with
					// a 5.00 discount shows 23.50, struck through by the paint flag set in
					// onViewCreated.
					if (mPromoDiscount > 0)
					{
						binding.bottomFrame.txtPromoOriginalQuote.setVisibility(View.VISIBLE);
						binding.bottomFrame.txtPromoOriginalQuote.setText(Utility.getFormattedPrice(mQuoteCurrency,
																									(float) (mQuote + mPromoDiscount)));
					}
					else
					{
						binding.bottomFrame.txtPromoOriginalQuote.setVisibility(View.GONE);
						binding.bottomFrame.txtPromoOriginalQuote.setText("");
					}

					String quoteString = String.format("%s %s",
													   Utility.getFormattedPrice(mQuoteCurrency, (float) mQuote),
													   (mPricingMethod == PricingMethod.ESTIMATED) ? getString(R.string.booking_screen_quote_postfix_text_estimated)
																								   : getString(R.string.booking_screen_quote_postfix_text_fixed));
					binding.bottomFrame.txtQuote.setText(quoteString);
					// Stops any flashing that the calculating state started on this view.
					binding.bottomFrame.txtQuote.clearAnimation();

					Prefs prefs = Prefs.getInstance();

					//Show gratuity
					if(shouldGratuityApplyToBooking() && prefs.getGratuitySetting() != AppGlobals.GratuitySetting.GRATUITY_SETTING_NONE)
					{
						binding.bottomFrame.txtGratuity.setText(Utility.getGratuityText(prefs));
						binding.bottomFrame.txtGratuity.setVisibility(View.VISIBLE);
					}
					else
					{
						binding.bottomFrame.txtGratuity.setVisibility(View.GONE);
					}
				}
				else
				{
					binding.bottomFrame.txtGratuity.setVisibility(View.GONE);
				}
			}
			else if (mQuote == CALCULATING_QUOTE)
			{
				if(showQuote)
				{
					binding.bottomFrame.txtQuote.setVisibility(View.VISIBLE);
					binding.bottomFrame.txtQuote.setText(getString(R.string.booking_screen_calculating_price));
					//Make the text flash
					AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
					anim.setRepeatMode(Animation.REVERSE);
					anim.setDuration(500);
					anim.setRepeatCount(Animation.INFINITE);
					binding.bottomFrame.txtQuote.startAnimation(anim);
				}
				else
				{
					binding.bottomFrame.txtQuote.setVisibility(View.GONE);
				}
			}
			else
			{
				binding.bottomFrame.txtQuote.setVisibility(View.GONE);
			}

			updatePaymentDetails();
		}

		// In loyalty mode the promotions button shows the star icon and the loyalty title. Nothing
		// here restores the promotion text.
		if (Prefs.getInstance().useLoyalty())
		{
			binding.bottomFrame.bttPromotions.setText(R.string.icon_ic_fa_star);
			binding.bottomFrame.promotionsTextView.setText(R.string.loyalty_screen_title);
		}

        binding.bottomFrame.card2Layout.imgPlane.setVisibility((mPickupAddress.isFlight()) ? View.VISIBLE : View.GONE);
		binding.bottomFrame
					   .bttPromotions
					   .setTextColor(ContextCompat.getColor(getContext(), R.color.booking_screen_bottom_frame_side_button_icons_colour));

		// Shows the pickup address lines, or empty text if there is no pickup.
		String addressText = mPickupAddress != null ? mPickupAddress.getAddressLines() : "";
		binding.topFrame.addPickup.txtPickupAddress.setText(addressText);

		addressText = (mDestinationAddress != null) ? mDestinationAddress.getAddressLines() : "";

		// Shows the default destination prompt when there is no destination or its address lines
		// are empty.
		if (!Utility.isNullOrEmpty(addressText))
		{
			binding.topFrame.addDestination.txtAddDestination.setText(addressText);
		}
		else
		{
			binding.topFrame.addDestination.txtAddDestination.setText(R.string.booking_screen_destination_text_default);
		}
	}

	/**
	 * Replaces the payment list and checks the current choice against it and the cash/account
	 * rules.
	 */
	@Subscribe
	public void handlePaymentMethodsUpdated(EVENT_PAYMENT_METHODS_UPDATED response)
	{
		Debug.info();
		paymentMethods = response.getPaymentMethodsResult();
		paymentMethod = Utility.getCurrentPaymentMethod(paymentMethods, paymentMethod, allowCash(), allowAccount());
		updateUI();
	}

	/**
	 * Takes the chosen method as given, without the cash/account check, and asks for a new quote
	 * because the price may depend on how the user pays.
	 */
	@Subscribe
	public void handlePaymentMethodSelected(EVENT_PAYMENT_METHOD_SELECTED paymentMethodSelected)
	{
		Debug.info();
		paymentMethod = paymentMethodSelected.getSelectedPaymentMethod();
		searchOffers(false);
	}

	/**
	 * Example: a national trip gets accounts only when the always-enable setting is on.
	 */
	private boolean allowAccount(){
	    //Accounts are allowed for local bookings, or always when the settings say so.
        return Settings.getInstance().getTranslatedSettings().isAlwaysEnableAccounts() || !isNationalBooking();
    }

	/**
	 * Cash is allowed when there is no pickup yet or the pickup is local; a non-local pickup rules
	 * cash out.
	 */
	private boolean allowCash(){
	    return (mPickupAddress == null || Utility.isLocal(mPickupAddress.getLatLng()));
    }

	/**
	 * The event's current method is the starting choice, then it is checked against the new list
	 * and the cash/account rules.
	 */
	@Subscribe
	public void handlePaymentMethodsAvailable(EVENT_PAYMENT_METHODS_AVAILABLE paymentMethodsAvailable)
	{
		Debug.info();
		paymentMethod = paymentMethodsAvailable.getCurrentPaymentMethod();
		paymentMethods = paymentMethodsAvailable.getPaymentMethods();
		paymentMethod = Utility.getCurrentPaymentMethod(paymentMethods, paymentMethod, allowCash(), allowAccount());
		updateUI();
	}

	/**
	 * The payment check repeats after the pickup changes because allowCash and allowAccount depend
	 * on it. The quote and the route are then refreshed.
	 */
	@Subscribe
	public void handlePickupAddress(EVENT_PICKUP_ADDRESS_UPDATED event)
	{
		mPickupAddress = event.getAddress();

		if (mPickupAddress.isFlight())
        {
            mPickupDate = Calendar.getInstance();
            mPickupDate.setTime(Utility.getDateFromString(mPickupAddress.getFlightDetails().arrivalDate, false));
            mPickupDate.add(Calendar.MINUTE, 30);
        }

		if (mPickupAddress.hasMeetingPoints()){
			new EVENT_UI_SHOW_MESSAGE_DIALOG(getString(R.string.meeting_point_dialog_title), getString(R.string.meeting_point_dialog_message, mPickupAddress.getAddressName()), getString(R.string.ok), CustomMessageDialogFragment.DIALOG_PURPOSE.INFORMATION);
		}

		paymentMethod = Utility.getCurrentPaymentMethod(paymentMethods, paymentMethod, allowCash(), allowAccount());
		searchOffers(false);
		updateUI();

		if (mDestinationAddress != null)
		{
			ServiceAPI.sendGetGoogleRoute(mPickupAddress.getLatLng(),
										  mDestinationAddress.getLatLng(),
										  Settings.getInstance().getTranslatedSettings().shouldGetGoogleRoute());
		}
	}

    /**
     * Called after a meeting point is picked. The chosen address replaces the pickup, the
     * meeting-point child is removed, and the real booking is placed with the duplicate check on.
     */
    @Subscribe
    public void handlePickupAddressSelected(EVENT_ADDRESS_SELECTED addressSelected) {
        mPickupAddress = addressSelected.getAddress();
		removeMeetingPointFragment();
        doPlaceBooking(false, false, false, true);
    }

	/**
	 * Removes both child screens, going back to the plain booking screen after the meeting-point
	 * flow is dropped.
	 */
	@Subscribe
	public void handlePickupAddressNotSelected(EVENT_ADDRESS_NOT_SELECTED event)
	{
		removeNoCarsAvailableFragment();
		removeMeetingPointFragment();
	}

	/**
	 * The destination may be null, which clears it. The payment choice is checked again because
	 * allowAccount depends on whether the trip is national.
	 */
	@Subscribe
	public void handleDestinationAddressUpdated(EVENT_DESTINATION_ADDRESS event)
	{
		Debug.info();
		mDestinationAddress = event.getDestinationAddress();
		paymentMethod = Utility.getCurrentPaymentMethod(paymentMethods, paymentMethod, allowCash(), allowAccount());
		searchOffers(false);
		updateUI();

		if (mDestinationAddress != null)
		{
			ServiceAPI.sendGetGoogleRoute(mPickupAddress.getLatLng(),
										  mDestinationAddress.getLatLng(),
										  Settings.getInstance().getTranslatedSettings().shouldGetGoogleRoute());
		}
	}

	/**
	 * Example: at 10:00 the earliest valid date is 10:19, so a chosen 10:15 becomes null, an
	 * immediate booking. A flight pickup is replaced by an address built from the flight's
	 * enhanced address before the date is stored.
	 */
	@Subscribe
	public void handlePickupDateUpdated(EVENT_PICKUP_DATE event)
	{
		Debug.info();

		Calendar earliestValidPickupDate = Calendar.getInstance();
		earliestValidPickupDate.add(Calendar.MINUTE, ASAP_OFFSET_TIME);

		Calendar pickupDate = event.getPickupDate();
		if (pickupDate != null && pickupDate.before(earliestValidPickupDate))
		{
			pickupDate = null;
		}
		if (mPickupAddress.isFlight()){
		    FlightDetails flightDetails = (FlightDetails) mPickupAddress.getEnhancedAddress();
            mPickupAddress = new AppAddress(flightDetails.getEnhancedAddress());
        }
		mPickupDate = pickupDate;
		paymentMethod = Utility.getCurrentPaymentMethod(paymentMethods, paymentMethod, allowCash(), allowAccount());
		searchOffers(false);
		updateUI();

		if (mDestinationAddress != null)
		{
			ServiceAPI.sendGetGoogleRoute(mPickupAddress.getLatLng(),
										  mDestinationAddress.getLatLng(),
										  Settings.getInstance().getTranslatedSettings().shouldGetGoogleRoute());
		}
	}

	/**
	 * Turns the button back on first, so only the vendor-blocking failure below leaves it disabled
	 * until the next response.
	 */
	@Subscribe
	public void handleSearchBestOfferResponse(EVENT_SEARCH_BEST_OFFER_RESPONSE searchBestOfferResponse)
	{
		Debug.info();

		//Assume we should enable the place booking button, until we hit a failure.
		binding.bottomFrame.bttPlaceBooking.setEnabled(true);
		binding.bottomFrame.bttPlaceBooking.setAlpha(1.0f);

		boolean resetPromotionCode = false;

		if(!searchBestOfferResponse.isSuccess())
		{
			String message;
			// Parses the failure code as an int. The listed promotion codes each pick a message
			// and request a promotion reset; any other code shows the server's failure reason.
			switch(Integer.valueOf(searchBestOfferResponse.getFailureCode()))
			{
				case 70:
					message = getString(R.string.booking_screen_promotions_invalid_message);
					resetPromotionCode = true;
					break;
				case 115:
					message = getString(R.string.booking_screen_promotions_invalid_ended);
					resetPromotionCode = true;
					break;
				case 116:
					message = getString(R.string.booking_screen_promotions_invalid_datetime);
					resetPromotionCode = true;
					break;
				case 117:
					message = getString(R.string.booking_screen_promotions_invalid_used);
					resetPromotionCode = true;
					break;
				case 118:
					message = getString(R.string.booking_screen_promotions_invalid_area);
					resetPromotionCode = true;
					break;
				case 119:
					message = getString(R.string.booking_screen_promotions_invalid_accounts);
					resetPromotionCode = true;
					break;
				case 120:
					message = getString(R.string.booking_screen_promotions_invalid_igo);
					resetPromotionCode = true;
					break;
				// These codes show the vendor message, or the failure reason when there is none,
				// and disable and dim the place-booking button.
				case 121:
				case 122:
					//Show the vendor message and block placing the booking
					message = searchBestOfferResponse.getVendorMessage();
					message = (message != null) ? message : searchBestOfferResponse.getFailureReason();
					binding.bottomFrame.bttPlaceBooking.setEnabled(false);
					binding.bottomFrame.bttPlaceBooking.setAlpha(0.5f);
					break;
				default:
					message = searchBestOfferResponse.getFailureReason();
					break;
			}

			// A rejected promotion is dropped and a new quote is requested without it. Any other
			// failure marks the quote invalid.
			if (resetPromotionCode)
			{
				mPromotionCode = null;
				mPromoDiscount = 0;
				searchOffers(false);
			}
			else
			{
				mQuote = INVALID_QUOTE;
			}

			new EVENT_UI_SHOW_MESSAGE_DIALOG(this.getString(R.string.booking_screen_error_dialog_title),
											 message, this.getString(R.string.booking_screen_dialog_close),
											 CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING,
											 new CustomMessageDialogFragment.OnConfirmListener()
											 {
												 @Override
												 public void onConfirm(String message)
												 {
                                                     // Confirming the error dialog removes the no-cars
                                                     // child that placeBooking added.
                                                     removeNoCarsAvailableFragment();
												 }
											 }
											);
		}
		else
		{
			// A quote is kept only when there is a destination and a valid payment method.
			// National bookings in a national app use the pre-authorised price instead of the
			// normal price.
			if (mDestinationAddress != null && paymentMethod != null && paymentMethod.getPaymentType() != PaymentMethod.PaymentType.INVALID)
			{
				mQuote = (isNationalBooking() && Settings.getInstance().getTranslatedSettings().isNationalApp()) ? searchBestOfferResponse.getPreAuthPrice() : searchBestOfferResponse.getPrice();
				mQuoteCurrency = searchBestOfferResponse.getSearchBestOffer().payload.content.currency;
				mPricingMethod = searchBestOfferResponse.getSearchBestOffer().payload.content.getPricingMethod();
				mVendorId = searchBestOfferResponse.getSearchBestOffer().payload.content.cabExchangeVendorId;
			}
			else
			{
				mQuote = INVALID_QUOTE;
			}

			// Copied on every successful response. updateUI uses it to show the struck-through
			// original price.
			mPromoDiscount = searchBestOfferResponse.getPromotionDiscount();

			String message = searchBestOfferResponse.getVendorMessage();

			// A promotion-check response always shows the valid-code dialog. Otherwise a non-empty
			// vendor message is shown only if it differs from the last one.
			if (searchBestOfferResponse.isPromotionCheck())
			{
				new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.booking_screen_error_dialog_title,
												 R.string.booking_screen_promotions_valid_message,
												 R.string.booking_screen_dialogue_ok,
												 CustomMessageDialogFragment.DIALOG_PURPOSE.TICKED);

			}
			else if (message != null && message.length() > 0)
			{
				//Check we haven't already seen this message
				if(!message.equals(mLastVendorMessage))
				{
					mLastVendorMessage = message; //Ensure we only show the message once

					new EVENT_UI_SHOW_MESSAGE_DIALOG(this.getString(R.string.booking_screen_error_dialog_title), message,
													 this.getString(R.string.booking_screen_dialog_close),
													 CustomMessageDialogFragment.DIALOG_PURPOSE.INFORMATION);
				}
			}
		}
		updateUI();
	}

	/**
	 * The car-unavailable event posted by doPlaceBooking lands here and hides the quote.
	 */
	@Subscribe
	public void handleSearchBestOfferCarUnavailable(EVENT_SEARCH_BEST_OFFER_CAR_UNAVAILABLE searchBestOfferCarUnavailable)
	{
		//Set price to special value to indicate invalid
		mQuote = INVALID_QUOTE;
		updateUI();
	}

	/**
	 * Opens the confirmation screen only while visible; otherwise the confirmation is stored in
	 * UserProfile but the screen does not move.
	 */
	public void handleNextScreenFragmentIfPossible(BookingContent bookingContent)
	{
		//Only move to the next screen while this fragment is visible.
		if (isVisible())
		{
			new EVENT_UI_HIDE_ROUTE();

			PresentationController.getInstance().showBookingConfirmationScreen(bookingContent);
		}
	}

	/**
	 * Logs booking analytics and, for a positive price, a purchase event. It then resets the
	 * static pickup and destination state, saves the booking as in progress, and moves to
	 * confirmation.
	 */
	@Subscribe
	public void handleSearchBestOfferConfirm(EVENT_SEARCH_BEST_OFFER_CONFIRM searchBestOfferConfirm)
	{
		Debug.info();

        mAppBestOfferConfirmPayload = searchBestOfferConfirm.getBestOfferConfirm().payload.content;

        // "Time type" is ASAP when the confirmed booking is ASAP, "Instant dispatch" when
        // getBookingType last built Now, and "Future" otherwise. A promo flag from the server wins
        // over the local code check.
        Answers.getInstance().logCustom(new CustomEvent("Booking Details")
                .putCustomAttribute("Pickup type", bookingPickupState.getName())
                .putCustomAttribute("Pickup address edited", String.valueOf(isBookingPickupEdited))
                .putCustomAttribute("Destination type", bookingDestinationState.toString())
                .putCustomAttribute("Time type", mAppBestOfferConfirmPayload.isAsap() ? "ASAP" : isBookingInstantDispatch ? "Instant dispatch" : "Future")
                .putCustomAttribute("Payment type", paymentMethod.getPaymentType().getPrettyName())
                .putCustomAttribute("Loyalty used", String.valueOf(mAppBestOfferConfirmPayload.hasLoyalty()))
                .putCustomAttribute("Promo code used", String.valueOf((mAppBestOfferConfirmPayload.getHasPromo() != null) ? mAppBestOfferConfirmPayload.getHasPromo() : !Utility.isNullOrEmpty(mPromotionCode)))
                .putCustomAttribute("Has current booking/s", String.valueOf(bookingCurrentExists()))
                .putCustomAttribute("Has Upcoming booking/s", String.valueOf(bookingUpcomingExist())));

        isBookingPickupEdited = false;

        if(mAppBestOfferConfirmPayload.getPrice() != null && mAppBestOfferConfirmPayload.getPrice() > 0) {
            // The currency string from the payload must be a valid ISO 4217 code for
            // Currency.getInstance.
            Answers.getInstance().logPurchase(new PurchaseEvent()
                    .putSuccess(true)
                    .putItemPrice(new BigDecimal(mAppBestOfferConfirmPayload.getPrice()))
                    .putCurrency(Currency.getInstance(mAppBestOfferConfirmPayload.getCurrency()))
                    .putItemName(ANSWERS_BOOKING_PRICE));
        }

        bookingDestinationState = LOCATION_STATE.NONE;

        UserProfile.getInstance().setInProgressBooking(searchBestOfferConfirm.getBestOfferConfirm().payload.content);

		handleNextScreenFragmentIfPossible(mAppBestOfferConfirmPayload);
		updateUI();
	}

	/**
	 * Dismisses the no-cars child and the waiting overlay. A 3-D Secure result opens that screen
	 * and returns without a dialog. Otherwise the first server message is shown, or the no-cars
	 * text.
	 */
	@Subscribe
	public void handleSearchBestOfferConfirmError(EVENT_SEARCH_BEST_OFFER_CONFIRM_ERROR searchBestOfferConfirmError)
	{
		removeNoCarsAvailableFragment();
		updateUI();
		String message;

		mPresentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);

		GetAppBestOfferConfirm getAppBestOfferConfirm = searchBestOfferConfirmError.getBestOfferConfirm();

		if (getAppBestOfferConfirm != null)
		{
			if (getAppBestOfferConfirm.payload != null && getAppBestOfferConfirm.payload.content != null && getAppBestOfferConfirm.payload.content.getThreeDSecureResult() != null)
			{
				mPresentationController.showThreeDSecureScreen(getAppBestOfferConfirm.payload.content);
				return;
			}
			else if (getAppBestOfferConfirm.payload != null && getAppBestOfferConfirm.payload.info != null && getAppBestOfferConfirm.payload.info.messages != null && getAppBestOfferConfirm.payload.info.messages.size() > 0)
			{
				message = getAppBestOfferConfirm.payload.info.messages.get(0).details;
			}
			else
			{
				message = getString(R.string.nocarsavailable_screen_no_cars_available);
			}

		}
		else
		{
			message = getString(R.string.nocarsavailable_screen_no_cars_available);
		}

		new EVENT_UI_SHOW_MESSAGE_DIALOG(getString(R.string.booking_screen_error_dialog_title),
										 message,
										 getString(R.string.booking_screen_dialog_close),
										 CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING);
	}

    /**
     * Accepting retries as a forced ASAP booking, which skips the no-vehicles check in
     * doPlaceBooking. Declining removes the no-cars child and fetches a fresh quote.
     */
    @Subscribe
    public void handleRetryBooking(EVENT_UI_NO_CARS_AVAILABLE_RESPONSE event_UI_retryBestOfferResponse) {
        Debug.info("answer = " + event_UI_retryBestOfferResponse.getResponse());
        if (event_UI_retryBestOfferResponse.getResponse()) {
            doPlaceBooking(true, false, false, event_UI_retryBestOfferResponse.checkForDuplicate());
        } else {
            removeNoCarsAvailableFragment();
			searchOffers(false);
        }
    }

	/**
	 * Accepting books again with the duplicate check off, keeping the event's forceAsap choice.
	 * Declining leaves the booking and animates away to the existing bookings list.
	 */
	@Subscribe
	public void handleDuplicateBooking(EVENT_UI_DUPLICATE_BOOKING_RESPONSE event_UI_duplicate_bookingResponse)
	{
		Debug.info("answer = " + event_UI_duplicate_bookingResponse.getResponse());

		if(event_UI_duplicate_bookingResponse.getResponse())
		{
            doPlaceBooking(event_UI_duplicate_bookingResponse.isForceAsap(), false, false, false);
		}
		else
		{
            //Stay on the current booking screen
			removeNoCarsAvailableFragment();
			updateUI();
			//Navigate user to existing current or upcoming bookings for change.
			animateAway(new DuplicateAnimationListener());
		}
	}

	@Subscribe
	public void handleDriverNoteAvailable(EVENT_UI_DRIVER_NOTE_AVAILABLE event_UI_driver_noteAvailable)
	{
		Debug.info("driver note = " + event_UI_driver_noteAvailable.getDriverNote());
		// Stored only, with no new quote. It goes out with the next JourneyDetails and prefills
		// the notes screen.
		mDriverNote = event_UI_driver_noteAvailable.getDriverNote();
	}

	/**
	 * A blank code clears the active code but keeps the stored one. A non-empty code requests a
	 * quote with the promotion check on, so the response shows the valid-code dialog.
	 */
	@Subscribe
	public void handlePromotionCodeAvailable(EVENT_UI_PROMOTION_CODE_AVAILABLE eventUIPromoCodeAvailable)
	{
		Debug.info("promotion code = " + eventUIPromoCodeAvailable.getPromotionCode());
		if (!eventUIPromoCodeAvailable.getPromotionCode().trim().isEmpty())
		{
			mPromotionCode = eventUIPromoCodeAvailable.getPromotionCode();
			mPromotionCodeStore = eventUIPromoCodeAvailable.getPromotionCode();
		}
		else
		{
			mPromotionCode = null;
		}

		searchOffers((mPromotionCode != null));
	}

    /**
     * A null list is ignored. Otherwise the ETA fields and mState are replaced, which changes
     * later Now/ASAP and availability decisions.
     */
    @Subscribe
    public void handleVehicleMarkersAvailable(EVENT_VEHICLE_MARKERS_AVAILABLE event) {
        VehicleMarkerList mVehicleMarkerList = event.getVehicleMarkerList();
        if (mVehicleMarkerList != null) {
            mRouteETA = mVehicleMarkerList.getRouteEta();
            mAverageETA = mVehicleMarkerList.getAverageETA();
            mDetailsETA = mVehicleMarkerList.getEtaDetails();
            mState = mVehicleMarkerList.getState();
        }
    }

	/**
	 * Acts only while visible. A positive balance is stored and the user's booking list is
	 * requested, which later sets gotLatestBookings; a zero or negative balance is stored as 0.
	 */
	@Subscribe
	public void handleRetrieveLoyaltyBalance(EVENT_GET_LOYALTY_CARD_TRANSACTIONS event)
	{
		if (isVisible())
		{
			if(event.content.balance > 0)
			{
				mLoyaltyBalance = event.content.balance;
				ServiceAPI.sendGetAppBookingListRequestForUser();
			}
			else
			{
				mLoyaltyBalance = 0;
			}
		}
	}

	/**
	 * Only records that the list arrived; bookingUsingLoyalty reads the bookings from UserProfile.
	 */
	@Subscribe
	public void handleBookingListResponse(EVENT_BOOKING_LIST_FOR_USER_RESPONSE event)
	{
        gotLatestBookings = true;
	}

	/**
	 * Returns true when loyalty should not be offered, and false only when it should. Example:
	 * quote 12 and balance 15 with no upcoming or active loyalty booking give false, so the dialog
	 * appears; a balance of 10 gives true.
	 */
	private boolean bookingUsingLoyalty()
	{
		if (gotLatestBookings &&
			Prefs.getInstance().useLoyalty() &&
			paymentMethod != null &&
            !isNationalBooking())
		{
            //Loyalty is only offered when the balance covers the quote
            if((mQuote <= 0) || (mLoyaltyBalance < mQuote)) {
                return true;
            }
            //Check if the user already has a booking using loyalty
			for(BookingContent booking : UserProfile.getInstance().getBookingList())
			{
				if ((booking.isUpcoming() || booking.isActive()) &&
					booking.hasLoyalty())
				{
					return true;
				}
			}

			return false;
		}
		else
		{
			//Set true so we don't show the use loyalty dialog.
			return true;
		}
	}

	/**
	 * True if any booking in the user's list is upcoming. It is used only for analytics.
	 */
	private boolean bookingUpcomingExist(){
        for(BookingContent booking : UserProfile.getInstance().getBookingList())
        {
            if (booking.isUpcoming())
            {
                return true;
            }
        }
        return false;
    }

    /**
     * True if any booking in the user's list is current. It is used only for analytics.
     */
    private boolean bookingCurrentExists(){

        for(BookingContent booking : UserProfile.getInstance().getBookingList())
        {
            if (booking.isCurrent())
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the no-cars child and refreshes the UI before handing off to the shared timeout
     * handling.
     */
    @Subscribe
    public void handleEventBookingTimeout(EVENT_SEARCH_BEST_OFFER_CONFIRM_TIMEOUT event)
    {
        removeNoCarsAvailableFragment();
		updateUI();
        timeoutBookingProcess();
    }

	/**
	 * Returns this fragment as the subscriber context for the event bus.
	 */
	@Override
	public Object getBusContext()
	{
		return this;
	}

}
