/*
 * Runs a card 3-D Secure check in a WebView for either a booking payment or a top-up, and acts on
 * the result. The static show methods store the source and its payload in the arguments, and
 * onCreate reads them back. onViewCreated loads a pre-authorisation message page; the Continue
 * button then posts PaReq and the ACS URL to the post page. The WebViewClient checks each finished
 * URL for marker substrings. For a top-up, the marker picks between a failure dialog and a success
 * event. For a booking, the marker starts a gears animation and a 30 second deadline, then polls
 * the booking status every 5 seconds until the bus events bring an authorised booking or the
 * deadline passes. A Firebase Performance trace records source, provider and outcome.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.ThreeDSecureScreenBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_CHECK_BOOKING_STATUS_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_CHECK_BOOKING_STATUS_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_PLACE_BOOKING_AFTER_3D_SECURE;
import com.ralvirex.premiumapp3.events.EVENT_PROGRESS_VIEW;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_TOP_UP_THREE_D_SECURE_SUCCESS;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_MESSAGE_DIALOG;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.feeddata.ThreeDSecureResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.utils.AnimationBuilder;
import com.ralvirex.premiumapp3.utils.AnimationListener;
import com.ralvirex.premiumapp3.utils.AnimatorListener;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.ThreeDSecureContent;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ThreeDSecureFragment extends BaseFragment
{
    public static final String FRAGMENT_TAG = "ThreeDSecureFragment";

    /**
     * Either booking marker ends the page phase. Whether the booking succeeded is read from the
     * polled booking status, not from which marker matched.
     */
    private static final String SAGE_PAY_UNAUTHORIZED_BOOKING = "termurl";
    private static final String SAGE_PAY_AUTHORIZED_BOOKING = "ViewBooking";
    /**
     * For top-ups the page alone decides the outcome, and the unauthorized marker is tested first.
     */
    private static final String SAGE_PAY_UNAUTHORIZED_LOYALTY = "SagePayUnauthorized";
    private static final String SAGE_PAY_AUTHORIZED_LOYALTY = "SagePayAuthorized";

    public static final String BOOKING_CONTENT_KEY = "BOOKING_CONTENT";
    public static final String TOP_UP_CONTENT_KEY = "TOP_UP_CONTENT";
    public static final String PAYMENT_SOURCE_KEY = "PAYMENT_SOURCE";

    public static final int ANIMATION_DURATION_MS = 300;
    /**
     * Becomes true when a booking marker page finishes. After that, onPageStarted no longer shows
     * progress or hides the WebView, and onPageFinished ignores later booking pages. It is reset
     * in onViewCreated, and the top-up branch never sets it.
     */
    private boolean sagePayCompleted;

    /**
     * Only one of these two payloads is filled, chosen by mSource in onCreate; the other stays
     * null.
     */
    private BookingContent mBooking;
    private ThreeDSecureContent mPaymentContent;
    private ThreeDSecureSource mSource;

    private ThreeDSecureScreenBinding binding;
    /**
     * Stays null until a booking marker page finishes, which is why onResume resumes polling only
     * after that point.
     */
    private Calendar bookingTimeOut;

    /**
     * Created with the fragment, started in load3DSecurePage just before the form post, and
     * stopped once an outcome is decided.
     */
    private Trace trace = FirebasePerformance.getInstance().newTrace("ThreeDSecure");

    public enum ThreeDSecureSource
    {
        BOOKING, TOP_UP
    }

    /**
     * Turns a delayed message into a booking status request. It is static and carries the booking
     * id inside the message bundle, so it keeps no reference to the fragment.
     */
    private static class ThreeDSecureHandler extends Handler
    {
        private static final String BOOKING_ID = "BOOKING_ID";
        private static final int REQUEST_BOOKING_UPDATE = 22;

        ThreeDSecureHandler(Looper mainLooper)
        {
            super(mainLooper);
        }

        @Override
        public void handleMessage(Message msg)
        {
            // Messages are dropped without a request if the what value differs or Settings reports
            // the system as not ready. A dropped message leads to no status request.
            if (Settings.getInstance().isSystemReady() && msg.what == REQUEST_BOOKING_UPDATE)
            {
                Bundle b = msg.getData();
                int bid = b.getInt(BOOKING_ID);
                ServiceAPI.sendCheckBookingStatus(bid);
            }
        }
    }

    /**
     * Bound to the looper of the thread that builds the fragment, so polling messages are handled
     * on that thread.
     */
    private ThreeDSecureHandler handler = new ThreeDSecureHandler(Looper.myLooper());

    public static void show(PresentationController controller, BookingContent bookingContent)
    {
        Bundle args = new Bundle();
        // The source enum tells onCreate which key holds the payload: BOOKING_CONTENT_KEY here,
        // TOP_UP_CONTENT_KEY in showFromTopUp.
        args.putSerializable(PAYMENT_SOURCE_KEY, ThreeDSecureSource.BOOKING);
        args.putParcelable(BOOKING_CONTENT_KEY, bookingContent);

        ThreeDSecureFragment fragment = new ThreeDSecureFragment();
        fragment.setArguments(args);
        controller.showFragment(fragment);
    }

    public static void showFromTopUp(PresentationController controller, ThreeDSecureContent content)
    {
        Bundle args = new Bundle();
        args.putSerializable(PAYMENT_SOURCE_KEY, ThreeDSecureSource.TOP_UP);
        args.putParcelable(TOP_UP_CONTENT_KEY, content);

        ThreeDSecureFragment fragment = new ThreeDSecureFragment();
        fragment.setArguments(args);
        controller.showFragment(fragment);
    }


    @Override
    public String getFragmentTag()
    {
        return FRAGMENT_TAG;
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fm)
    {
        // The fragment replaces the container content and joins the back stack under FRAGMENT_TAG,
        // so the popBackStack in removeFragment returns to the previous screen.
        return fm.beginTransaction().addToBackStack(FRAGMENT_TAG).replace(R.id.fragment_container, this, FRAGMENT_TAG);
    }

    @Override
    public void removeFragment(FragmentManager fm)
    {
        Debug.info();
        fm.popBackStack();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // If no source was stored, mBooking and mPaymentContent both stay null.
        mSource = ((ThreeDSecureSource) getArguments().getSerializable(PAYMENT_SOURCE_KEY));
        if (mSource != null)
        {
            switch (mSource)
            {
                case BOOKING:
                    mBooking = getArguments().getParcelable(BOOKING_CONTENT_KEY);
                    break;
                case TOP_UP:
                    mPaymentContent = getArguments().getParcelable(TOP_UP_CONTENT_KEY);
                    break;
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.three_d_secure_screen, container, false);
        // mRootView is set before the superclass call, so that call runs with the inflated root
        // already in place.
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        new EVENT_SET_ACTION_BAR_TITLE(false, getString(R.string.three_d_secure_title));
        sagePayCompleted = false;
        // The client is attached before the first loadUrl, so the pre-authorisation page already
        // goes through the progress and visibility handling below.
        binding.wv3DSecurePage.setWebViewClient(mClient);

        WebSettings webSettings = binding.wv3DSecurePage.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);

        // Only an intermediate message page loads here. The actual 3-D Secure post waits for the
        // Continue button.
        binding.wv3DSecurePage.loadUrl(Settings.getInstance().getTranslatedSettings().getSagePreAuthMessageURL());

        binding.bttContinue.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                load3DSecurePage();
            }
        });

        animateIn();
    }

    private WebViewClient mClient = new WebViewClient()
    {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted(view, url, favicon);

            // For a top-up the flag stays false, so every page start shows progress and hides the
            // WebView until onPageFinished decides what to show.
            if (!sagePayCompleted)
            {
                mPresentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_SHOW);
                binding.wv3DSecurePage.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
            boolean authorisedOrUnauthorised;

            switch (mSource)
            {
                case BOOKING:
                    // Either booking marker only counts before completion, so a later page
                    // containing one does not restart the gears animation, the 30 second deadline
                    // or the polling.
                    if (!sagePayCompleted && (url.contains(SAGE_PAY_UNAUTHORIZED_BOOKING) || url.contains(SAGE_PAY_AUTHORIZED_BOOKING)))
                    {
                        sagePayCompleted = true;
                        binding.wv3DSecurePage.setVisibility(View.INVISIBLE);
                        mPresentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
                        startGearsAnimation();

                        // Example: a marker page that finishes at time t gives a deadline of t
                        // plus 30 seconds. Polls go out about 5 seconds apart plus reply time, so
                        // roughly six status checks happen before a non-authorised reply leads to
                        // the unsure screen.
                        bookingTimeOut = Calendar.getInstance();
                        bookingTimeOut.add(Calendar.SECOND, 30);
                        checkBooking();
                    } else if (!sagePayCompleted)
                    {
                        // Any other page before completion is shown so the user can work through
                        // the card issuer's form.
                        mPresentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
                        binding.wv3DSecurePage.setVisibility(View.VISIBLE);
                    }
                    break;
                case TOP_UP:
                    // In a top-up every finished page dismisses the progress screen, whatever its
                    // URL.
                    mPresentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
                    // A URL containing both loyalty markers is treated as a failure, because this
                    // test runs first.
                    authorisedOrUnauthorised = url.contains(SAGE_PAY_UNAUTHORIZED_LOYALTY);
                    if (authorisedOrUnauthorised)
                    {
                        trace.putAttribute("Success", "False");
                        trace.stop();
                        // The manual pop flag is set before the slide-out, and the fragment is
                        // popped only when the animation ends, just before the warning dialog
                        // event is created.
                        mPresentationController.setManualPopBackStack();
                        animateAway(new AnimationListener()
                        {
                            @Override
                            public void onAnimationEnd(Animation animation)
                            {
                                mPresentationController.remotePopBackstack(FRAGMENT_TAG);

                                // Dialog
                                new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.three_d_secure_dialogue_title,
                                                                 R.string.three_d_secure_authorisation_failed_message,
                                                                 R.string.three_d_secure_dialogue_close,
                                                                 CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING);
                            }
                        });
                    } else
                    {
                        authorisedOrUnauthorised = url.contains(SAGE_PAY_AUTHORIZED_LOYALTY);
                        if (authorisedOrUnauthorised)
                        {
                            trace.putAttribute("Success", "True");
                            trace.stop();
                            binding.wv3DSecurePage.setVisibility(View.INVISIBLE);
                            mPresentationController.setManualPopBackStack();
                            animateAway(new AnimationListener()
                            {
                                @Override
                                public void onAnimationEnd(final Animation animation)
                                {
                                    mPresentationController.remotePopBackstack(FRAGMENT_TAG);

                                    new EVENT_TOP_UP_THREE_D_SECURE_SUCCESS();
                                }
                            });
                        } else
                        {
                            // A page with neither marker is part of the issuer's flow and stays
                            // visible for the user.
                            binding.wv3DSecurePage.setVisibility(View.VISIBLE);
                        }
                    }

                    break;
            }
        }
    };

    private void load3DSecurePage()
    {
        binding.bttContinue.setVisibility(View.GONE);
        String paReqVal = "";
        String acsUrlVal = "";
        String local3DSecurePostPageVal = "";
        switch (mSource)
        {
            case BOOKING:
                trace.putAttribute("Source", "Booking");
                ThreeDSecureResult result = mBooking.getThreeDSecureResult();
                // Backslashes are stripped, and spaces are turned back into '+', which the form
                // encoding of the body keeps intact.
                paReqVal = result.getPaReq().replace("\\", "").replace(" ", "+");
                // The ACS URL and post page only lose their backslashes; spaces in them are left
                // unchanged.
                acsUrlVal = result.getAcsUrl().replace("\\", "");
                local3DSecurePostPageVal = result.getThreeDSecurePostPage().replace("\\", "");
                break;
            case TOP_UP:
                trace.putAttribute("Source", "Loyalty");
                paReqVal = mPaymentContent.paReq.replace("\\", "").replace(" ", "+");
                acsUrlVal = mPaymentContent.acsUrl.replace("\\", "");
                local3DSecurePostPageVal = mPaymentContent.threeDSecurePostPage.replace("\\", "");
                if (!Utility.isNullOrEmpty(mPaymentContent.loyaltyEmail))
                {
                    // The email is appended unencoded as an extra path segment, after a slash,
                    // only when it is not null or empty.
                    local3DSecurePostPageVal += "/" + mPaymentContent.loyaltyEmail;
                }
                break;
        }
        try
        {
            final String finalPaRaqVal = paReqVal;
            final String finalAcsUrlVal = acsUrlVal;
            final String final3DSecurePostPage = local3DSecurePostPageVal;

            // The provider attribute depends only on a substring of the post page URL. Any URL
            // without it is recorded as the other provider.
            if (final3DSecurePostPage.contains("judopay"))
            {
                trace.putAttribute("Provider", "Judopay");
            } else
            {
                trace.putAttribute("Provider", "Sagepay");
            }

            // Starting here means the trace measures from the form post to the outcome, not the
            // pre-authorisation page.
            trace.start();

            // The values are URL encoded before they are put into the form body.
            binding.wv3DSecurePage.postUrl(final3DSecurePostPage, String.format("PaReq=%s&AcsUrl=%s", URLEncoder.encode(finalPaRaqVal, "UTF-8"), URLEncoder.encode(finalAcsUrlVal, "UTF-8")).getBytes("UTF-8"));
        } catch (UnsupportedEncodingException exc)
        {

        }
    }

    private void animateIn()
    {
        Debug.info();

        // The screen is hidden first so it does not show in its final place before the slide-in
        // from the right begins.
        binding.rl3DSecureScreen.setVisibility(View.INVISIBLE);
        new AnimationBuilder().animateFromRight(ANIMATION_DURATION_MS, binding.rl3DSecureScreen).withAlpha().perform();
    }

    private void animateAway(AnimationListener listener)
    {
        // The listener is attached to the top animation. Callers use it to pop the fragment and
        // create their events only after the slide-out ends.
        new AnimationBuilder().animateToRight(ANIMATION_DURATION_MS, binding.rl3DSecureScreen).withAlpha().setTopAnimationListener(listener).perform();
    }

    /**
     * Pops this fragment at animation end, but only when the controller reports that a manual pop
     * was requested.
     */
    static class BackAnimationListener extends AnimationListener
    {
        @Override
        public void onAnimationEnd(Animation animation)
        {
            if (PresentationController.getInstance().isManualPopBackStack())
            {
                PresentationController.getInstance().remotePopBackstack(FRAGMENT_TAG);
            }
        }
    }

    public void performAnimation(View view, final NoCarsAvailableFragment.DIRECTION dir)
    {
        // CLOCKWISE runs 0 to 360 degrees; the other direction runs 360 to 0.
        ObjectAnimator rotate = dir == NoCarsAvailableFragment.DIRECTION.CLOCKWISE ? ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 360f) :
                ObjectAnimator.ofFloat(view, View.ROTATION, 360f, 0f);
        rotate.setRepeatMode(ValueAnimator.RESTART);
        rotate.setRepeatCount(ValueAnimator.INFINITE);
        // The first turn eases in over 4000 ms. Each repeat then switches to linear at 2000 ms, so
        // the cog starts slowly and then spins steadily at twice the speed.
        rotate.setInterpolator(new AccelerateInterpolator(0.7f));
        rotate.addListener(new AnimatorListener()
        {
            @Override
            public void onAnimationRepeat(Animator animation)
            {
                animation.setInterpolator(new LinearInterpolator());
                animation.setDuration(2000);
            }
        });

        rotate.setDuration(4000);
        rotate.start();
        // Every animator is kept so onDestroyView can stop it. They repeat infinitely and would
        // otherwise keep running after the view is gone.
        gears.add(rotate);
    }

    private final List<ObjectAnimator> gears = new ArrayList<>();

    @Override
    public void onDestroyView()
    {
        for (ObjectAnimator gear : gears)
        {
            // Listeners are removed before cancel, so cancelling fires no callback into the
            // destroyed view.
            gear.removeAllListeners();
            gear.cancel();
        }
        // Clearing the list means a recreated view starts with no stale animators.
        gears.clear();
        super.onDestroyView();
    }

    private void startGearsAnimation()
    {
        binding.loadingPanel.setVisibility(View.VISIBLE);
        // Neighbouring cogs turn in opposite directions, so they appear to mesh.
        performAnimation(binding.gearCog1, NoCarsAvailableFragment.DIRECTION.ANTICLOCKWISE);
        performAnimation(binding.gearCog2, NoCarsAvailableFragment.DIRECTION.CLOCKWISE);
        performAnimation(binding.gearCog3, NoCarsAvailableFragment.DIRECTION.ANTICLOCKWISE);
    }


    @Override
    public Object getBusContext()
    {
        // The fragment itself is the context whose @Subscribe methods receive the booking status
        // events.
        return this;
    }

    @Override
    public void onBackKeyPressed()
    {
        // Back only marks a manual pop, and only while the fragment is visible. The pop itself is
        // not done here.
        if (isVisible())
        {
            mPresentationController.setManualPopBackStack();
        }
    }

    /**
     * Handles the authorised outcome. It refreshes the booking and pops this screen and the
     * booking screen before showing confirmation, so confirmation does not sit above them on the
     * back stack.
     */
    static class SuccessAnimationListener extends AnimationListener
    {
        private BookingContent mBooking;

        SuccessAnimationListener(BookingContent bookingContent)
        {
            mBooking = bookingContent;
        }

        @Override
        public void onAnimationEnd(Animation animation)
        {
            ServiceAPI.sendRefreshBooking(mBooking.getBookingId());

            PresentationController.getInstance().remotePopBackstack(FRAGMENT_TAG);
            PresentationController.getInstance().remotePopBackstack(BookingFragment.FRAGMENT_TAG);
            PresentationController.getInstance().showBookingConfirmationScreen(mBooking);
            new EVENT_PLACE_BOOKING_AFTER_3D_SECURE(mBooking);
        }
    }

    /**
     * Handles the case where the booking status is still unknown at the deadline. It pops the same
     * two screens and shows the unsure-connection screen with the booking held by the fragment.
     */
    static class UnsureAnimationListener extends AnimationListener
    {
        private BookingContent mBooking;
        private Activity activity;

        UnsureAnimationListener(Activity activity, BookingContent bookingContent)
        {
            this.activity = activity;
            mBooking = bookingContent;
        }

        @Override
        public void onAnimationEnd(Animation animation)
        {
            PresentationController.getInstance().remotePopBackstack(FRAGMENT_TAG);
            PresentationController.getInstance().remotePopBackstack(BookingFragment.FRAGMENT_TAG);
            PresentationController.getInstance().showBookingUnsureConnectionFailure(activity, mBooking);
        }
    }

    private void checkBooking()
    {
        // Clearing pending messages first keeps at most one poll queued, for example when onResume
        // and a status reply both call this.
        handler.removeMessages(ThreeDSecureHandler.REQUEST_BOOKING_UPDATE);
        Message msg = new Message();
        msg.what = ThreeDSecureHandler.REQUEST_BOOKING_UPDATE;
        Bundle bundle = new Bundle();
        // Only mBooking is read, so polling applies to the booking flow alone.
        bundle.putInt(ThreeDSecureHandler.BOOKING_ID, mBooking.getBookingId());
        msg.setData(bundle);
        handler.sendMessageDelayed(msg, 5000);
    }

    @Subscribe
    public void checkBookingStatus(EVENT_CHECK_BOOKING_STATUS_ERROR response)
    {
        // An error counts as a reply with no booking: it either schedules another poll or, after
        // the deadline, gives the unsure outcome.
        checkBookingSuccess(null);
    }

    @Subscribe
    public void checkBookingStatus(EVENT_CHECK_BOOKING_STATUS_RESPONSE response)
    {
        checkBookingSuccess(response.getBooking());
    }

    private void checkBookingSuccess(BookingContent booking)
    {
        // Only a booking reporting 3-D Secure authorised counts as success. A non-authorised reply
        // before the deadline just polls again.
        if (booking != null && booking.is3dSecureAuthorised())
        {
            trace.putAttribute("Success", "True");
            mPresentationController.setManualPopBackStack();
            animateAway(new SuccessAnimationListener(booking));
            trace.stop();
        } else if (Calendar.getInstance().after(bookingTimeOut))
        {
            trace.putAttribute("Success", "Unsure");
            mPresentationController.setManualPopBackStack();
            // The unsure screen gets the booking held by the fragment, since no usable reply
            // exists in this case.
            animateAway(new UnsureAnimationListener(getActivity(), mBooking));
            trace.stop();
        } else
        {
            checkBooking();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // When polling had begun, resuming schedules a fresh poll 5 seconds later, replacing any
        // queued one. The original deadline still applies.
        if (bookingTimeOut != null)
        {
            checkBooking();
        }
    }
}
