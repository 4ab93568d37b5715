/*
 * Puts the marker image over the centre of the main map. It is shown through showBaseFragment and
 * added to the base container, not put in place of its content, so the map underneath stays. When
 * the view is created, the image is loaded from the marker address in the translated settings, but
 * only if the settings report the system ready. Otherwise the image view keeps whatever the layout
 * gives it.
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
import com.ralvirex.premiumapp3.databinding.CurrentLocationIdentifierBinding;
import com.ralvirex.premiumapp3.ui.PresentationController;

import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;

/**
 * The marker at the centre of the main map, drawn over it, showing where the pickup is.
 */
public class CurrentLocationIdentifier extends BaseFragment {
    private static final String FRAGMENT_TAG = "CurrentLocationIdentifier";
    private CurrentLocationIdentifierBinding binding;

    public static void show(final PresentationController controller) {
        // Uses showBaseFragment with the tag, where the screens in the main container use
        // showFragment.
        controller.showBaseFragment(new CurrentLocationIdentifier(), FRAGMENT_TAG);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.current_location_identifier, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The translated settings are read only once isSystemReady returns true, so no image load
        // starts before then.
        if (Settings.getInstance().isSystemReady()) {
            Utility.LoadImageFromWeb(getContext(), Settings.getInstance().getTranslatedSettings().getMapCentreMarker(),
                    Settings.getInstance().getEmphasisBGColour(),
                    (int) getResources().getDimension(R.dimen.main_screen_map_marker_default_width),
                    (int) getResources().getDimension(R.dimen.main_screen_map_marker_default_height),
                    binding.imgCentreMarker, Utility.Gravity.CENTRE, false);
        }
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager) {
        return fragmentManager
                .beginTransaction()
                .addToBackStack(FRAGMENT_TAG)
                .setCustomAnimations(R.anim.fade_in2, R.anim.fade_out2, R.anim.fade_in2, R.anim.fade_out2)
                .add(R.id.fragment_container_base, this, FRAGMENT_TAG);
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
    public boolean isBackable() {
        // Drawn over the map, whose own fragment answers false: the map keeps its drawer.
        return false;
    }

    @Override
    public Object getBusContext() {
        return this;
    }
}
