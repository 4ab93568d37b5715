/*
 * Lists the names of the cities held in the translated settings. The screen replaces the content
 * of the main container and goes on the back stack under its tag, so back returns to the previous
 * screen. The list is built each time the view is created and stays the same while it is shown.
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
import com.ralvirex.premiumapp3.databinding.CitiesListScreenBinding;
import com.ralvirex.premiumapp3.ui.PresentationController;

import android.widget.ArrayAdapter;
import java.util.ArrayList;
import java.util.List;
import com.ralvirex.premiumapp3.feeddata.CityEntry;
import com.ralvirex.premiumapp3.utils.Settings;

/**
 * The cities the national app serves, from the settings.
 */
public class CitiesListFragment extends BaseFragment {
    private static final String FRAGMENT_TAG = "CitiesListFragment";
    private CitiesListScreenBinding binding;

    public static void show(final PresentationController controller) {
        controller.showFragment(new CitiesListFragment());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.cities_list_screen, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The names keep the order that getCities() gives. An empty city list gives an empty list
        // view, and a name that appears twice is shown twice.
        List<String> names = new ArrayList<>();
        for (CityEntry city : Settings.getInstance().getTranslatedSettings().getCities()) {
            names.add(city.getName());
        }
        // android.R.layout.simple_list_item_1 is the platform's row with a single TextView, filled
        // with each name.
        binding.listCities.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager) {
        return fragmentManager
                .beginTransaction()
                .addToBackStack(FRAGMENT_TAG)
                .setCustomAnimations(R.anim.fade_in2, R.anim.fade_out2, R.anim.fade_in2, R.anim.fade_out2)
                .replace(R.id.fragment_container, this, FRAGMENT_TAG);
    }

    /**
     * Removes the screen by popping the entry that getFragmentTransaction added.
     */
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
