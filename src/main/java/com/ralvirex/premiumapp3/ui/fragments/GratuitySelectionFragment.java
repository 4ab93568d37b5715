/*
 * Lets the user pick the default tip in the wallet screen from four buttons and stores the choice
 * in Prefs. Each click writes the setting and then redraws from Prefs, and onResume redraws too.
 * The bold button therefore shows the value Prefs holds, including one changed while this fragment
 * was paused.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.FragmentGratuitySelectionBinding;

/**
 * The default tip, inside the wallet screen: none, 10%, 15% or 20%, kept in the preferences.
 */
public class GratuitySelectionFragment extends Fragment implements View.OnClickListener {
    private FragmentGratuitySelectionBinding binding;

    public static GratuitySelectionFragment newInstance() {
        return new GratuitySelectionFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gratuity_selection, container, false);
        binding.bttNone.setOnClickListener(this);
        binding.btt10.setOnClickListener(this);
        binding.btt15.setOnClickListener(this);
        binding.btt20.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        showSelection();
    }

    @Override
    public void onClick(View view) {
        // Buttons are matched by identity against the three percentage buttons. Any other view,
        // which with these listeners can only be bttNone, maps to GRATUITY_SETTING_NONE.
        AppGlobals.GratuitySetting setting = view == binding.btt10 ? AppGlobals.GratuitySetting.GRATUITY_SETTING_10
                : view == binding.btt15 ? AppGlobals.GratuitySetting.GRATUITY_SETTING_15
                : view == binding.btt20 ? AppGlobals.GratuitySetting.GRATUITY_SETTING_20
                : AppGlobals.GratuitySetting.GRATUITY_SETTING_NONE;
        Prefs.getInstance().setGratuitySetting(setting);
        showSelection();
    }

    private void showSelection() {
        AppGlobals.GratuitySetting setting = Prefs.getInstance().getGratuitySetting();
        // A button is made bold when its index equals the setting's ordinal, so this order must
        // follow the declaration order of GratuitySetting. An ordinal of 2 makes btt15 bold and
        // sets the other three to normal.
        Button[] buttons = {binding.bttNone, binding.btt10, binding.btt15, binding.btt20};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setTypeface(null, setting.ordinal() == i ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
