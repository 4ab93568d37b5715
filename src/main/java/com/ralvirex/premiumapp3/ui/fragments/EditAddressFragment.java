/*
 * Shows a full-screen editor for a pickup address, opened through show() with the current address
 * and the point its animations centre on. The values travel in the arguments bundle, are read into
 * fields in onCreate and used in onViewCreated. There they set a radial fade centred on that
 * point, fill and position the text field, and scale the overlay in. Pressing Done stores changed
 * text on the address and closes. close() posts a back-button event, flags a manual pop and
 * animates away, and BackAnimationListener pops the back stack by tag when the fade-out ends.
 * Vehicle-marker events are created on resume and pause.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.EditAddressBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_ADDRESS_AVAILABLE;
import com.ralvirex.premiumapp3.events.EVENT_BACK_BUTTON_PRESSED;
import com.ralvirex.premiumapp3.events.EVENT_HIDE_VEHICLE_MARKER;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_VEHICLE_MARKER;
import com.ralvirex.premiumapp3.feeddata.AppAddress;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.utils.AnimationBuilder;
import com.ralvirex.premiumapp3.utils.AnimationListener;
import com.ralvirex.premiumapp3.utils.Utility;

@SuppressWarnings("unused")
public class EditAddressFragment extends BaseFragment
{
    /**
     * One duration shared by the scale and fade animations, so each pair finishes together.
     */
    private static final int ANIMATION_DURATION_MS = 300;
    private static final String CENTRE_X = "CENTRE_X";
    private static final String CENTRE_Y = "CENTRE_Y";
    private static final String CENTRE_X_RATIO = "CENTRE_X_RATIO";
    private static final String CENTRE_Y_RATIO = "CENTRE_Y_RATIO";
    private static final String CURRENT_ADDRESS = "CURRENT_ADDRESS";
    private static final String FRAGMENT_TAG = "EditAddressFragment";
    /**
     * Back-stack entry name: getFragmentTransaction adds the entry under it, and removeFragment
     * pops it inclusively.
     */
    private static final String SCREEN_NAME = PresentationController.ScreenSets.EDIT_ADDRESS_SCREEN.toString();

    private EditAddressBinding binding;
    private AppAddress mCurrentAddress;
    /**
     * centreX and centreY are the pixel pivot for the scale animations.
     */
    private float centreX;
    private float centreY;
    /**
     * Ratios are the relative 0–1 gradient centre, for example 0.5 and 0.25 put the fade mid-width
     * and a quarter of the way down.
     */
    private float centreXRatio;
    private float centreYRatio;

    /**
     * All values go through setArguments, so onCreate reads them back from the arguments when the
     * fragment is created; the bundle capacity of 5 matches the five entries.
     */
    public static void show(final PresentationController controller, final AppAddress appAddress, float centreX, float centreY, float centreXRatio, float centreYRatio) {
        final Bundle bundle = new Bundle(5);
        bundle.putSerializable(CURRENT_ADDRESS, appAddress);
        bundle.putFloat(CENTRE_X, centreX);
        bundle.putFloat(CENTRE_Y, centreY);
        bundle.putFloat(CENTRE_X_RATIO, centreXRatio);
        bundle.putFloat(CENTRE_Y_RATIO, centreYRatio);
        final EditAddressFragment fragment = new EditAddressFragment();
        fragment.setArguments(bundle);

        controller.showFragment(fragment);
    }

    /**
     * The clear button has two steps: a tap on non-empty text empties it, and a tap on an already
     * empty field closes the editor.
     */
    public void clearPickupText() {
        if (binding.txtPickupAddress.getText().toString().isEmpty()) {
            close();
        } else {
            binding.txtPickupAddress.setText("");
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The address comes back from the Serializable entry written by show() and is cast back to
        // AppAddress.
        mCurrentAddress = (AppAddress) getArguments().getSerializable(CURRENT_ADDRESS);
        centreX = getArguments().getFloat(CENTRE_X);
        centreY = getArguments().getFloat(CENTRE_Y);
        centreXRatio = getArguments().getFloat(CENTRE_X_RATIO);
        centreYRatio = getArguments().getFloat(CENTRE_Y_RATIO);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.edit_address, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        Debug.info();

        // Moves the gradient centre to the given ratios so the see-through fade radiates from that
        // point.
        final GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.radial_fade);
        drawable.setGradientCenter(centreXRatio, centreYRatio);
        binding.seethroughview.setBackground(drawable);

        binding.bttRightEmbeddedIconButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes the embedded button through clearPickupText's clear-then-close logic.
                clearPickupText();
            }
        });

        // Focus, text, cursor and listeners are set before animateIn, and the keyboard opens later
        // in onActivityCreated.
        binding.txtPickupAddress.requestFocus();
        final String text = mCurrentAddress.getAddressLines();
        binding.txtPickupAddress.setText(text);
        binding.txtPickupAddress.setSelection(0);
        // The field is given this fragment as its back-key listener, and close() is reached
        // through onBackKeyPressed.
        binding.txtPickupAddress.setBackKeyListener(this);
        binding.txtPickupAddress.setOnEditorActionListener(txtPickupAddressOnEditHandler);
        // Text with a digit gets the cursor placed at the index Utility.findFirstAndLastDigit
        // computes; text without one gets a leading space added if it lacks one.
        if (Utility.containsDigit(text)) {
            binding.txtPickupAddress.setSelection(Utility.findFirstAndLastDigit(text));
        } else if (!Utility.containsSpaceAsFirstCharacter(binding.txtPickupAddress)) {
            binding.txtPickupAddress.setText(Utility.addSpaceAsFirstCharacter(binding.txtPickupAddress));
        }

        animateIn();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The keyboard is requested here, after the view and the focused field exist.
        mPresentationController.showKeyboard(binding.txtPickupAddress);
    }

    private void animateIn() {
        // The overlay shrinks from double size to normal around the pivot, and fillAfter keeps the
        // pickup button hidden once its fade-out ends.
        final ScaleAnimation scaleAnimation = new ScaleAnimation(2.0f, 1.0f, 2.0f, 1.0f, centreX, centreY);
        scaleAnimation.setInterpolator(new DecelerateInterpolator());
        scaleAnimation.setDuration(ANIMATION_DURATION_MS);
        binding.seethroughview.startAnimation(scaleAnimation);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(ANIMATION_DURATION_MS);
        alphaAnimation.setFillAfter(true);
        binding.pickupButton.pickupButtonLayout.startAnimation(alphaAnimation);
    }

    private void animateAway() {
        // The reverse of animateIn: the overlay grows to double size and the pickup button fades
        // back in without fillAfter.
        final ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f, centreX, centreY);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        scaleAnimation.setDuration(ANIMATION_DURATION_MS);
        binding.seethroughview.startAnimation(scaleAnimation);


        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(ANIMATION_DURATION_MS);
        binding.pickupButton.pickupButtonLayout.startAnimation(alphaAnimation);
        // A fade-out of the see-through view carries BackAnimationListener, so the back-stack pop
        // waits until it finishes.
        new AnimationBuilder()
                .fadeOut(ANIMATION_DURATION_MS, binding.seethroughview, null)
                .setTopAnimationListener(new BackAnimationListener())
        .perform();
    }

    @Override
    public void onBackKeyPressed()
    {
        Debug.info();
        // Back presses are handled only while the fragment is visible.
        if (isVisible()) {
            close();
        }
    }

    private void close() {
        // The manual-pop flag is set before animateAway, so the listener finds it set when the
        // fade ends.
        mBus.post(new EVENT_BACK_BUTTON_PRESSED());
        mPresentationController.setManualPopBackStack();
        animateAway();
        mPresentationController.hideKeyboard(binding.txtPickupAddress);
    }

    // Handlers for text view as a whole
    private TextView.OnEditorActionListener txtPickupAddressOnEditHandler = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            // Only the Done action is handled. Text is saved only if it is not blank and differs
            // from the original untrimmed, and it is stored trimmed. For example, original "5 Main
            // St" and typed "5 Main St " differ, so "5 Main St" is stored. The editor closes
            // either way.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                final String address = binding.txtPickupAddress.getText().toString();
                if (!address.trim().isEmpty() && !address.equals(mCurrentAddress.getAddressLines())) {
                    // A static flag on BookingFragment is set, so the edit is visible outside this
                    // fragment's lifetime.
                    BookingFragment.isBookingPickupEdited = true;
                    mCurrentAddress.setEditedAddressLines(address.trim());
                    new EVENT_ADDRESS_AVAILABLE(mCurrentAddress, false);
                }
                onBackKeyPressed();
            }
            // Returning false leaves the action unconsumed, so default editor handling still runs.
            return false;
        }
    };

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager)
    {
        // Replaces the content of fragment_container and records a back-stack entry named
        // SCREEN_NAME, which removeFragment later pops.
        return fragmentManager.beginTransaction().addToBackStack(SCREEN_NAME).replace(R.id.fragment_container, this, FRAGMENT_TAG);
    }

    @Override
    public void removeFragment(FragmentManager fragmentManager)
    {
        // POP_BACK_STACK_INCLUSIVE removes this entry and every entry above it.
        fragmentManager.popBackStack(SCREEN_NAME, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public String getFragmentTag()
    {
        return FRAGMENT_TAG;
    }

    @Override
    public void onDestroyView()
    {
        Debug.info();
        // Hides the keyboard on view teardown too, covering exits that do not go through close().
        mPresentationController.hideKeyboard(binding.txtPickupAddress);
        super.onDestroyView();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Debug.info();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // A show-marker event is created with false each time the editor resumes, paired with the
        // hide-marker event in onPause.
        new EVENT_SHOW_VEHICLE_MARKER(false);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // A hide-marker event with false is created when the editor pauses.
        new EVENT_HIDE_VEHICLE_MARKER(false);
    }

    @Override
    public Object getBusContext() {
        return this;
    }

    /**
     * A static class holds no fragment reference; it reaches the controller through its singleton
     * when the animation ends.
     */
    static class BackAnimationListener extends AnimationListener {

        @Override
        public void onAnimationEnd(Animation animation) {
            // Check to see if this was a manual pop and update the back stack:
            if (PresentationController.getInstance().isManualPopBackStack()) {
                // The pop by FRAGMENT_TAG happens only when the manual-pop flag is set, which
                // close() does before starting this animation.
                PresentationController.getInstance().remotePopBackstack(FRAGMENT_TAG);
            }
        }
    }
}
