/*
 * Drives the bootstrap while showing a spinner and the app name. The first preferences request is
 * sent when the view is made. EVENT_APP_PREFERENCES_UPDATED sends the same request again for the
 * next stage. A valid EVENT_APP_PREFERENCES_DOWNLOADED asks for the UI state. If the download
 * fails, the spinner is hidden and a connection error is shown.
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
import com.ralvirex.premiumapp3.databinding.SplashScreenBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_APP_PREFERENCES_DOWNLOADED;
import com.ralvirex.premiumapp3.events.EVENT_APP_PREFERENCES_UNABLE_TO_DOWNLOAD;
import com.ralvirex.premiumapp3.events.EVENT_APP_PREFERENCES_UPDATED;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.ui.PresentationController;

import org.greenrobot.eventbus.Subscribe;

/**
 * The screen of the bootstrap: it stays while the app preferences (stage 1) and then the images
 * they name (stage 2) download, moves the download on from one stage to the next, and asks for the
 * screen to show once both are in.
 */
public class SplashScreenFragment extends BaseFragment {
    /**
     * Used as the back stack name, so isOnBackStack can find the splash by it.
     */
    private static final String FRAGMENT_TAG = "SplashScreenFragment";
    private SplashScreenBinding binding;

    public static void show(final PresentationController controller) {
        controller.showFragment(new SplashScreenFragment());
    }

    public static boolean isOnBackStack(final PresentationController controller) {
        // Lets other code check whether the bootstrap screen is still on the back stack.
        return controller.isInFragmentBackStack(FRAGMENT_TAG);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.splash_screen, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Indeterminate, because no progress figure is known during the downloads.
        binding.progressBar.setIndeterminate(true);
        binding.txtStatus.setText(R.string.app_name);
        // The bootstrap downloads the preferences itself; MainActivity asks for them only outside it.
        ServiceAPI.sendAppPreferencesRequest();
    }

    /**
     * Stage 1 is in; the next stage downloads the images.
     */
    @Subscribe
    public void handlePreferencesUpdated(EVENT_APP_PREFERENCES_UPDATED event) {
        Debug.info();
        ServiceAPI.sendAppPreferencesRequest();
    }

    @Subscribe
    public void handlePreferencesDownloaded(EVENT_APP_PREFERENCES_DOWNLOADED event) {
        Debug.info();
        // An invalid event is ignored: the spinner keeps turning and no UI state is asked for.
        if (event.isEventValid()) {
            ServiceAPI.sendUIStateRequest();
        }
    }

    @Subscribe
    public void handlePreferencesUnableToDownload(EVENT_APP_PREFERENCES_UNABLE_TO_DOWNLOAD event) {
        Debug.info();
        // INVISIBLE keeps the bar's space, so the status text does not move when the error
        // replaces the name.
        binding.progressBar.setVisibility(View.INVISIBLE);
        binding.txtStatus.setText(R.string.connection_error);
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager) {
        // Added to the back stack under its tag, which is what isOnBackStack looks for.
        return fragmentManager
                .beginTransaction()
                .addToBackStack(FRAGMENT_TAG)
                .setCustomAnimations(R.anim.fade_in2, R.anim.fade_out2, R.anim.fade_in2, R.anim.fade_out2)
                .replace(R.id.fragment_container, this, FRAGMENT_TAG);
    }

    /**
     * Left empty, so a removal through this method leaves the splash where it is.
     */
    @Override
    public void removeFragment(FragmentManager fragmentManager) {
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    public Object getBusContext() {
        // The fragment itself is the bus context for the preference events.
        return this;
    }
}
