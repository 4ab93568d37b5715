/*
 * Shows a screen telling the user an app update is required. show() stores the upgrade URL in the
 * argument bundle, onCreate reads it back, and the upgrade button opens it with an ACTION_VIEW
 * intent. onViewCreated loads a dimmed background image sized to the screen and pads the bottom
 * frame. Back finishes the activity, and isBackable returns false.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.VersionUpdateRequiredBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;

public class VersionUpdateFragment extends BaseFragment implements View.OnClickListener{

    /**
     * This is the argument-bundle key that show() writes and onCreate reads.
     */
    private static final String UPGRADE_URL = "UPGRADE_URL";

    private final String FRAGMENT_TAG = VersionUpdateFragment.class.getSimpleName();

    private String mUpgradeUrl;

    private VersionUpdateRequiredBinding binding;

    public static void show(PresentationController presentationController, String upgradeUrl) {
        Bundle args = new Bundle();
        args.putString(UPGRADE_URL, upgradeUrl);

        VersionUpdateFragment notLoggedInFragment = new VersionUpdateFragment();
        notLoggedInFragment.setArguments(args);
        presentationController.showFragment(notLoggedInFragment);
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager manager) {
        // Uses the same fade animations for enter, exit, pop-enter and pop-exit, and adds the
        // screen to the back stack under its tag.
        return manager.beginTransaction()
                .addToBackStack(FRAGMENT_TAG)
                .setCustomAnimations(R.anim.fade_in2, R.anim.fade_out2, R.anim.fade_in2, R.anim.fade_out2)
                .replace(R.id.fragment_container, this, FRAGMENT_TAG);
    }

    @Override
    public void removeFragment(FragmentManager manager) {
        Debug.info();
        manager.popBackStack();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bttUpgrade:
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(mUpgradeUrl));
                // Hands the stored upgrade URL to whatever activity handles ACTION_VIEW for it.
                startActivity(i);
                break;

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reading the URL from the arguments in onCreate lets a fragment recreated by the
        // framework get it back from its saved arguments. It depends on show() having set them.
        mUpgradeUrl = getArguments().getString(UPGRADE_URL);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.version_update_required, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        DisplayMetrics displayMetrics = Utility.getDisplayMetrics(getContext());
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        // Image alpha runs from 0 to 255, so 50 leaves the background image faint.
        binding.cityImage.setImageAlpha(50);
        Utility.LoadImageFromWeb(
                getContext(),
                Settings.getInstance().getPrimaryBGImage(),
                Settings.getInstance().getEmphasisBGColour(),
                screenWidth,
                screenHeight,
                binding.cityImage,
                Utility.Gravity.BOTTOMCENTRE,
                false);

        // Pads the bottom frame by the portrait soft-button bar size that Utility reports for this
        // activity.
        binding.frmBottom.setPadding(0, 0, 0, Utility.getSoftButtonsBarSizePort(getActivity()));

        binding.bttUpgrade.setOnClickListener(this);
        PresentationController.getInstance().hideKeyboard(binding.getRoot());
    }

    @Override
    public Object getBusContext() {
        return this;
    }

    @Override
    public void onBackKeyPressed() {
        // Back finishes the hosting activity instead of popping this screen.
        getActivity().finish();
    }

    @Override
    public boolean isBackable() {
        return false;
    }

}
