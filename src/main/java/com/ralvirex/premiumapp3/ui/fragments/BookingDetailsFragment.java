/*
 * Shows the details of a single booking: the booking record and a rating flag arrive as arguments
 * and drive every label, button and panel on screen. onViewCreated reads those arguments, fills
 * the views through refreshDetails, adds a map child fragment once, and slides the bottom panel
 * in. Event-bus handlers react to dispatch and vehicle-arrival events and to car location updates
 * by requesting fresh car details; each response is written back into the booking record and shown
 * again through refreshDetails. Tapping the bottom panel toggles it between fully shown and partly
 * off-screen, and each move recomputes the map padding from the current offset.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.BookingDetailsBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_BOOKING_CANCELLATION_FAILURE;
import com.ralvirex.premiumapp3.events.EVENT_BOOKING_CANCELLATION_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_GET_CAR_DETAILS_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_GET_CAR_LOCATION;
import com.ralvirex.premiumapp3.events.EVENT_RELEASE_BOOKING_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_MESSAGE_DIALOG;
import com.ralvirex.premiumapp3.events.EVENT_UI_UPDATE_MAP_PADDING;
import com.ralvirex.premiumapp3.events.EVENT_UI_USER_EVENT_MESSAGE;
import com.ralvirex.premiumapp3.feeddata.AppEvent;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.feeddata.BookingStatus;
import com.ralvirex.premiumapp3.feeddata.ImagePreference;
import com.ralvirex.premiumapp3.feeddata.TranslatedSettings;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.utils.AnimationBuilder;
import com.ralvirex.premiumapp3.utils.AnimationListener;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

public class BookingDetailsFragment extends BaseFragment implements View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener
{
    /**
     * Serves as both the back-stack name and the fragment tag, and TopAnimationListener uses it to
     * pop this screen.
     */
    private static final String FRAGMENT_TAG = BookingDetailsFragment.class.getSimpleName();
    /**
     * Used for the bottom panel slide and for the exit animations in animateAway.
     */
    private static final int BOTTOM_PANEL_ANIMATION_DURATION_MS = 250;

    private BookingDetailsBinding binding;
    /**
     * Stays -1 until onViewCreated copies the id from the booking record; click handlers and
     * service requests use it after that.
     */
    private int mBookingId = -1;
    private String mCallSign = "";
    private Bundle mParameters = new Bundle();
    /**
     * Guards setupMapFragment so that only one map child fragment is added for each fragment
     * instance.
     */
    private boolean mCreatedChildFragment = false;
    private BookingContent mBookingContent;
    private BookingDetailsMapViewChildFragment mBookingDetailsMapViewChildFragment;
    /**
     * Read once, when the fragment is constructed; getMatchingVehicleSpecification needs at least
     * one entry here.
     */
    private List<TranslatedSettings.VehicleSpecifications> mVehicleSpecs = Settings.getInstance().getVehicleSpecifications();
    /**
     * Pixel distance the bottom panel is pushed down: 0 when fully shown, the rounded off-screen
     * dimension when partly hidden.
     */
    private int mOffset = 0;
    private boolean canRate;
    /**
     * Holds the last user event message that arrived while paused, so onResume can replay it; a
     * newer message replaces an older one.
     */
    private EVENT_UI_USER_EVENT_MESSAGE mUserEventMessage;
    /**
     * Set in onPause and cleared in onResume; handleUserEventMessage reads it to decide whether to
     * request car details now or defer.
     */
    private boolean mIsPaused;

    /**
     * Both star glyph strings are static, so they are read once from the application context when
     * the class loads, not once per instance.
     */
    private static String mStarEmpty = ApplicationInstance.getContext().getResources().getString(R.string.iconStarEmpty);
    private static String mStarFull = ApplicationInstance.getContext().getResources().getString(R.string.iconStarFull);

    /**
     * Packs the record under "BOOKING_RECORD" and the flag under "canRate", the same keys
     * onViewCreated reads back; a null record throws IllegalArgumentException before any fragment
     * is created.
     */
    public static void show(PresentationController controller, BookingContent bookingRecord, boolean canRate){
        if (bookingRecord == null) {
            throw new IllegalArgumentException("PROBLEM TRYING to start BookingDetailsFragment Without a valid Booking Record");
        }
        Bundle bookingContentBundle = new Bundle();
        bookingContentBundle.putParcelable("BOOKING_RECORD", bookingRecord);
        bookingContentBundle.putBoolean("canRate", canRate);

        BookingDetailsFragment fragment = new BookingDetailsFragment();
        fragment.setArguments(bookingContentBundle);

        controller.showFragment(fragment);
    }

    /**
     * Each button is bound to this listener in onViewCreated, so this relies on mBookingContent
     * and mBookingId already being set; ids not listed here are ignored.
     */
    @Override
    public void onClick(View v)
    {
        Debug.info();
        Debug.dumpResourceId(v.getId());

        switch (v.getId())
        {
            case R.id.bttCancelBooking:

                RequestCancellationFragment.show(mPresentationController, mBookingId, mBookingContent.getBookingStatus());

                break;

			case R.id.bttCall:

				mPresentationController.callBooking(getActivity(),mBookingContent);
				break;

			case R.id.bttReleaseBooking:
				ServiceAPI.sendBookingReleaseRequest(mBookingId);
				break;

			// With canRate the rating screen opens, and it gets true when the booking is no longer
			// active; without canRate the button opens tracking for the current record.
			case R.id.btn_track_or_rate:

				if(canRate)
				{
					BookingCompletedFragment.show(mPresentationController,
							mBookingId,
							!mBookingContent.isActive()
					);
				}
				else
				{
					mPresentationController.showTrackingScreenBasedOnBookingRecord(mBookingContent);
				}

				break;
        }
    }

    /**
     * setBusRegisterBackgroundEvents is called before super.onCreate, and the arguments bundle is
     * kept as mParameters for later reads and updates.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        Debug.info();
        setBusRegisterBackgroundEvents(true);
        super.onCreate(savedInstanceState);
        mParameters = getArguments();
    }

    /**
     * mRootView is set from the binding before delegating to the base class, whose return value
     * becomes this fragment's view.
     */
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.booking_details, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Resets the paused flag before replaying the deferred message, so the replayed
     * handleUserEventMessage call requests car details at once instead of storing the message
     * again.
     */
    @Override
    public void onResume()
    {
        Debug.info();
        mIsPaused = false;
        if(mUserEventMessage != null){
            handleUserEventMessage(mUserEventMessage);
            mUserEventMessage = null;
        }
        super.onResume();
    }

    @Override
    public void onPause()
    {
        Debug.info();
        mIsPaused = true;
        super.onPause();
    }

    /**
     * The child gets a copy of this fragment's arguments plus a route flag, so it sees the same
     * booking record and canRate values.
     */
    private void setupMapFragment() {
        Debug.info();
        if (!mCreatedChildFragment) {
            mCreatedChildFragment = true;

            Bundle mapFragmentArguments = new Bundle(mParameters);

            // Statuses before the trip ends (booked, confirmed, dispatched, vehicle arrived, on
            // board) ask the map for a route; every other status, such as Completed or Cancelled,
            // sets the flag false.
            switch (mBookingContent.getBookingStatus()){
                case BookedActive:
                case BookedNotActive:
                case Confirmed:
                case Dispatched:
                case PassengerOnBoard:
                case VehicleArrived:
                    mapFragmentArguments.putBoolean("EXTRA_SHOULD_GET_GOOGLE_ROUTE", true);
                break;
                default:
                    mapFragmentArguments.putBoolean("EXTRA_SHOULD_GET_GOOGLE_ROUTE", false);
                    break;
            }

            mBookingDetailsMapViewChildFragment = new BookingDetailsMapViewChildFragment();
            mBookingDetailsMapViewChildFragment.setArguments(mapFragmentArguments);

            getChildFragmentManager().beginTransaction()
                    .add(R.id.location_map, mBookingDetailsMapViewChildFragment)
                    .commit();
        }
    }

    /**
     * Fills the fare line for bookings that are not yet completed. A quote is shown only when the
     * booking's payment method type equals one of the configured quote types and the booking has a
     * destination. For example, with configured types "1" and "3" and a payment type of 3, the
     * loop sets the flag, and a booking without a destination then clears it. Each configured
     * value goes through Integer.parseInt, so it must be a numeric string.
     */
    private void getNonCompletedPrice()
    {
        boolean showPriceQuote = false;
        // The |= keeps the flag true once any configured type matches, whatever comes later in the
        // list.
        for (String paymentType : Settings.getInstance().getTranslatedSettings().getShowBookingQuotes())
        {
            showPriceQuote |= (Integer.parseInt(paymentType) == mBookingContent.getPaymentMethod().getPaymentMethodType());
        }
        showPriceQuote = showPriceQuote && mBookingContent.hasDestination();

        if (showPriceQuote)
        {
            // With a promo discount, the full price is shown next to the discounted one;
            // onViewCreated gives that label a strike-through.
            if (mBookingContent.getPromoDiscount() > 0)
            {
                binding.txtFareTotalTopOriginal.setVisibility(View.VISIBLE);
                binding.txtFareTotalTopOriginal.setText(mBookingContent.getFormattedTotalPrice());
            }
            else
            {
                binding.txtFareTotalTopOriginal.setVisibility(View.GONE);
                binding.txtFareTotalTopOriginal.setText("");
            }
            binding.txtFareTotalTop.setText(String.format("%s %s",
                    mBookingContent.getFormattedPrice(),
                    mBookingContent.getFormattedPricingMethod()
            ));
        }
        else
        {
            binding.txtFareTotalTop.setText(R.string.booking_details_fare_tobecalculated);
        }
    }

    /**
     * Shows the placeholder icon first and swaps in the driver picture only when the image load
     * succeeds; on failure the placeholder stays. The load uses mBookingId and mCallSign, so
     * refreshDetails sets the call sign before any status branch calls this.
     */
    private void loadDriverImage()
    {
        if (binding.txtDriverIconUnknown != null && binding.imgDriverPicture != null)
        {
            binding.txtDriverIconUnknown.setVisibility(View.VISIBLE);
            binding.imgDriverPicture.setVisibility(View.INVISIBLE);
        }
        Utility.loadDriverImageData(getContext(), mBookingId, mCallSign, new Utility.ImageLoadInterface()
        {
            @Override
            public void onSuccess(Bitmap bitmap)
            {
                if (binding.txtDriverIconUnknown != null && binding.imgDriverPicture != null)
                {
                    Debug.info();
                    binding.txtDriverIconUnknown.setVisibility(View.INVISIBLE);
                    binding.imgDriverPicture.setImageBitmap(bitmap);
                    binding.imgDriverPicture.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure()
            {
                if (binding.txtDriverIconUnknown != null && binding.imgDriverPicture != null)
                {
                    binding.txtDriverIconUnknown.setVisibility(View.VISIBLE);
                    binding.imgDriverPicture.setVisibility(View.INVISIBLE);
                    Debug.info();
                }
            }
        });
    }

    /**
     * The order matters: the arguments must be read before refreshDetails and setupMapFragment use
     * mBookingContent, and refreshDetails sets the instructions row visibility that animateIn's
     * map padding reads.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Get booking details from bundle
        canRate = mParameters.getBoolean("canRate");
        // The record is the one packed by show, or the copy handleGetCarDetails writes back into
        // the same bundle.
        mBookingContent = mParameters.getParcelable("BOOKING_RECORD");
        mBookingId = mBookingContent.getBookingId();

        binding.btnTrackOrRate.setOnClickListener(this);
		binding.bttCancelBooking.setOnClickListener(this);
		binding.bttCall.setOnClickListener(this);
		binding.bttReleaseBooking.setOnClickListener(this);

		// Registered here and removed in onDestroyView, so onGlobalLayout runs on every layout
		// pass while the view exists.
		binding.mainContainer.getViewTreeObserver().addOnGlobalLayoutListener(this);

		// The original fare is drawn struck through, so the discounted fare next to it reads as
		// the price to pay.
		binding.txtFareTotalTopOriginal.setPaintFlags(binding.txtFareTotalTopOriginal.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

		refreshDetails();
		setupMapFragment();
        animateIn();
    }

    /**
     * Removes the layout listener added in onViewCreated, so it is not called after the view is
     * torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.mainContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    /**
     * Writes every field of the current booking record into the views; it runs from onViewCreated
     * and again after each car-details response. The status switch sets the fare, cancel button,
     * status texts, track/rate button and driver image. After the switch come the bottom panel
     * fields, the vehicle spec, the pickup instructions and the gratuity. Visibility set on one
     * call stays in place on later calls unless a branch sets it again.
     */
    private void refreshDetails()
    {
		if (mBookingContent.getVehicleDetails() != null)
		{
			mCallSign = mBookingContent.getVehicleDetails().getVehicleCallSign();
		}
		// With canRate the button is relabelled for rating and made visible, whatever the status
		// branch below does to it.
		if (canRate)
		{
			binding.btnTrackOrRate.setText(R.string.tracking_screen_rate_journey);
			binding.btnTrackOrRate.setVisibility(View.VISIBLE);
		}

		// A vendor rating of 0 or less hides the star row; setRating still runs and leaves every
		// star empty.
		if (mBookingContent.getVendorRating() > 0)
		{
			binding.rating.setVisibility(View.VISIBLE);
		} else
		{
			binding.rating.setVisibility(View.GONE);
		}
		setRating(mBookingContent.getVendorRating());

		if (binding.mainContainer != null)
		{
			binding.txtPaymentType.setText(mBookingContent.getPaymentType());
			binding.txtOperator.setText(mBookingContent.getVendorName());
			// Empty driver, vehicle and operator fields are hidden, and shown again once they
			// have text.
			binding.txtOperator.setVisibility(binding.txtOperator.length() == 0 ? View.GONE : View.VISIBLE);
			// Vehicle fields are filled only when the record has vehicle details, so before
			// dispatch they stay at the layout's text and the checks below hide them if empty.
			if(mBookingContent.hasVehicleDetails())
			{
				binding.txtDriverName.setText(mBookingContent.getVehicleDetails().getDriverName());
				binding.txtVehicleModel.setText(mBookingContent.getVehicleDetails().getVehicleModel());
				binding.txtVehicleMake.setText(mBookingContent.getVehicleDetails().getVehicleMake());
			}
			binding.txtDriverName.setVisibility(binding.txtDriverName.length() == 0 ? View.GONE : View.VISIBLE);
			binding.txtVehicleModel.setVisibility(binding.txtVehicleModel.length() == 0 ? View.GONE : View.VISIBLE);
			binding.txtVehicleMake.setVisibility(binding.txtVehicleMake.length() == 0 ? View.GONE : View.VISIBLE);

			// Booked and confirmed bookings show the cancel button and a "dispatched shortly"
			// message. Dispatched adds the track button and driver image, and the vehicle-arrived
			// and on-board cases hide cancel and show tracking only when tracking on board is
			// enabled in settings.
			BookingStatus bookingStatus = mBookingContent.getBookingStatus();
			switch (bookingStatus)
			{
				case Confirmed:
				case BookedActive:
				case BookedNotActive:
						binding.txtFareTotalTextTop.setVisibility(View.VISIBLE);
						binding.FareTotalLayout.setVisibility(View.VISIBLE);
						binding.bttCancelBooking.setVisibility(View.VISIBLE);

						binding.txtChangeDestinationWarning.setVisibility(mBookingContent.isNational() ? View.VISIBLE : View.GONE);

						binding.txtStatusMessageText.setText(R.string.booking_details_status_message_dispatched_shortly);
						binding.txtBookingStatusTop.setText(R.string.booking_details_status_active);

						binding.vehicleCapabilitiesContainer.setVisibility(View.VISIBLE);

					getNonCompletedPrice();
					break;

				case Dispatched:

					binding.txtFareTotalTextTop.setVisibility(View.VISIBLE);
					binding.FareTotalLayout.setVisibility(View.VISIBLE);
					binding.bttCancelBooking.setVisibility(View.VISIBLE);

					binding.txtChangeDestinationWarning.setVisibility(mBookingContent.isNational() ? View.VISIBLE : View.GONE);

					// The message label is hidden for dispatched bookings even though its text is
					// set just below.
					binding.txtStatusMessageText.setVisibility(View.GONE);

						binding.txtStatusMessageText.setText(R.string.booking_details_status_message_dispatched);
						binding.txtBookingStatusTop.setText(R.string.booking_details_status_dispatched);
					binding.btnTrackOrRate.setVisibility(View.VISIBLE);
					binding.driverImageContainer.setVisibility(View.VISIBLE);

					getNonCompletedPrice();
					loadDriverImage();
					break;

				case VehicleArrived:

					binding.txtFareTotalTextTop.setVisibility(View.VISIBLE);
					binding.FareTotalLayout.setVisibility(View.VISIBLE);
					binding.bttCancelBooking.setVisibility(View.GONE);

					binding.txtChangeDestinationWarning.setVisibility(mBookingContent.isNational() ? View.VISIBLE : View.GONE);

					binding.txtStatusMessageText.setText(R.string.booking_details_status_message_outside);
					binding.txtBookingStatusTop.setText(R.string.booking_details_status_active);

					binding.driverImageContainer.setVisibility(View.VISIBLE);

					binding.btnTrackOrRate.setVisibility(Settings.getInstance().getTranslatedSettings().isTrackPOBEnabled() ? View.VISIBLE : View.GONE);

					getNonCompletedPrice();
					loadDriverImage();
					break;

				case PassengerOnBoard:

					binding.txtFareTotalTextTop.setVisibility(View.VISIBLE);
					binding.FareTotalLayout.setVisibility(View.VISIBLE);
					binding.bttCancelBooking.setVisibility(View.GONE);

					binding.txtChangeDestinationWarning.setVisibility(mBookingContent.isNational() ? View.VISIBLE : View.GONE);

					binding.txtBookingStatusTop.setText(R.string.booking_details_status_pob);

					binding.txtStatusMessageText.setVisibility(View.GONE);
					binding.driverImageContainer.setVisibility(View.VISIBLE);

					binding.btnTrackOrRate.setVisibility(Settings.getInstance().getTranslatedSettings().isTrackPOBEnabled() ? View.VISIBLE : View.GONE);

					getNonCompletedPrice();
					loadDriverImage();
					break;

				// Cancelled, stopped, no-fare and the catch-all Any status all share the cancelled
				// texts; the fare row is made INVISIBLE rather than GONE, so it keeps its space in
				// the layout.
				case NoFare:
				case Cancelled:
				case Any:
				case Stopped:

					binding.txtFareTotalTextTop.setVisibility(View.INVISIBLE);
					binding.FareTotalLayout.setVisibility(View.INVISIBLE);
					binding.txtBookingStatusTop.setText(R.string.booking_details_cancelled);
					binding.txtStatusMessageText.setText(R.string.booking_details_status_message_cancelled);
					binding.vehicleCapabilitiesContainer.setVisibility(View.VISIBLE);
					break;

				// Completed bookings show the final price without the pricing-method suffix that
				// getNonCompletedPrice adds, and use the same promo strike-through rule.
				case Completed:

					binding.txtFareTotalTextTop.setVisibility(View.VISIBLE);
					binding.FareTotalLayout.setVisibility(View.VISIBLE);

					binding.txtBookingStatusTop.setText(R.string.booking_details_status_completed);
					binding.txtStatusMessageText.setText(R.string.booking_details_status_message_completed);
					binding.txtStatusMessageText.setVisibility(View.GONE);
					binding.driverImageContainer.setVisibility(View.VISIBLE);

					if (mBookingContent.getPromoDiscount() > 0)
					{
						binding.txtFareTotalTopOriginal.setVisibility(View.VISIBLE);
						binding.txtFareTotalTopOriginal.setText(mBookingContent.getFormattedTotalPrice());
					}
					else
					{
						binding.txtFareTotalTopOriginal.setVisibility(View.GONE);
						binding.txtFareTotalTopOriginal.setText("");
					}

					binding.txtFareTotalTop.setText(mBookingContent.getFormattedPrice());
					loadDriverImage();
					break;
			}

			// Bottom panel details
			binding.txtStatus.setText(BookingStatus.getStatusAsString(bookingStatus));

			binding.txtCurrency.setText(mBookingContent.getCurrency());

			binding.txtBookingReferenceTop.setText(mBookingContent.getBookingReferenceShort());

			binding.jobConnector.jobAText.setText(mBookingContent.getFromAddress().getAddressFirstLine());
			if (mBookingContent.hasDestination())
			{
				binding.jobConnector.jobBText.setText(mBookingContent.getToAddress().getAddressFirstLine());
			}

			// getMatchingVehicleSpecification falls back to the first configured spec, so the
			// hiding branch runs only if it returns null.
			TranslatedSettings.VehicleSpecifications vehicleSpec = getMatchingVehicleSpecification(mBookingContent);
			if (vehicleSpec != null)
			{
				loadVehicleIconIntoImageView(vehicleSpec.getPosition(), binding.carImage);
				binding.txtPassgenerCount.setText(String.format(Locale.getDefault(), "%d", vehicleSpec.getPassengerCount()));
			} else
			{
				binding.vehicleCapabilitiesContainer.setVisibility(View.GONE);
			}
			binding.mainContainer.setOnTouchListener(this);
			binding.txtTimeOfJourney.setText(Utility.getFriendlyDate(mBookingContent.getLocalPickupDate()));
			// Pickup instructions are shown only for booked or confirmed bookings with a non-empty
			// pickup message; animateIn checks the same condition to animate this row in.
			if (!Utility.StringIsNullOrEmpty(mBookingContent.getPickupMessage()) && (mBookingContent.getBookingStatus() == BookingStatus.Confirmed
					|| mBookingContent.getBookingStatus() == BookingStatus.BookedActive
					|| mBookingContent.getBookingStatus() == BookingStatus.BookedNotActive))
			{
				binding.txtInstructions.setText(mBookingContent.getPickupMessage());
				binding.rlInstructions.setVisibility(View.VISIBLE);
				// Flight pickups get the plane icon turned 90 degrees and a visible release
				// button; other pickups get the location icon unrotated and no release button.
				binding.icoPlane.setText(mBookingContent.isFlight() ? R.string.icon_ic_plane : R.string.icon_location_on);
				binding.icoPlane.setRotation(mBookingContent.isFlight() ? 90 : 0);
				binding.bttReleaseBooking.setVisibility(mBookingContent.isFlight() ? View.VISIBLE : View.GONE);
				binding.bttReleaseBooking.setText(Settings.getInstance()
						.getTranslatedSettings()
						.getReleaseBookingTitle()
				);
			} else
			{
				binding.rlInstructions.setVisibility(View.GONE);
			}
			// Gratuity shows only for inactive bookings with a gratuity value above zero.
			if (shouldShowGratuityForBooking(mBookingContent))
			{
				binding.txtGratuityTitle.setVisibility(View.VISIBLE);
				binding.txtGratuity.setText(mBookingContent.getGratuityString());
				binding.txtGratuity.setVisibility(View.VISIBLE);
			}
		}
    }

    /**
     * Resets all five stars to empty, then fills from the top star down through switch
     * fall-through. For a rating of 3 the switch enters at case 3 and falls through to stars 2 and
     * 1, giving three full stars. Any value outside 1 to 5 matches no case and leaves all stars
     * empty.
     */
    private void setRating(int rating)
    {
        binding.ratingText5.setText(mStarEmpty);
        binding.ratingText4.setText(mStarEmpty);
        binding.ratingText3.setText(mStarEmpty);
        binding.ratingText2.setText(mStarEmpty);
        binding.ratingText1.setText(mStarEmpty);

        switch (rating)
        {
            case 5:
                binding.ratingText5.setText(mStarFull);
            case 4:
                binding.ratingText4.setText(mStarFull);
            case 3:
                binding.ratingText3.setText(mStarFull);
            case 2:
                binding.ratingText2.setText(mStarFull);
            case 1:
                binding.ratingText1.setText(mStarFull);

        }
    }

    /**
     * Events for other bookings are skipped. Each dispatch or vehicle-arrived event for this
     * booking sends one car-details request, so two matching events in one message send two
     * requests. While paused, the whole message is stored instead and replayed from onResume.
     */
    @Subscribe
    public void handleUserEventMessage(EVENT_UI_USER_EVENT_MESSAGE event)
    {
        List<AppEvent> events = event.getEvents();
        //Refresh the car details when this booking is dispatched or its vehicle arrives; while paused, keep the message for onResume
        for (AppEvent appEvent : events)
        {
            if (appEvent.getBookingId() == mBookingId)
            {
                switch (appEvent.getEventType()){
                    case BookingDispatched:
				    case VehicleArrived:

                        if(mIsPaused){
                            mUserEventMessage = event;
                        } else {
                            ServiceAPI.sendGetCarDetails(mBookingId);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Stores the new vehicle details in the record and also writes the record back into
     * mParameters, so the arguments bundle holds the current record, then redraws through
     * refreshDetails.
     */
    @Subscribe
    public void handleGetCarDetails(EVENT_GET_CAR_DETAILS_RESPONSE carDetails)
    {
        if (carDetails != null)
        {
            mBookingContent.setVehicleDetails(carDetails.getVehicleDetails());
            mCallSign = carDetails.getVehicleDetails().getVehicleCallSign();
            mParameters.putParcelable("BOOKING_RECORD", mBookingContent);
            refreshDetails();
        }
    }

    /**
     * mCallSign starts empty, so the first location report with a non-empty call sign triggers a
     * car-details request. Later reports trigger one only when the reported call sign differs from
     * the one shown.
     */
    @Subscribe
    public void handleGetCarLocation(EVENT_GET_CAR_LOCATION carLocation)
    {
        if(carLocation != null){
            if (!mCallSign.equals(carLocation.getCarLocation().getVehicleCallSign())){
                ServiceAPI.sendGetCarDetails(mBookingId);
            }
        }
    }

    /**
     * The panel starts at twice the off-screen offset and animates to the offset, sliding up until
     * it rests partly hidden. For an offset dimension of 120.4 px it starts at 240.8, ends at
     * 120.4, and mOffset becomes 120.
     */
    private void animateIn()
    {
        float slideUpFarEnough = getResources().getDimension(shouldShowGratuityForBooking(mBookingContent) ?
                R.dimen.booking_details_bottom_panel_offscreen_offset_with_gratuity :
                R.dimen.booking_details_bottom_panel_offscreen_offset);

        binding.mainContainer.setTranslationY(2.0f * slideUpFarEnough);
        binding.mainContainer.animate().translationY(slideUpFarEnough).setDuration(BOTTOM_PANEL_ANIMATION_DURATION_MS).start();

        mOffset = Math.round(slideUpFarEnough);

        // Padding is computed from the resting offset at once, without waiting for the slide to
        // finish.
        setMapPadding(mOffset);

        new AnimationBuilder().animateIn(ANIMATION_DURATION_MS, binding.topframe, null).perform();
        new AnimationBuilder().fadeIn(750, binding.bookingDetailsScreen,null).perform();

        // Animates the instructions row in only when refreshDetails has shown it, using the same
        // status and pickup-message test.
        if (!Utility.StringIsNullOrEmpty(mBookingContent.getPickupMessage()) && (
                mBookingContent.getBookingStatus() == BookingStatus.Confirmed
                        || mBookingContent.getBookingStatus() == BookingStatus.BookedActive
                        || mBookingContent.getBookingStatus() == BookingStatus.BookedNotActive)
                )
        {
            new AnimationBuilder().animateIn(ANIMATION_DURATION_MS, binding.rlInstructions, null).perform();
        }

    }

    /**
     * A press on the bottom panel toggles it. Move events are also consumed without action, and
     * every other action returns false so it is not handled here.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {

            case (MotionEvent.ACTION_DOWN):

                toggleBottomPanel();
                break;

            case (MotionEvent.ACTION_MOVE):

                break;

            default:
                return false;
        }
        return true;
    }

    /**
     * Runs on every layout pass of the bottom panel. If the journey time row and the address
     * connector overlap on screen, the time row is moved to the left edge, its icon and text are
     * added again in order, and the address connector is placed below it. The map padding is then
     * recalculated for the current offset.
     */
    @Override
    public void onGlobalLayout()
    {
        //Check journey time and address connector relative layout's to see if we need to move time to top of screen
        if (binding.jobConnector.journeyRelLayout != null && binding.journeyTimeLayout != null)
        {
            // Get the global visible rectangles views as we need to check if they overlap
            Rect r1 = new Rect();
            Rect r2 = new Rect();
            binding.jobConnector.journeyRelLayout.getGlobalVisibleRect(r1);
            binding.journeyTimeLayout.getGlobalVisibleRect(r2);

            if (Rect.intersects(r1, r2))
            {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.journeyTimeLayout.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                binding.journeyTimeLayout.setLayoutParams(layoutParams);
                // Removing and re-adding the icon and text puts the icon first, with no left
                // margin and an 8 dp right margin converted to pixels for this screen's density.
                binding.journeyTimeLayout.removeAllViews();
                binding.journeyTimeLayout.addView(binding.txtTimeOfJourneyIcon);
                binding.journeyTimeLayout.addView(binding.txtTimeOfJourney);

                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) binding.txtTimeOfJourneyIcon.getLayoutParams();
                layoutParams2.leftMargin = 0;
                layoutParams2.rightMargin = (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));

                RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) binding.jobConnector.journeyRelLayout.getLayoutParams();
                layoutParams3.addRule(RelativeLayout.BELOW, R.id.journey_time_layout);
                binding.jobConnector.journeyRelLayout.setLayoutParams(layoutParams3);

            }

        }
        // Runs whether or not the rows overlapped, so the padding follows the latest measured
        // heights.
        setMapPadding(mOffset);
    }

    /**
     * Computes the map padding from the heights of the views. Left and right are each half the
     * centre marker's height; for a 40 px marker both are 20. Top is the top frame's height plus a
     * margin, plus the instructions row's height when it is visible. Bottom is the panel's top
     * minus the offset, plus a bottom padding dimension, minus the panel's top margin. Nothing is
     * computed until the top frame, the instructions row and the main container are all present.
     */
    private void setMapPadding(int offset)
    {
        if(binding.topframe != null && binding.rlInstructions != null && binding.mainContainer != null){
            int paddingLeft = (int) (getResources().getDimensionPixelSize(R.dimen.tracking_screen_map_centre_marker_height) * 0.5f);
            int paddingRight = paddingLeft;
            int paddingTop = binding.rlInstructions.getVisibility() == View.VISIBLE ?
                    binding.topframe.getHeight() + binding.rlInstructions.getHeight() + getResources().getDimensionPixelSize(R.dimen.booking_details_driver_top_container_bottom_margin) :
                    binding.topframe.getHeight() + getResources().getDimensionPixelSize(R.dimen.booking_details_driver_top_container_bottom_margin);

            int paddingBottom = Math.round(binding.mainContainer.getTop()) - offset + getResources().getDimensionPixelSize(R.dimen.booking_details_map_padding_bottom) -
                    getResources().getDimensionPixelSize(R.dimen.booking_details_driver_main_container_top_margin);

            EVENT_UI_UPDATE_MAP_PADDING updateMapPadding =  new EVENT_UI_UPDATE_MAP_PADDING(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    /**
     * A positive translation means the panel is partly off-screen, so a tap brings it fully in and
     * resets the offset to 0. Otherwise it slides back down by the offset dimension; it uses the
     * larger one when gratuity is shown. A tap during the opening slide also counts as partly
     * off-screen and brings the panel fully in.
     */
    private void toggleBottomPanel()
    {
        if (binding.mainContainer.getTranslationY() > 0)
        {
            // Animate in
            binding.mainContainer.animate().translationY(0).setDuration(BOTTOM_PANEL_ANIMATION_DURATION_MS).start();
            mOffset = 0;
            setMapPadding(0);
        }
        else
        {
            // Animate out
            float slideUpFarEnough = getResources().getDimension(shouldShowGratuityForBooking(mBookingContent) ?
                    R.dimen.booking_details_bottom_panel_offscreen_offset_with_gratuity :
                    R.dimen.booking_details_bottom_panel_offscreen_offset);

            binding.mainContainer.animate().translationY(slideUpFarEnough).setDuration(BOTTOM_PANEL_ANIMATION_DURATION_MS).start();

            mOffset = Math.round(slideUpFarEnough);
            setMapPadding(mOffset);
        }
    }

    /**
     * The spec's position indexes the configured vehicle icon list, so it must lie within that
     * list. The icon is loaded square at the dimension size, and on failure the image view keeps
     * whatever it showed before.
     */
    private void loadVehicleIconIntoImageView(int vehicleIndex, final ImageView theTarget) {

        final ImagePreference vs = Settings.getInstance().getVehicleIcons().get(vehicleIndex);
        final int VEHICLE_ICON_SIZE = getResources().getDimensionPixelSize(R.dimen.booking_details_vehicle_icon_size);

        Utility.LoadImageFromWeb(ApplicationInstance.getContext(), vs, Math.round(VEHICLE_ICON_SIZE), Math.round(VEHICLE_ICON_SIZE), Color.BLACK , Utility.Gravity.CENTRE, new Utility.ImageLoadInterface() {
            @Override
            public void onSuccess(final Bitmap bitmap) {
                theTarget.setImageBitmap(bitmap);

            }

            @Override
            public void onFailure() {

            }
        });
    }
    /**
     * Picks the configured spec whose name equals the booking's spec name; if several match, the
     * last one in the list wins. A null name or no match returns the first configured spec, so the
     * list must not be empty.
     */
    public TranslatedSettings.VehicleSpecifications getMatchingVehicleSpecification(BookingContent bookingContent){
        String specification = bookingContent.getVehicleSpecification();

        TranslatedSettings.VehicleSpecifications result = null;

        if (specification != null)
        {
            for (TranslatedSettings.VehicleSpecifications spec : mVehicleSpecs)
            {
                if(spec.getName().contentEquals(specification))
                {
                    result = spec;
                }
            }
        }

        if (result == null)
        {
            result = mVehicleSpecs.get(0);
        }

        return result;
    }


	/**
	 * Null-safe: a null booking, an active booking, a null gratuity, or a gratuity value of zero
	 * or less all return false.
	 */
	private boolean shouldShowGratuityForBooking(BookingContent bookingContent)
	{
		return bookingContent != null && !bookingContent.isActive() && bookingContent.getGratuity() != null && bookingContent.getGratuity().getValue() > 0;
	}

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Debug.info();
        super.onActivityCreated(savedInstanceState);
        new EVENT_SET_ACTION_BAR_TITLE(getString(R.string.booking_details_screen_title));
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    /**
     * Replaces the content of the main fragment container and adds the change to the back stack
     * under the tag, so one pop returns to the previous screen.
     */
    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager) {

        return fragmentManager.beginTransaction()
                .addToBackStack(FRAGMENT_TAG)
                .replace(R.id.fragment_container, this, FRAGMENT_TAG);
    }

    /**
     * Pops only the top back-stack entry, whichever fragment it belongs to.
     */
    @Override
    public void removeFragment(FragmentManager fragmentManager) {
        Debug.info();
        fragmentManager.popBackStack();
    }

    /**
     * Only when visible, this marks the pop as manual and starts the exit animation;
     * TopAnimationListener pops the back stack once the top frame animation ends.
     */
    @Override
    public void onBackKeyPressed() {

        if(isVisible()) {
            mPresentationController.setManualPopBackStack();
            animateAway();
        }
    }

    @Override
    public Object getBusContext() {
        return this;
    }

    /**
     * Slides the top frame and bottom panel away and fades the screen out together, both over the
     * bottom panel duration.
     */
    public void animateAway()
    {
        new AnimationBuilder().animateAway(BOTTOM_PANEL_ANIMATION_DURATION_MS, binding.topframe, binding.mainContainer)
                .setTopAnimationListener(new TopAnimationListener())
                .perform();

		new AnimationBuilder().fadeOut(BOTTOM_PANEL_ANIMATION_DURATION_MS, binding.bookingDetailsScreen,null).perform();
	}

    /**
     * A static nested class, so it holds no reference to the fragment and reaches the controller
     * singleton instead. It pops by tag only when the manual pop flag is set, as onBackKeyPressed
     * does.
     */
    static class TopAnimationListener extends AnimationListener {

        @Override
        public void onAnimationEnd(Animation animation) {
            if(PresentationController.getInstance().isManualPopBackStack()){
                PresentationController.getInstance().remotePopBackstack(FRAGMENT_TAG);
            }
        }
    }

    /**
     * A successful cancellation leaves the screen through the same path as the back key, so the
     * exit is animated and then the back stack is popped.
     */
    @Subscribe
    public void handleBookingCancellation(EVENT_BOOKING_CANCELLATION_RESPONSE response) {
        Debug.info();
        onBackKeyPressed();
    }

    /**
     * The failing booking id comes from the event itself, not from mBookingId.
     */
    @Subscribe
    public void handleBookingCancellationFailure(EVENT_BOOKING_CANCELLATION_FAILURE failure) {
        Debug.info();
        mPresentationController.showBookingCancellationFailure(getActivity(), failure.getBookingId());
    }

	/**
	 * Builds an information dialog event that tells the user the car has been notified.
	 */
	@Subscribe
	public void handleBookingRelease(EVENT_RELEASE_BOOKING_RESPONSE response)
	{
        new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.booking_details_screen_title,
                R.string.booking_details_car_notified,
                R.string.booking_screen_dialogue_ok,
                CustomMessageDialogFragment.DIALOG_PURPOSE.INFORMATION
        );
	}
}
