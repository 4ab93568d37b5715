/*
 * Lets the rider rate a finished booking. Five star text views act as a rating bar, and the finish
 * button sends the chosen rating with the comment text, then leaves the screen. The booking id and
 * a validate flag travel in the arguments set by show and are read back through getParameters.
 * When validate is true, the finish button does nothing until a star is chosen. Otherwise the user
 * may leave without rating, and nothing is sent.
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

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.BookingCompletedBinding;
import com.ralvirex.premiumapp3.ui.PresentationController;

import android.widget.TextView;
import com.ralvirex.premiumapp3.services.ServiceAPI;

/**
 * The rating of a finished journey: one to five stars and a comment, sent to the server.
 */
public class BookingCompletedFragment extends BaseFragment {
    private static final String FRAGMENT_TAG = "BookingCompletedFragment";
    private static final String BOOKING_ID = "BOOKING_ID";
    private static final String VALIDATE = "VALIDATE";
    /**
     * 0 means no star has been chosen yet. Taps set it to a value from 1 to 5.
     */
    private int mRating;
    private BookingCompletedBinding binding;

    public static void show(final PresentationController controller, final int bookingId, final boolean validate) {
        BookingCompletedFragment fragment = new BookingCompletedFragment();
        Bundle args = new Bundle();
        args.putInt(BOOKING_ID, bookingId);
        args.putBoolean(VALIDATE, validate);
        fragment.setArguments(args);
        controller.showFragment(fragment);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.booking_completed, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final TextView[] stars = {binding.ratingText1, binding.ratingText2, binding.ratingText3, binding.ratingText4, binding.ratingText5};
        for (int i = 0; i < stars.length; i++) {
            // Each listener captures its own rating, one more than its array index.
            final int rating = i + 1;
            stars[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mRating = rating;
                    // Fills every star up to the chosen one. Tapping the third star sets rating 3,
                    // with stars 1 to 3 full and stars 4 and 5 empty.
                    for (int star = 0; star < stars.length; star++) {
                        stars[star].setText(star < rating ? R.string.iconStarFull : R.string.iconStarEmpty);
                    }
                }
            });
            // All stars start empty, matching the initial mRating of 0.
            stars[i].setText(R.string.iconStarEmpty);
        }
        binding.bttFinishBooking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A rating is required when the screen was opened to validate the journey.
                if (mRating == 0 && getParameters().getBoolean(VALIDATE)) {
                    return;
                }
                // Without validation, a zero rating skips the request but still leaves the screen.
                if (mRating > 0) {
                    ServiceAPI.sendJourneyRating(getParameters().getInt(BOOKING_ID), mRating, binding.comments.txtComments.getText().toString());
                }
                mPresentationController.popBackstack();
            }
        });
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager) {
        // Uses the same transaction as AddAccountFragment: replace in fragment_container, record
        // the step under this tag and fade both ways.
        return fragmentManager
                .beginTransaction()
                .addToBackStack(FRAGMENT_TAG)
                .setCustomAnimations(R.anim.fade_in2, R.anim.fade_out2, R.anim.fade_in2, R.anim.fade_out2)
                .replace(R.id.fragment_container, this, FRAGMENT_TAG);
    }

    @Override
    public void removeFragment(FragmentManager fragmentManager) {
        // Back navigation pops the back stack entry added by getFragmentTransaction.
        fragmentManager.popBackStack();
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    public Object getBusContext() {
        return this;
    }
}
