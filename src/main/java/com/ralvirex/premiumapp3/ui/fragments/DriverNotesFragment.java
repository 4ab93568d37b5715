/*
 * Lets the user write a note for the driver, starting from the note passed to show. Saving posts
 * the text on the bus as EVENT_UI_DRIVER_NOTE_AVAILABLE, hides the keyboard and pops this screen
 * off the back stack. The note leaves only through that event; this screen keeps no copy of it.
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
import com.ralvirex.premiumapp3.databinding.DriverNotesScreenBinding;
import com.ralvirex.premiumapp3.ui.PresentationController;

import com.ralvirex.premiumapp3.events.EVENT_UI_DRIVER_NOTE_AVAILABLE;

/**
 * Entry of a note for the driver; saving it hands the note to the booking screen.
 */
public class DriverNotesFragment extends BaseFragment {
    private static final String FRAGMENT_TAG = "DriverNotesFragment";
    /**
     * Argument key for the starting note.
     */
    private static final String NOTE = "NOTE";
    private DriverNotesScreenBinding binding;

    public static void show(final PresentationController controller, final String note) {
        DriverNotesFragment fragment = new DriverNotesFragment();
        Bundle args = new Bundle();
        args.putString(NOTE, note);
        fragment.setArguments(args);
        controller.showFragment(fragment);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.driver_notes_screen, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getString with a default returns "" when the key is absent or holds null, so
        // show(controller, null) opens an empty field.
        binding.txtDriverNote.setText(getParameters().getString(NOTE, ""));
        binding.bttSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field still posts an event, carrying an empty string. The event is
                // posted before the pop, while this screen is still on top.
                mBus.post(new EVENT_UI_DRIVER_NOTE_AVAILABLE(binding.txtDriverNote.getText().toString()));
                mPresentationController.hideKeyboard(binding.getRoot());
                mPresentationController.popBackstack();
            }
        });
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager) {
        return fragmentManager
                .beginTransaction()
                .addToBackStack(FRAGMENT_TAG)
                .setCustomAnimations(R.anim.fade_in2, R.anim.fade_out2, R.anim.fade_in2, R.anim.fade_out2)
                .replace(R.id.fragment_container, this, FRAGMENT_TAG);
    }

    @Override
    public void removeFragment(FragmentManager fragmentManager) {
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
