/*
 * Shows a waiting screen with three spinning gears while a car is searched for or a booking is
 * confirmed, then swaps in a choice when the search reports back. An unavailable-car event shows
 * either the average wait with yes and no buttons, or a no-cars message with call buttons. A
 * duplicate-booking event shows duplicate yes and no buttons. Each button answers by creating a
 * response event, and a yes answer hides the buttons, shows a confirming title and restarts the
 * gears. The gears spin up when the view is created and wind down with a final quarter turn when
 * an event arrives, and loading tells which of the two happened last.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.BookingNoAvailableCarsBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_DUPLICATE_BOOKING_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_SEARCH_BEST_OFFER_CAR_UNAVAILABLE;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_UI_DUPLICATE_BOOKING_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_UI_NO_CARS_AVAILABLE_RESPONSE;
import com.ralvirex.premiumapp3.utils.AnimatorListener;
import com.ralvirex.premiumapp3.utils.Settings;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import org.greenrobot.eventbus.Subscribe;

public class NoCarsAvailableFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Fallback wait in seconds, used when the parameters carry no ETA; updateTimeWaiting shows it
     * as 3 minutes.
     */
    private static final int DEFAULT_ETA = 180;
    private static final String FRAGMENT_TAG = NoCarsAvailableFragment.class.getSimpleName();
    /**
     * Read once when the class is loaded, so later changes to the app title in Settings are not
     * seen by this screen.
     */
    private static final String SCREEN_TITLE = Settings.getInstance().getAppTitle();  // TODO: get text from strings.xml
    public final static String ETA = "eta";
    public final static String PREBOOK = "prebook";
    boolean mPrebooked;
    private int mEta;
    /**
     * Copied from the latest unavailable-car event and passed back unchanged in every
     * EVENT_UI_NO_CARS_AVAILABLE_RESPONSE.
     */
    private boolean detectDuplicateBookings;
    /**
     * Copied from the latest duplicate-booking event and returned in both duplicate-booking
     * answers.
     */
    private boolean forceASAP;
    private boolean loading = false;
    private BookingNoAvailableCarsBinding binding;

    /**
     * The gear animators; each is replaced by its wind-down animator once that starts, so
     * onDestroyView cancels whichever one is current.
     */
    private ObjectAnimator am1, am2, am3;

    @Override
    public void onClick(View v) {

        // Each button creates a response event. Both no buttons and the call button answer false,
        // the call button only after placing the call, while the yes buttons go through the
        // confirm methods, which answer true. Duplicate-booking choices are also logged to Answers
        // with the chosen option.
        if (v != null) {
            Debug.dumpResourceId(v.getId());

            switch (v.getId()) {
                case R.id.bttNoCall:
                    new EVENT_UI_NO_CARS_AVAILABLE_RESPONSE(false, detectDuplicateBookings);
                    break;

                case R.id.bttNo:
                    Debug.info("No");
                    new EVENT_UI_NO_CARS_AVAILABLE_RESPONSE(false, detectDuplicateBookings);
                    break;

                case R.id.bttYesCall:
                    mPresentationController.callTelephoneNumber(getActivity());
                    new EVENT_UI_NO_CARS_AVAILABLE_RESPONSE(false, detectDuplicateBookings);
                    break;

                case R.id.bttYes:
                    Debug.info("Yes");
                    confirmBooking();
                    break;

                case R.id.bttDuplicateYes:
                    Debug.info("DuplicateYes");
                    new Answers().logCustom(new CustomEvent("Duplicate Booking")
                            .putCustomAttribute("Selection", "Yes"));

                    confirmDuplicateBooking();
                    break;

                case R.id.bttDuplicateNo:
                    Debug.info("DuplicateNo");
                    new Answers().logCustom(new CustomEvent("Duplicate Booking")
                            .putCustomAttribute("Selection", "No"));

                    new EVENT_UI_DUPLICATE_BOOKING_RESPONSE(false, forceASAP);
                    break;
            }
        }
    }


    /**
     * Hides the yes/no panel and the waiting text before answering, so the buttons can't be
     * pressed again, and restarts the gears while the booking is confirmed.
     */
    private void confirmBooking() {
        binding.noAvailableCarsButtonPanel.setVisibility(View.GONE);   //no more button updating
        binding.textPanel.setVisibility(View.GONE);   //remove stuff
        binding.titleText.setText(R.string.nocarsavailable_screen_confirming);

        startGearsAnimation();

        new EVENT_UI_NO_CARS_AVAILABLE_RESPONSE(true, detectDuplicateBookings);
    }

    /**
     * Same flow as confirmBooking, but for the duplicate-booking panel, answering with the stored
     * forceASAP flag.
     */
    private void confirmDuplicateBooking() {
        binding.duplicateButtonPanel.setVisibility(View.GONE);   //no more button updating
        binding.textPanel.setVisibility(View.GONE);   //remove stuff
        binding.titleText.setText(R.string.nocarsavailable_screen_confirming);

        startGearsAnimation();

        new EVENT_UI_DUPLICATE_BOOKING_RESPONSE(true, forceASAP);

    }


    // ---
    // animation
    // ---

    // clockwise
    // 0, 360
    // anti clockwise
    // 360/0

    public enum DIRECTION {CLOCKWISE, ANTICLOCKWISE}


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getParameters();
        // The ETA arrives in seconds; without it, DEFAULT_ETA is used.
        mEta = bundle.getInt(ETA, DEFAULT_ETA);
        mPrebooked = bundle.getBoolean(PREBOOK, false);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is created here and its root is stored in mRootView before the base class
        // builds the view, so onViewCreated and the event handlers can use it.
        binding = DataBindingUtil.inflate(inflater, R.layout.booking_no_available_cars, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    /**
     * Eases a gear through a final quarter turn over one second with deceleration, starting from
     * getRotationY() modulo 360. For example, from 30 a clockwise stop runs 30 to 120 and an
     * anticlockwise one runs 30 to -60. Returns null and animates nothing when gear is null.
     */
    public ObjectAnimator stopAnimation(View gear, DIRECTION direction) {
        ObjectAnimator t = null;
        if (gear != null) {
            float start = gear.getRotationY() % 360;
            Debug.info("start = " + start);
            if (direction == DIRECTION.CLOCKWISE) {
                t = ObjectAnimator.ofFloat(gear, View.ROTATION, start, start + 90);
            } else {
                t = ObjectAnimator.ofFloat(gear, View.ROTATION, start, start - 90);
            }

            TimeInterpolator interpolator = new DecelerateInterpolator(0.7f);
            t.setInterpolator(interpolator);
            t.setDuration(1000);
            t.start();
        }
        return t;
    }

    /**
     * Spins a gear a full turn forever, clockwise from 0 to 360 degrees and anticlockwise from 360
     * to 0. The first turn takes 4 seconds and accelerates as a spin-up. On each repeat, the
     * listener sets a linear interpolator and a 2-second duration so the speed stays steady.
     */
    public ObjectAnimator performAnimation(View gear, DIRECTION direction) {

        ObjectAnimator t;
        if (direction == DIRECTION.CLOCKWISE) {
            t = ObjectAnimator.ofFloat(gear, View.ROTATION, 0, 360f);
        } else {
            t = ObjectAnimator.ofFloat(gear, View.ROTATION, 360, 0f);
        }

        t.setRepeatMode(ValueAnimator.RESTART);
        t.setRepeatCount(ValueAnimator.INFINITE);

        TimeInterpolator interpolator = new AccelerateInterpolator(0.7f);
        t.setInterpolator(interpolator);

        t.addListener(new AnimatorListener() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                animation.setInterpolator(new LinearInterpolator());
                animation.setDuration(2000);
            }
        });

        t.setDuration(4000);
        t.start();
        return t;
    }

    private void startGearsAnimation() {

        loading = true;
        // Cog 2 turns the opposite way to cogs 1 and 3.
        am1 = performAnimation(binding.gearCog1, DIRECTION.ANTICLOCKWISE);
        am2 = performAnimation(binding.gearCog2, DIRECTION.CLOCKWISE);
        am3 = performAnimation(binding.gearCog3, DIRECTION.ANTICLOCKWISE);

    }

    /**
     * Winds the gears down rather than stopping them at once. Each animator gets an end listener
     * that starts the stopAnimation quarter turn, and then its repeat count is cut to zero so the
     * turn in progress finishes and ends. am1 to am3 must be set, so startGearsAnimation must have
     * run first, as onViewCreated does.
     */
    private void stopGearsAnimation() {
        loading = false;
        am1.addListener(new AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                am1 = stopAnimation(binding.gearCog1, DIRECTION.ANTICLOCKWISE);
            }
        });

        am2.addListener(new AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                am2 = stopAnimation(binding.gearCog2, DIRECTION.CLOCKWISE);
            }
        });

        am3.addListener(new AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                am3 = stopAnimation(binding.gearCog3, DIRECTION.ANTICLOCKWISE);
            }
        });

        am1.setRepeatCount(0);
        am2.setRepeatCount(0);
        am3.setRepeatCount(0);
    }

    private void showCantBookAtm() {
        Debug.info();
        binding.titleText.setVisibility(View.GONE);
        binding.titleTextLong.setText(R.string.nocarsavailable_screen_no_cars_available);
        binding.titleTextLong.setVisibility(View.VISIBLE);
    }

    private void showDuplicateBooking() {
        Debug.info();
        binding.titleTextLong.setVisibility(View.GONE);
        binding.titleText.setText(R.string.nocarsavailable_screen_duplicate);
        binding.titleText.setVisibility(View.VISIBLE);
    }

    private void updateTimeWaiting() {
        Debug.info();

        binding.textPanel.setVisibility(View.VISIBLE);

        binding.titleText.setText(R.string.nocarsavailable_screen_we_are_sorry);
        binding.titleText.setVisibility(View.VISIBLE);

        // Data binding leaves a view field null when that view is absent from the inflated layout
        // variant.
        if (binding.txtWaitingTimeText != null) {


            // mEta is in seconds and is converted by integer division, raised to at least 1. So
            // 180 gives 3 minutes, 150 gives 2, and 45 gives 0, which is raised to show one
            // minute.
            int timeToDisplay = Math.max(mEta / 60, 1);
            String baseText = getString(R.string.nocarsavailable_screen_The_average_waiting);
            String timeText;
            //  TODO: handle plurals better
            if (timeToDisplay == 1) {
                timeText = getString(R.string.nocarsavailable_screen_one_minute);
            } else {
                timeText = getString(R.string.nocarsavailable_screen_x_minutes, timeToDisplay);
            }
            String sentence = baseText + " " + timeText;
            // The bold span runs from where timeText is found in the joined sentence to that
            // position plus its length.
            int startBold = sentence.indexOf(timeText);
            int endBold = startBold + timeText.length();

            Spannable sb = new SpannableString(sentence);
            StyleSpan bs = new StyleSpan(Typeface.BOLD);// Span to make text bold
            sb.setSpan(bs, startBold, endBold, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // make the waiting time bold

            binding.txtWaitingTimeText.setText(sb);
        } else {
            Debug.info("not init text");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Debug.info();
        super.onActivityCreated(savedInstanceState);

        new EVENT_SET_ACTION_BAR_TITLE(false, SCREEN_TITLE);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Debug.info();

        if (mPrebooked) {
            binding.titleText.setText(R.string.nocarsavailable_screen_confirming_your_booking);
        } else {
            binding.titleText.setText(R.string.nocarsavailable_screen_finding_you_a_car);
        }

        binding.bttYes.setOnClickListener(this);
        binding.bttNo.setOnClickListener(this);
        binding.bttYesCall.setOnClickListener(this);
        binding.bttNoCall.setOnClickListener(this);
        binding.bttDuplicateNo.setOnClickListener(this);
        binding.bttDuplicateYes.setOnClickListener(this);

        // The gears start spinning as soon as the view exists, and the event handlers later wind
        // them down.
        startGearsAnimation();
    }


    @Override
    public void onDestroyView() {
        // Listeners are removed before cancel because cancel ends the animation and fires
        // onAnimationEnd. The wind-down listener attached there would otherwise start a new
        // animation on the destroyed view.
        cancelGear(am1);
        cancelGear(am2);
        cancelGear(am3);
        super.onDestroyView();
    }

    private void cancelGear(ObjectAnimator animator) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    /**
     * Replaces whatever is in fragment_container and records the change on the back stack under
     * FRAGMENT_TAG. If this is the latest entry, popping the back stack in removeFragment restores
     * the previous fragment.
     */
    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager) {
        return fragmentManager
                .beginTransaction()
                .addToBackStack(FRAGMENT_TAG)
                .replace(R.id.fragment_container, this, FRAGMENT_TAG);
    }

    @Override
    public void removeFragment(FragmentManager fragmentManager) {
        Debug.info();
        fragmentManager.popBackStack();
    }

    // EVENTS

    @Subscribe
    public void handleSearchBestOfferCarUnavailable(EVENT_SEARCH_BEST_OFFER_CAR_UNAVAILABLE event) {
        // When isAvailable is true, the average wait is shown with the yes/no panel; when false,
        // the no-cars message is shown with the call panel. Either way, the gears then wind down.
        detectDuplicateBookings = event.isDetectDuplicateBookings();
        if (event.getIsAvailable()) {
            updateTimeWaiting();
            binding.noAvailableCarsButtonPanel.setVisibility(View.VISIBLE);
        } else {
            showCantBookAtm();
            binding.noAvailableCarsMakeCallButtonPanel.setVisibility(View.VISIBLE);
        }
        stopGearsAnimation();
    }

    //duplicateBooking
    @Subscribe
    public void handleSearchBestOfferCarUnavailable(EVENT_DUPLICATE_BOOKING_ERROR event) {
        // The forceASAP flag is kept for the answer that either duplicate button sends, and the
        // duplicate title and panel replace what was shown before the gears wind down.
        forceASAP = event.isForceAsap();


        showDuplicateBooking();
        binding.duplicateButtonPanel.setVisibility(View.VISIBLE);

        stopGearsAnimation();
    }


    /**
     * True from each startGearsAnimation until the next stopGearsAnimation, so it is false during
     * and after the wind-down.
     */
    public boolean isLoading() {
        return loading;
    }

    @Override
    public Object getBusContext() {
        return this;
    }
}
