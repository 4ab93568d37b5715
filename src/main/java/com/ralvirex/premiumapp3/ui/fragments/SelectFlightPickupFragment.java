/*
 * Lets the user choose an arrival date and then a flight at the airport held in the given address.
 * show() packs the address and pickup time into the arguments, and onViewCreated reads them back,
 * wires up the views and asks for the airlines serving that location on the chosen day. The
 * airline reply fills the dropdown and builds a pattern of airline codes. When the typed flight
 * number starts with one of those codes, flights for that airline are requested, and the reply
 * fills the dropdown again. Picking a flight shows its details and a continue button. Every exit
 * first slides the view out, and one of the nested listeners finishes the navigation when the
 * animation ends.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.DatePicker;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.SelectFlightPickupScreenBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_ADDRESS_AVAILABLE;
import com.ralvirex.premiumapp3.events.EVENT_FLIGHT_AIRLINES_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_FLIGHT_DETAILS_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.feeddata.AppAddress;
import com.ralvirex.premiumapp3.feeddata.BoundData;
import com.ralvirex.premiumapp3.feeddata.FlightAirline;
import com.ralvirex.premiumapp3.feeddata.FlightDetails;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.ui.adapters.AirportsAdapter;
import com.ralvirex.premiumapp3.utils.AnimationBuilder;
import com.ralvirex.premiumapp3.utils.AnimationListener;
import com.ralvirex.premiumapp3.utils.Utility;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;

public class SelectFlightPickupFragment extends BaseFragment implements DatePicker.OnDateChangedListener, AdapterView.OnItemClickListener, View.OnClickListener
{
    private static final int ANIMATION_DURATION_MS = 300;
    private static final String FRAGMENT_TAG = "SelectFlightPickupFragment";
    private static final String ADDRESS = "ADDRESS";
    private static String SELECTED_DATE = "SELECTED_DATE";

    /**
     * Data-binding object for the layout; every view access below goes through it, so it is only
     * usable once onCreateView has run.
     */
    private SelectFlightPickupScreenBinding binding;

    /**
     * Null until a non-empty airline list arrives; while it is null, bindData ignores typed text.
     */
    private Pattern mAirportsPattern;
    /**
     * Airline code that flights were last requested for, so typing more digits after the same code
     * does not repeat the request.
     */
    private String mAirlineCode = "";
    /**
     * Set as soon as a collapse or expand animation starts, not when it ends.
     */
    private boolean isCollapsed = false;
    /**
     * Full height of the date container, measured once after the first layout; expandDatePicker
     * animates back to it.
     */
    private int mFrameHeight = -1;

    private AppAddress address;

    private AirportsAdapter airportsAdapter = null;
    private Calendar mPickupTime;
    private FlightDetails mSelectedFlight = null;

    /**
     * A null pickup time is stored as -1, and onViewCreated loads that value into mPickupTime as
     * it stands.
     */
    public static void show(PresentationController presentationController, AppAddress address,
                            Calendar restoredPickupTime)
    {
        SelectFlightPickupFragment flightNumberFragment = new SelectFlightPickupFragment();

        Bundle arguments = new Bundle();
        arguments.putSerializable(ADDRESS, address);
        arguments.putLong(SELECTED_DATE, restoredPickupTime == null? -1 : restoredPickupTime.getTimeInMillis());
        flightNumberFragment.setArguments(arguments);

        presentationController.showFragment(flightNumberFragment);
    }

    @Override
    public String getFragmentTag()
    {
        return FRAGMENT_TAG;
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager)
    {
        // Replaces whatever is in the container and records the change on the back stack under
        // this tag, so the popBackStack in removeFragment undoes it.
        return fragmentManager.beginTransaction()
                              .addToBackStack(getFragmentTag())
                              .replace(R.id.fragment_container, this, getFragmentTag());
    }

    @Override
    public void removeFragment(FragmentManager fragmentManager)
    {
        fragmentManager.popBackStack();
    }

    private void animateIn()
    {
        Debug.info();
        new AnimationBuilder().animateFromRight(ANIMATION_DURATION_MS, mRootView)
                              .withAlpha()
                              .perform();
    }

    private void animateAway(AnimationListener animationListener)
    {
        Debug.info();
        Utility.hideKeyboard(mRootView);
        // Sets the flag that the nested animation listeners check before popping this fragment.
        mPresentationController.setManualPopBackStack();
        new AnimationBuilder().animateToRight(ANIMATION_DURATION_MS, mRootView)
                              .withAlpha()
                              .setTopAnimationListener(animationListener)
                              .perform();
    }

    @Override
    public Object getBusContext()
    {
        // The fragment itself is returned, and it holds the @Subscribe handlers for the flight and
        // airline responses.
        return this;
    }

    @Override
    public void onBackKeyPressed()
    {
        // Ignored while the fragment is not visible, so a back press during other transitions does
        // not start a second exit animation.
        if(isVisible())
        {
            mPresentationController.setManualPopBackStack();
            animateAway(new BackAnimationListener());
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.select_flight_pickup_screen, container, false);
        // mRootView is the view that animateIn and animateAway move, so it is set before handing
        // off to super.
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        //This is to make sure it gets the real height.
        binding.frmDateContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                // The listener removes itself on its first call, so the heights set later by the
                // collapse animation never overwrite the measured full height.
                binding.frmDateContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mFrameHeight = binding.frmDateContainer.getMeasuredHeight();
            }
        });

        //get appAddress
        Bundle arguments = getArguments();
        address = (AppAddress) arguments.getSerializable(ADDRESS);
        mPickupTime = Calendar.getInstance();
        // Restores the time passed to show(); onClick hands it on unchanged when the user switches
        // to choosing a time.
        mPickupTime.setTimeInMillis(arguments.getLong(SELECTED_DATE));

        binding.icoDropdown.setOnClickListener(this);
        binding.txtPickupDate.setOnClickListener(this);
        binding.frmFlightDetails.setOnClickListener(this);
        binding.bttContinue.setOnClickListener(this);
        binding.bttTimeOption.setOnClickListener(this);

        binding.txtFlightNumber.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
                bindData(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable)
            {

            }
        });

        binding.txtFlightNumber.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View view, boolean hasFocus)
            {
                // Only the first focus while the date picker is open collapses it;
                // expandDatePicker moves focus away, so the next focus collapses it again.
                if((hasFocus) && (!isCollapsed))
                {
                    collapseDatePicker();
                    airportsAdapter.getFilter().filter(binding.txtFlightNumber.getText().toString());
                    // The 300 ms delay matches the collapse animation, so the dropdown opens once
                    // the picker has finished shrinking.
                    binding.txtFlightNumber.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            binding.txtFlightNumber.showDropDown();
                        }
                    }, 300);
                }
            }
        });

        // The adapter has to exist before updateFlightDate runs a few lines below, because that
        // method clears and filters it.
        airportsAdapter = new AirportsAdapter(getContext());
        binding.txtFlightNumber.setAdapter(airportsAdapter);
        binding.txtFlightNumber.setOnItemClickListener(this);

        // Upper-casing the input keeps it comparable with the airline codes in mAirportsPattern.
        binding.txtFlightNumber.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        new EVENT_SET_ACTION_BAR_TITLE(address.getAddressName());

        Calendar today = Calendar.getInstance();
        // The picker starts on today; this fragment is its date-change listener.
        binding.calArrivalDate.init(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), this);
        // Shows the date and clears the input; at this point mAirportsPattern is still null, so
        // the cleared text triggers no request.
        updateFlightDate();
        requestAirlines();
        binding.autocomplete.vUnderline.setVisibility(View.GONE);
        animateIn();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l)
    {
        BoundData selected = airportsAdapter.getItem(position);

        // An airline row is fed back through bindData as if its text had been typed, which can
        // start the flight request. Any other row is treated as a flight.
        if(selected instanceof FlightAirline)
            bindData(selected.toString());
        else
            showFlightDetails(selected);
    }

    @Override
    public void onDateChanged(DatePicker datePicker, int year, int month, int day)
    {
        // Only resets the date text and the input here; the airline list for the new date is
        // requested when the picker collapses.
        updateFlightDate();
    }

    private void showFlightDetails(BoundData selected)
    {
        selected.writeData(binding.frmFlightDetails);
        // The cast relies on every item other than a FlightAirline being a FlightDetails.
        mSelectedFlight = (FlightDetails) selected;
        // The flight takes the address's enhanced data, which a continue press later turns into a
        // new AppAddress.
        mSelectedFlight.setEnhancedAddress(address.getEnhancedAddress());

        binding.frmFlightDetails.setVisibility(View.VISIBLE);
        binding.icoPlane.setVisibility(View.GONE);
        binding.txtFlightNumber.setVisibility(View.GONE);
        Utility.hideKeyboard(binding.txtFlightNumber);

        // Continue replaces the time option while a flight is shown, and hideFlightDetails swaps
        // them back.
        binding.bttContinue.setVisibility(View.VISIBLE);
        binding.bttTimeOption.setVisibility(View.GONE);
        // Moving focus to the root takes it off the flight number field, so that field gaining
        // focus again fires its focus listener.
        mRootView.requestFocus();
    }

    private void hideFlightDetails(boolean showKeyboard)
    {
        binding.frmFlightDetails.setVisibility(View.GONE);
        binding.icoPlane.setVisibility(View.VISIBLE);
        binding.txtFlightNumber.setVisibility(View.VISIBLE);

        binding.bttContinue.setVisibility(View.GONE);
        binding.bttTimeOption.setVisibility(View.VISIBLE);
        // Only the tap on the details card asks for the keyboard; a date change resets the view
        // quietly.
        if(showKeyboard)
        {
            binding.txtFlightNumber.requestFocus();
            binding.txtFlightNumber.showDropDown();
            Utility.showKeyboard(binding.txtFlightNumber);
            airportsAdapter.getFilter().filter(binding.txtFlightNumber.getText().toString());
        }
    }

    private Calendar getSelectedDate()
    {
        Calendar arrivalTime = Calendar.getInstance();
        // Hour and minute are zeroed; seconds and milliseconds keep the current values from
        // getInstance.
        arrivalTime.set(binding.calArrivalDate.getYear(), binding.calArrivalDate.getMonth(),
                binding.calArrivalDate.getDayOfMonth(), 0, 0);
        return arrivalTime;
    }

    private void updateFlightDate()
    {
        SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy", Locale.UK);
        Calendar arrivalTime = Calendar.getInstance();
        arrivalTime.set(binding.calArrivalDate.getYear(), binding.calArrivalDate.getMonth(),
                        binding.calArrivalDate.getDayOfMonth(), 0, 0);
        binding.txtPickupDate.setText(sf.format(arrivalTime.getTime()));
        // Clearing the text fires the text watcher; with no code match, bindData resets
        // mAirlineCode and clears the adapter.
        binding.txtFlightNumber.setText("");
        hideFlightDetails(false);
        // The adapter is emptied, so suggestions from the previous date cannot remain after the
        // date changes.
        airportsAdapter.clearData();
        airportsAdapter.getFilter().filter("");
        binding.txtNoAirlinesFound.setVisibility(View.GONE);
    }

    private void requestAirlines()
    {
        Calendar nowTime = Calendar.getInstance();
        Calendar arrivalTime = getSelectedDate();

        // Requests only when the selected day is in the future or is today; the same-day test
        // admits today, since the selected date is set to 00:00 and
        // would otherwise sort before now.
        if((arrivalTime.getTimeInMillis() > nowTime.getTimeInMillis()) ||
                (arrivalTime.get(Calendar.YEAR) == nowTime.get(Calendar.YEAR) && arrivalTime.get(Calendar.DAY_OF_YEAR) == nowTime.get(Calendar.DAY_OF_YEAR)))
        {
            // The request result comes back as an EVENT_FLIGHT_AIRLINES_RESPONSE, handled by
            // handleGetFlightAirlinesResponse.
            ServiceAPI.sendGetAirlinesRequest(address.getEnhancedAddress().getEnhancedPopular().getLocationCode(), arrivalTime);
            binding.dateWarning.setVisibility(View.GONE);
        }
        else
        {
            binding.dateWarning.setVisibility(View.VISIBLE);
        }
    }

    private void bindData(String fieldValue)
    {
        if(mAirportsPattern != null)
        {
            Matcher matcher = mAirportsPattern.matcher(fieldValue);

            // find with the pattern anchored at ^ matches only a code at the start of the text;
            // for codes BA and U2, "BA123" gives group 1 "BA".
            if(matcher.find())
            {
                String airlineCode = matcher.group(1);

                if (!airlineCode.equals(mAirlineCode))
                {
                    mAirlineCode = airlineCode;
                    Calendar nowTime = Calendar.getInstance();
                    Calendar arrivalTime = getSelectedDate();

                    // Same date rule as requestAirlines: a day before today shows the warning,
                    // while today or a later day sends the request.
                    if ((arrivalTime.getTimeInMillis() > nowTime.getTimeInMillis()) ||
                        (arrivalTime.get(Calendar.YEAR) == nowTime.get(Calendar.YEAR) && arrivalTime.get(Calendar.DAY_OF_YEAR) == nowTime.get(Calendar.DAY_OF_YEAR)))
                    {
                        ServiceAPI.sendGetFlightsByAirportAndAirlineRequest(address.getEnhancedAddress().getEnhancedPopular().getLocationCode(), mAirlineCode, arrivalTime);
                        binding.dateWarning.setVisibility(View.GONE);
                    } else
                    {
                        binding.dateWarning.setVisibility(View.VISIBLE);
                    }
                }
            }
            else
            {
                // A reset code means that typing the same airline again later sends a fresh
                // request.
                mAirlineCode = "";
                airportsAdapter.clearData();
            }
        }
    }

    @Subscribe
    public void handleGetFlightsByAirportAndAirlineResponse(EVENT_FLIGHT_DETAILS_RESPONSE event)
    {
        // Replaces the suggestions with the flights, then filters them against whatever the user
        // has typed by now.
        airportsAdapter.setFlightDetails(event.getFlightDetails());
        airportsAdapter.getFilter().filter(binding.txtFlightNumber.getText().toString());
        binding.txtFlightNumber.showDropDown();
    }

    @Subscribe
    public void handleGetFlightAirlinesResponse(EVENT_FLIGHT_AIRLINES_RESPONSE response_event)
    {
        List<FlightAirline> airlines = response_event.getAirlines();

        // An empty reply leaves the previous pattern and suggestions as they were.
        if(airlines.size() > 0)
        {
            airportsAdapter.setAirlines(airlines);
            airportsAdapter.getFilter().filter(binding.txtFlightNumber.getText().toString());
            //Here we save the airlines codes to regex the flight number to see if we retrieve the airline name or not
            StringBuilder regexString = new StringBuilder();
            String separator = "^(";
            for(FlightAirline airline: airlines)
            {
                // Only '*' is escaped here. Alternatives are tried in list order, so with codes B
                // then BA, the text "BA12" yields "B".
                regexString.append(separator).append(airline.code.replace("*","\\*"));
                separator = "|";
            }
            // Example: codes BA and U2 build "^(BA|U2).*".
            regexString.append(").*");
            mAirportsPattern = Pattern.compile(regexString.toString());
        }
    }

    private void collapseDatePicker()
    {
        ObjectAnimator anim;
        // Collapsing is also when airlines are requested for the date the picker now shows.
        requestAirlines();
        //Collapse the date picker
        ValueAnimator slideAnimator = ValueAnimator.ofInt(binding.frmDateContainer.getHeight(), 0);
        //Update the container's height and request a layout
        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                ViewGroup.LayoutParams layoutParams = binding.frmDateContainer.getLayoutParams();
                // Each animation frame writes the current height into the layout params, which
                // shrinks the container from its height to 0 over 300 ms.
                layoutParams.height = (Integer) animation.getAnimatedValue();
                binding.frmDateContainer.setLayoutParams(layoutParams);

            }
        });
        slideAnimator.setDuration(300);

        //rotate the dropdown
        anim = ObjectAnimator.ofFloat(binding.icoDropdown, "Rotation", 0.0F, 180.0F);
        anim.setDuration(300);

        slideAnimator.start();
        anim.start();
        isCollapsed = true;
    }

    private void expandDatePicker()
    {
        ObjectAnimator anim;
        Utility.hideKeyboard(binding.txtFlightNumber);
        // Taking focus away from the flight number field lets its focus listener collapse the
        // picker again the next time the field is tapped.
        binding.icoDropdown.requestFocus();
        // Grows from the current height back to the height measured after the first layout.
        ValueAnimator slideAnimator = ValueAnimator.ofInt(binding.frmDateContainer.getHeight(), mFrameHeight);

        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                ViewGroup.LayoutParams layoutParams = binding.frmDateContainer.getLayoutParams();
                layoutParams.height = (Integer) animation.getAnimatedValue();
                binding.frmDateContainer.setLayoutParams(layoutParams);
            }
        });
        slideAnimator.setDuration(300);
        anim = ObjectAnimator.ofFloat(binding.icoDropdown, "Rotation", 180.0F, 0.0F);
        anim.setDuration(300);
        slideAnimator.start();
        anim.start();
        isCollapsed = false;
    }

    @Override
    public void onClick(View view)
    {
        switch(view.getId())
        {
            case R.id.bttTimeOption:
                // Goes to the time choice, passing on the pickup time received in the arguments.
                animateAway(new TimeAnimationListener(mPickupTime));
                break;

            case R.id.bttContinue:
                // Static booking state set before the exit animation, so it is in place when the
                // flight's address is announced.
                BookingFragment.bookingPickupState = BookingFragment.LOCATION_STATE.MAP_LOCATION_AIRPORT;
                animateAway(new PopToRootAnimationListener(mSelectedFlight));
                break;
            case R.id.icoDropdown:
            // Both the arrow and the date text toggle the picker according to isCollapsed.
            case R.id.txtPickupDate:
                if (isCollapsed)
                    expandDatePicker();
                else
                    collapseDatePicker();
                break;
            case R.id.frmFlightDetails:
                // Tapping the shown flight returns to editing the flight number, with the keyboard
                // and suggestions open.
                hideFlightDetails(true);
                break;
        }
    }

    /**
     * Static nested listeners keep only the values passed to them, not the fragment, and act from
     * the PresentationController singleton after the slide-out ends.
     */
    static class TimeAnimationListener extends AnimationListener
    {
        private Calendar mPickupDate;

        public TimeAnimationListener(Calendar selectedDate)
        {
            mPickupDate = selectedDate;
        }

        @Override
        public void onAnimationEnd(Animation animation)
        {
            // This fragment is removed only when animateAway set the manual flag. The date screen
            // is shown whatever the flag says.
            if(PresentationController.getInstance().isManualPopBackStack())
            {
                PresentationController.getInstance().remotePopBackstack(FRAGMENT_TAG);
            }
            PresentationController.getInstance().showSelectPickupDate(mPickupDate);
        }
    }

    static class BackAnimationListener extends AnimationListener
    {
        @Override
        public void onAnimationEnd(Animation animation)
        {
            // After a back press, the pop waits until the slide-out has finished.
            if(PresentationController.getInstance().isManualPopBackStack())
            {
                PresentationController.getInstance().remotePopBackstack(FRAGMENT_TAG);
            }
        }
    }

    static class PopToRootAnimationListener extends AnimationListener
    {
        private FlightDetails mSelectedFlight;

        PopToRootAnimationListener(FlightDetails selectedFlight)
        {
            mSelectedFlight = selectedFlight;
        }

        @Override
        public void onAnimationEnd(Animation animation)
        {
            // Both the pop and the address event depend on the flag. The event carries an address
            // built from the chosen flight, which is the value stored when continue was pressed.
            if(PresentationController.getInstance().isManualPopBackStack())
            {
                PresentationController.getInstance().popBackstack();
                new EVENT_ADDRESS_AVAILABLE(new AppAddress(mSelectedFlight),false);
            }
        }
    }
}
