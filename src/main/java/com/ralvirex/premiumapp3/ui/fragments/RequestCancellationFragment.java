/*
 * Confirms the cancellation of one booking. show puts the booking id and status into the
 * arguments, and the message shows the screen title followed by the status text. Yes sends the
 * cancellation request for that id and closes the screen at once, without waiting for a reply. No
 * only closes it.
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
import com.ralvirex.premiumapp3.databinding.RequestCancelBookingBinding;
import com.ralvirex.premiumapp3.ui.PresentationController;

import com.ralvirex.premiumapp3.feeddata.BookingStatus;
import com.ralvirex.premiumapp3.services.ServiceAPI;

/**
 * Asks whether to cancel a booking; yes sends the cancellation.
 */
public class RequestCancellationFragment extends BaseFragment {
    private static final String FRAGMENT_TAG = "RequestCancellationFragment";
    /**
     * Argument key for the numeric booking id sent with the cancellation.
     */
    private static final String BOOKING_ID = "BOOKING_ID";
    /**
     * Argument key for the booking status, shown in the message only.
     */
    private static final String STATUS = "STATUS";
    private RequestCancelBookingBinding binding;

    public static void show(final PresentationController controller, final int bookingId, final BookingStatus status) {
        RequestCancellationFragment fragment = new RequestCancellationFragment();
        Bundle args = new Bundle();
        args.putInt(BOOKING_ID, bookingId);
        // The status is stored as Serializable, so it must be read back with getSerializable and a
        // cast to BookingStatus.
        args.putSerializable(STATUS, status);
        fragment.setArguments(args);
        // Arguments are set before the fragment is shown, so onViewCreated can read them.
        controller.showFragment(fragment);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.request_cancel_booking, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Builds the text as title, a colon and the status text, e.g. "<title>: <status>".
        binding.txtMessage.setText(getString(R.string.booking_details_screen_title) + ": "
                + BookingStatus.getStatusAsString((BookingStatus) getParameters().getSerializable(STATUS)));
        binding.bttYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id read from the arguments is the one passed to show. The call is made and
                // the screen pops right after, with no result shown here.
                ServiceAPI.sendBookingCancellationRequest(getParameters().getInt(BOOKING_ID));
                mPresentationController.popBackstack();
            }
        });
        binding.bttNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without sending anything.
                mPresentationController.popBackstack();
            }
        });
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager) {
        // Replaces the container's screen and adds a back stack entry, so the pops above return to
        // the previous screen.
        return fragmentManager
                .beginTransaction()
                .addToBackStack(FRAGMENT_TAG)
                .setCustomAnimations(R.anim.fade_in2, R.anim.fade_out2, R.anim.fade_in2, R.anim.fade_out2)
                .replace(R.id.fragment_container, this, FRAGMENT_TAG);
    }

    @Override
    public void removeFragment(FragmentManager fragmentManager) {
        // Pops the top back stack entry.
        fragmentManager.popBackStack();
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    public Object getBusContext() {
        // The fragment itself is the bus context.
        return this;
    }
}
