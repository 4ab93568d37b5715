/*
 * Drives the navigation drawer panel: it inflates the drawer layout through data binding, wires
 * the sign-out and call-us buttons, and fills in background and logo images and a version line.
 * Images are loaded only once settings report that all preferences are loaded. Two bus subscribers
 * react to preference download state and completion. onStart also calls the download-state
 * subscriber directly with the state Prefs produces. View-dependent methods rely on `binding`,
 * which onCreateView sets before onViewCreated runs updateUI.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.NavigationDrawerBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_APP_PREFERENCES_DOWNLOADED;
import com.ralvirex.premiumapp3.events.EVENT_APP_PREFERENCES_DOWNLOAD_STATE;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.ui.controls.DrawerRecyclerView;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;

import org.greenrobot.eventbus.Subscribe;

public class DrawerFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * Assigned in onCreateView; every method that touches a view reads it, so none of them may run
     * before the view is created.
     */
    private NavigationDrawerBinding binding;

    // ===========================================================
    // Public Methods - Overrides/Inherits
    // ===========================================================

    /**
     * OnClick
     * <p/>
     * Handles button-style clicks.
     * NOTE: NOT FORM EVENTS (Unchecked etc.)
     * NOTE: NOT BACK-KEY PRESSES!
     */
    @Override
    public void onClick(View view)
    {
        // Button clicks
        switch (view.getId())
        {
            // Sign-out first pops every fragment, then schedules the drawer to lock closed after a
            // 250 delay, and only then logs the user out.
            case R.id.btnSignOut:
                mPresentationController.popAllFragments();
                mPresentationController.drawerLockClosedDelayed(250);
                UserProfile.performLogout();
                break;
            case R.id.btnCallUs:
                // The hosting activity is passed so the controller has a context to place the call
                // from.
                mPresentationController.callTelephoneNumber(getActivity());
                break;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false, so the container attaches the view later; mRootView is set before
        // delegating, and super's return value becomes this method's result.
        binding = DataBindingUtil.inflate(inflater, R.layout.navigation_drawer, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        Debug.info();
        // Set before super.onCreate, so the background-event setting is already in place for
        // anything the base class does during creation.
        setBusRegisterBackgroundEvents(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // Feeds the current download state through the same subscriber a bus delivery would use,
        // so a download that reached READY before this fragment started still gets its background
        // image.
        handlePreferencesDownloadState(Prefs.getInstance().produceAppPreferencesDownloadState());
    }

    @Override
    public void onResume()
    {
        Debug.info();
        super.onResume();
        // Refreshes the background view each time the drawer resumes, not only when preferences
        // change.
        binding.navigationBackground.forceUIUpdate();
    }

    /** Diagnostic logging only. */
    @Override
    public void onPause()
    {
        Debug.info();
        super.onPause();
    }

    @Override
    public void onStop()
    {
        Debug.info();
        super.onStop();
    }

    /** If screen datasets are loaded, updates the screen. (Otherwise, presumes a call to updateUI will be forthcoming.) */
    private void updateUI()
    {
        // Screen pixel size, used to size the background image to the full display.
        final DisplayMetrics displaymetrics = Utility.getDisplayMetrics(getContext());
        binding.btnSignOut.setOnClickListener(this);
        binding.btnCallUs.setOnClickListener(this);

        // Images load only when every preference set is loaded; otherwise only the listeners and
        // version text are set, and handlePreferencesDownloaded calls this method again later.
        if (Settings.getInstance().getPreferenceState() == Settings.PreferencesState.PREFERENCES_ALL_LOADED)
        {
            Utility.LoadImageFromWeb(getContext(), Settings.getInstance().getPrimaryBGImage(), 0, displaymetrics.widthPixels, displaymetrics.heightPixels, binding.cityImage, Utility.Gravity.BOTTOMCENTRE, false);
            // An alpha of 100 out of 255 dims the background behind the menu.
            binding.cityImage.setImageAlpha(100);
            // The logo is requested at 64 dp square, converted to pixels for this display.
            Utility.LoadImageFromWeb(getContext(), Settings.getInstance().getTranslatedSettings().getLeftLogo(), 0, (int) Utility.getDPToPixels(64), (int) Utility.getDPToPixels(64), binding.imgLeftLogo, Utility.Gravity.CENTRE, false);
        }

        // Build software version line:
        final String version = getString(R.string.side_menu_header_software_version) + " 32.1.17.0";
        // The label text from resources is followed by a fixed version number.
        binding.sideMenuSoftwareVersion.setText(version);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Runs after super so the view and binding are in place before listeners and images are
        // set.
        updateUI();
    }

    // ===========================================================
    // Subscribed Bus Events
    // ===========================================================

    /**
     * handlePreferencesDownloadState
     * <p/>
     * NB: Bus registration modified (setBusRegisterBackgroundEvents) to permit this method
     * to run in a background thread.
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void handlePreferencesDownloadState(EVENT_APP_PREFERENCES_DOWNLOAD_STATE event) {
        Debug.info();

        // Only the READY state acts; every other state is ignored. Only the background image is
        // loaded here, sized from display metrics read from the WindowManager, with no alpha or
        // logo change.
        if (event.getPreferencesDownloadState() == Prefs.PREFERENCE_DOWNLOAD_STATE.READY)
        {
            final DisplayMetrics displaymetrics = new DisplayMetrics();
            final WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(displaymetrics);
            Utility.LoadImageFromWeb(getContext(), Settings.getInstance().getPrimaryBGImage(), 0, displaymetrics.widthPixels, displaymetrics.heightPixels, binding.cityImage, Utility.Gravity.BOTTOMCENTRE, false);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void handlePreferencesDownloaded(EVENT_APP_PREFERENCES_DOWNLOADED event) {
        Debug.info();

        // Events that arrive while the fragment is not resumed are dropped; when resumed it redoes
        // the full UI setup and refreshes the background view.
        if (isResumed())
        {
            updateUI();
            binding.navigationBackground.forceUIUpdate();
        }
    }

    /**
     * No tag: the drawer supplies neither a tag nor a transaction of its own.
     */
    @Override
    public String getFragmentTag()
    {
        return null;
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager)
    {
        // No transaction is supplied for this fragment.
        return null;
    }

    /**
     * Nothing to remove, since no transaction is ever created for it.
     */
    @Override
    public void removeFragment(FragmentManager fragmentManager)
    {

    }

    @Override
    public boolean isBackable()
    {
        // The drawer never takes part in back-key handling.
        return false;
    }

    /**
     * Exposes the drawer's list view; only valid once onCreateView has set the binding.
     */
    public DrawerRecyclerView getRecyclerView() {
        return binding.leftDrawer;
    }

    @Override
    public Object getBusContext()
    {
        // The fragment itself is the bus context, matching the @Subscribe methods declared on it.
        return this;
    }
}
