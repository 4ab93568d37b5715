/*
 * Edits two journey preferences held in Prefs with two seek bars. The bars start from the stored
 * values, and a single listener serves both. Every change of either bar is written straight to
 * Prefs, and both value texts are then refilled from Prefs. Prefs is therefore the only store of
 * these values, and the texts always show what was saved.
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
import com.ralvirex.premiumapp3.databinding.ServicePreferencesScreenBinding;
import com.ralvirex.premiumapp3.ui.PresentationController;

import android.widget.SeekBar;
import com.ralvirex.premiumapp3.Prefs;

/**
 * The journey preferences kept on the device: the lowest driver rating (0 to 5 stars) and the oldest vehicle (years, 0 for any).
 */
public class ServiceSettingsFragment extends BaseFragment {
    private static final String FRAGMENT_TAG = "ServiceSettingsFragment";
    private ServicePreferencesScreenBinding binding;

    public static void show(final PresentationController controller) {
        controller.showFragment(new ServiceSettingsFragment());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.service_preferences_screen, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The starting progress is set before the listener is attached, so loading the stored
        // values does not write them back.
        binding.seekDriverRating.setProgress(Prefs.getInstance().getPreferredDriverRating());
        binding.seekVehicleAge.setProgress(Prefs.getInstance().getPreferredVehicleAge());
        // Needed here because no change event has filled the texts yet.
        showValues();
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Told apart by identity: any bar other than the driver rating one is taken as the
                // vehicle age.
                if (seekBar == binding.seekDriverRating) {
                    // Saved on every change, whether from the user or from code, since fromUser is
                    // not checked.
                    Prefs.getInstance().setPreferredDriverRating(progress);
                } else {
                    Prefs.getInstance().setPreferredVehicleAge(progress);
                }
                showValues();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        binding.seekDriverRating.setOnSeekBarChangeListener(listener);
        binding.seekVehicleAge.setOnSeekBarChangeListener(listener);
    }

    private void showValues() {
        // Shows the number followed by the star icon string, e.g. a rating of 4 gives "4 " plus
        // the star.
        binding.txtDriverRating.setText(String.valueOf(Prefs.getInstance().getPreferredDriverRating()) + " " + getString(R.string.iconStarFull));
        // Shows only the number, so 0 appears as "0" and not as a word for "any".
        binding.txtVehicleAge.setText(String.valueOf(Prefs.getInstance().getPreferredVehicleAge()));
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager) {
        // Replaces the container's screen and adds a back stack entry, with the same fades in all
        // four directions.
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
