/*
 * Hosts the app's screens and moves between them as the UI state reported over the event bus
 * changes: handleUIStateReponse stores the state and updateUI asks the shared
 * PresentationController for the splash, Google Play services dialog, landing or map screen. Three
 * "created" flags, kept across recreation in the saved bundle, stop a screen from being rebuilt
 * each time the same state arrives again. onStart registers on the bus, marks the app visible,
 * asks ServiceAPI for the current state and auto-logs in; onStop reverses this and signals
 * shutdown. It also drives the dimmer panel, the booking count bubble, the custom snackbar and the
 * status bar styling, and answers EventHelper and presentation callbacks.
 */
package com.ralvirex.premiumapp3.ui.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.MainActivityBinding;
import com.ralvirex.premiumapp3.databinding.SnackbarLayoutBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_APP_PREFERENCES_DOWNLOADED;
import com.ralvirex.premiumapp3.events.EVENT_APP_PREFERENCES_UNABLE_TO_DOWNLOAD;
import com.ralvirex.premiumapp3.events.EVENT_LOGIN_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_MARKETING_MESSAGE_RECEIVED;
import com.ralvirex.premiumapp3.events.EVENT_NO_LOCATION_PERMISSION;
import com.ralvirex.premiumapp3.events.EVENT_PERMISSION_ACTION_REQUEST;
import com.ralvirex.premiumapp3.events.EVENT_PERMISSION_PROBLEM;
import com.ralvirex.premiumapp3.events.EVENT_PROGRESS_VIEW;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_UI_ACTIONBAR_VISIBILITY;
import com.ralvirex.premiumapp3.events.EVENT_UI_BOOKING_LIST_UPDATED;
import com.ralvirex.premiumapp3.events.EVENT_UI_HIDE_NOTIFICATION;
import com.ralvirex.premiumapp3.events.EVENT_UI_HIDE_SNACKBAR;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_MESSAGE_DIALOG;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_NOTIFICATION;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_SNACKBAR;
import com.ralvirex.premiumapp3.events.EVENT_UI_STATE_RESPONSE;
import com.ralvirex.premiumapp3.feeddata.AppEvent;
import com.ralvirex.premiumapp3.feeddata.AppEventType;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.ui.PresentationActivity;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.ui.controls.DrawerRecyclerView;
import com.ralvirex.premiumapp3.ui.fragments.CustomMessageDialogFragment;
import com.ralvirex.premiumapp3.ui.fragments.DrawerFragment;
import com.ralvirex.premiumapp3.ui.fragments.VersionUpdateFragment;
import com.ralvirex.premiumapp3.ui.interfaces.PresentationInterface;
import com.ralvirex.premiumapp3.utils.AnimationListener;
import com.ralvirex.premiumapp3.utils.EventHelper;
import com.ralvirex.premiumapp3.utils.LocationClient;
import com.ralvirex.premiumapp3.utils.MainThreadBus;
import com.ralvirex.premiumapp3.utils.PermissionsHandler;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;
import com.google.android.gms.common.GoogleApiAvailability;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends PresentationActivity implements PresentationInterface, EventHelper.EventInterface {

    /**
     * Request code given to the Google Play services error dialog; onActivityResult matches it to
     * ask for the UI state again.
     */
    private final static int INVALID_GOOGLE_PLAY_RESULT = 9000;
    /**
     * Delay between retries in handlePermissionsProblem while the UI state is still null or
     * BOOTSTRAP.
     */
    private final static int RECHECK_FRAGMENT_SHOW_INTERVAL_MS = 1000;

    /**
     * Bundle keys under which onSaveInstanceState stores the screen flags and the dimmer status
     * for onCreate to restore.
     */
    private static final String LANDING_PAGE_CREATED_STATUS = "LandingPageCreated";
    private static final String MAIN_SCREEN_CREATED_STATUS = "MainScreenCreated";
    private static final String GOOGLE_DIALOG_CREATED_STATUS = "googleDialogCreated";

    private static final String DIMMER_LOADING_STATUS = "DIMMER_LOADING_STATUS";

    /**
     * Static, so it reads the visibility flag set by onStart and cleared by onStop without needing
     * an activity instance.
     */
    public static boolean isAppVisible() {
        return mAppIsVisible;
    }

    //variables
    private MainActivityBinding binding;
    /**
     * Shared controller that builds and pops the fragments; onCreate hands it this activity as its
     * presentation interface.
     */
    private PresentationController mPresentationController;
    /**
     * Taken from the DrawerFragment in onCreate and passed to the controller whenever the drawer
     * is set up.
     */
    public DrawerRecyclerView mDrawerRecyclerView;
    /**
     * Last state received from ServiceAPI; null until the first response, and updateUI does
     * nothing while it is null.
     */
    private ServiceAPI.UI_STATE mUIState;
    /**
     * Each of these three flags is true only while its screen is the one built; each state branch
     * in updateUI sets its own flag and clears the others, so repeats of the same state do not
     * rebuild it.
     */
    private boolean mMainScreenCreated = false;
    private boolean mLandingPageCreated = false;
    private boolean mGoogleDialogCreated = false;
    /**
     * Active bookings counted in handleBookingListUpdated and shown by updateNotificationState.
     */
    private int mActiveBookingCount = 0;
    /**
     * Cleared by a hide event or by a show event when the booking count setting is off; the bubble
     * needs it to be true.
     */
    private boolean showNotification = true;
    /**
     * Static and shared by every instance; true between onStart and onStop.
     */
    private static boolean mAppIsVisible;
    /**
     * Not saved in the bundle, so a recreated activity sets up the toolbar again on its first MAIN
     * update.
     */
    private boolean isActionbarSetup = false;
    /**
     * Current dimmer panel state; starts as dismissed, which is the only state in which
     * onBackPressed passes the press on.
     */
    private EVENT_PROGRESS_VIEW.Status status = EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS;
    /**
     * Title request that arrived before the toolbar existed, replayed once updateUI sets the
     * toolbar up.
     */
    private EVENT_SET_ACTION_BAR_TITLE event_set_action_bar_title;

    /**
     * Set on a successful login; onStart then starts the events cycle instead of logging in again.
     * It is not saved, so a recreated activity logs in again.
     */
    private boolean loggedIn = false;

    public Toolbar getToolbar() {
        return binding.toolbar;
    }

    /**
     * Created on the main thread with the activity, so posted runnables run on the main looper;
     * pending ones are removed in onDestroy.
     */
    private Handler mHandler = new Handler();
    /**
     * The snackbar now shown, or null; hideSnackbar dismisses it before showSnackbar builds a new
     * one.
     */
    private Snackbar mSnackbar;

    //getters
    public EVENT_PROGRESS_VIEW.Status getDimmerPanelStatus() {
        // Lets other code check whether the dimmer panel is showing or dismissed.
        return status;
    }

    @Override
    public void performOK() {
        Debug.info();
        // The object is not kept, so any effect of building this event comes from its constructor.
        new EVENT_UI_HIDE_SNACKBAR();
    }

    @Override
    public void enterTracking(AppEvent appEvent) {
        Debug.info();
        // Shows the tracking screen for the event's booking, then runs performOK to clear the
        // snackbar.
        mPresentationController.popAndShowTrackingScreenLatest(appEvent.getBookingId());
        performOK();
    }

    @Override
    public void exitTracking(){
        Debug.info();
        mPresentationController.exitTrackingScreen();
    }

    @Override
    public void bookingCompleted(AppEvent appEvent) {
        Debug.info();
        // The second argument is true only when the event type is BookingCompleted; any other type
        // passed here gives false.
        mPresentationController.showBookingCompletedScreen(appEvent.getBookingId(),appEvent.getEventType() == AppEventType.BookingCompleted);
    }

    @Override
    public boolean isAppInForeground() {
        //same as isAppVisible but this method serves as a notification return - this way the interface is kept clean.
        return mAppIsVisible;
    }

    //bus - THIS MUST EQUAL ApplicationInstance!!!
    private MainThreadBus mBus = ApplicationInstance.mBus;


    /**
     * Updates the UI according to the new state given.
     */
    private void updateUI() {
        // A stopped activity or one that has no state yet changes nothing; onStart calls this
        // again once it has set the visible flag.
        if (!mAppIsVisible || mUIState == null) {
            return;
        }
        Debug.info(" trying to show screen: " + mUIState.toString());

        // Every state starts from the hidden toolbar and full screen layout; only the MAIN branch
        // brings the toolbar back.
        hideActionBarSystemUI();

        setStatusBarColour(mUIState);

        switch (mUIState) {
            case BOOTSTRAP:
            {
                // Entering bootstrap resets all three flags, so whichever screen follows is built
                // anew.
                ApplicationInstance.setUpdatedSettings();
                mPresentationController.showSplashScreen();
                mMainScreenCreated = false;
                mLandingPageCreated = false;
                mGoogleDialogCreated = false;
            }
                break;

            case UPDATE_GOOGLE:
                // Only one Play services dialog is raised per stay in this state; the flag is
                // cleared when another screen is built or bootstrap runs.
                if(!mGoogleDialogCreated){
                    //see if we can add play services
                    int errorCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(ApplicationInstance.getContext());

                    // getErrorDialog returns null when it cannot offer a dialog for the code; a
                    // dialog that is shown reports back through onActivityResult under
                    // INVALID_GOOGLE_PLAY_RESULT.
                    Dialog errorDialog = GoogleApiAvailability.getInstance().getErrorDialog(this, errorCode, INVALID_GOOGLE_PLAY_RESULT);

                    if (errorDialog != null) {
                        errorDialog.show();
                    } else {
                        //no dialog can be built. Just exit and stop
                        new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.google_play_services_error, R.string.google_play_services_error_message, R.string.ok, CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING, new CustomMessageDialogFragment.OnConfirmListener() {
                            @Override
                            public void onConfirm(String data) {
                                finish();
                            }
                        });
                    }
                    // Marks the dialog as raised and clears the other screens' flags, whichever
                    // branch above ran.
                    mMainScreenCreated = false;
                    mLandingPageCreated = false;
                    mGoogleDialogCreated = true;
                }
                break;

            case REGISTRATION_OR_LOGIN:
                //show landing
                if (!mLandingPageCreated) {
                    //make sure we have a clean view
                    mPresentationController.popAllFragments();
                    // Fragments are popped first so the landing screen is not stacked above an
                    // earlier screen.
                    mPresentationController.showLandingScreen();
                    mMainScreenCreated = false;
                    mLandingPageCreated = true;
                    mGoogleDialogCreated = false;
                }
                break;

            case MAIN:
                //show map
                showActionBarSystemUI();

                // The toolbar is set up once per activity instance, before the map is shown.
                if (!isActionbarSetup) {
                    isActionbarSetup = true;

                    // Title comes from the translated settings; a title request held from before
                    // setup is applied just below and so replaces it.
                    binding.toolbar.setTitle(Settings.getInstance().getTranslatedSettings().getAppTitle());

                    mPresentationController.setupToolBar(this, binding.drawerLayout, binding.toolbar);
                    if (event_set_action_bar_title != null) {
                        //we have some actionbar title change context waiting, do it now we have the AB.
                        mPresentationController.setActionBarTitle(event_set_action_bar_title.getActionBarTitle(), event_set_action_bar_title.isSearch(), event_set_action_bar_title.showBack());
                    }
                }

                Debug.info("MainScreenCreated = " + mMainScreenCreated);
                // The map and pickup screens are built only on the first MAIN update, while the
                // location client start and the booking list request below run on every MAIN
                // update, including each onStart.
                if (!mMainScreenCreated) {
                    mMainScreenCreated = true;
                    mLandingPageCreated = false;
                    mGoogleDialogCreated = false;
                    mPresentationController.showMap().showPickupLocationScreen().setDrawer(binding.drawerLayout, mDrawerRecyclerView);
                }
                //start the location thread
                LocationClient.getInstance().initialise(this);
                //Make sure we have the correct booking open
                ServiceAPI.sendGetAppBookingListRequestForUser();
                break;
            default:
                //nothing - do nothing
                break;
        }

    }

    /**
     * The parameter shadows the field of the same name. Only Lollipop and later change the window;
     * states other than the three handled leave it as it is.
     */
    private void setStatusBarColour(ServiceAPI.UI_STATE mUIState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = this.getWindow();
            switch (mUIState) {
                case BOOTSTRAP:
                    // Splash and landing draw behind translucent bars instead of a coloured status
                    // bar background.
                    window.clearFlags(
                            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.addFlags(
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

                    // When the assets hold media files the splash uses the dark style, otherwise
                    // the light one.
                    if (isVideo()){
                        setStatusBarDark();
                    } else {
                        setStatusBarLight();
                    }
                    break;
                case REGISTRATION_OR_LOGIN:
                    window.clearFlags(
                            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.addFlags(
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                    setStatusBarDark();
                    break;
                case MAIN:
                    // finally change the color
                    window.clearFlags(
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

                    // MAIN swaps translucency for a solid status bar whose colour comes from the
                    // translated settings.
                    window.addFlags(
                            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Settings.getInstance().getTranslatedSettings().getNavigationBarBGColour());

                    setStatusBarDark();
                    break;
            }
        }
    }

    /**
     * Adds the light status bar flag and keeps every other system UI flag already on the root
     * view, so the status bar icons are drawn dark.
     */
    private void setStatusBarLight() {
        int flags = binding.getRoot().getSystemUiVisibility(); // get current flag
        flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; // add light status bar flag to current flags
        binding.getRoot().setSystemUiVisibility(flags);
    }

    /**
     * Clears only the light status bar flag; all other bits stay. For example, flags holding
     * LAYOUT_STABLE and LIGHT_STATUS_BAR keep only LAYOUT_STABLE.
     */
    private void setStatusBarDark() {
        int flags = binding.getRoot().getSystemUiVisibility(); // get current flag
        flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; // remove the flag from current flags
        binding.getRoot().setSystemUiVisibility(flags);
    }

    /**
     * True when the assets folder "media" lists at least one entry; an empty or null listing, or
     * any exception while listing, gives false.
     */
    private boolean isVideo(){
        boolean result = false;

        try {
            String[] list = getResources().getAssets().list("media");
            if (list != null && list.length > 0){
                result = true;
            }
        } catch (Exception e){

        }

        return result;
    }

    /**
     * Hides the toolbar and lays the content out behind the system bars.
     */
    private void hideActionBarSystemUI() {
        //need to hide the toolbar otherwise it shows for a split second during the transition from login/splash to map.
        binding.toolbar.setVisibility(View.GONE);
        // These flags lay the content out behind the status and navigation bars while keeping the
        // layout stable as the bars change.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    private void showActionBarSystemUI() {

        // Keeping only LAYOUT_STABLE drops the full screen layout, so content sits below the bars
        // again before the toolbar reappears.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        binding.toolbar.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void handleUIStateReponse(EVENT_UI_STATE_RESPONSE event_ui_state_response) {
        Debug.info();
        //this can happen after a rotation - if so reject it.
        if (isFinishing()){
            return;
        }
        // Each response replaces the stored state and redraws; a repeat of the same state is held
        // off only by the created flags in updateUI.
        mUIState = event_ui_state_response.getUIState();
        updateUI();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresentationController = PresentationController.getInstance();
        // The controller is a shared instance, so it is told which activity now presents before
        // any fragment work.
        mPresentationController.setPresentationInterface(this);
        //set view
        binding = DataBindingUtil.setContentView(this, R.layout.main_activity);
        // The layout must hold a DrawerFragment under navigation_drawer; its list is needed before
        // the drawer is set up below.
        mDrawerRecyclerView = ((DrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer)).getRecyclerView();

        // Restoring the flags after recreation stops updateUI from rebuilding screens that the
        // fragment manager already restored.
        if (savedInstanceState != null) {
            mMainScreenCreated = savedInstanceState.getBoolean(MAIN_SCREEN_CREATED_STATUS);
            mLandingPageCreated = savedInstanceState.getBoolean(LANDING_PAGE_CREATED_STATUS);
            mGoogleDialogCreated = savedInstanceState.getBoolean(GOOGLE_DIALOG_CREATED_STATUS);
            // Brings back whether the dimmer panel was showing, which onBackPressed and
            // handleProgressSpinner rely on.
            status = (EVENT_PROGRESS_VIEW.Status) savedInstanceState.getSerializable(DIMMER_LOADING_STATUS);
        }

        Debug.info();
        //make sure the navigation drawer is set up correctly
        mPresentationController.setDrawer(binding.drawerLayout, mDrawerRecyclerView);

        // Sends EventHelper callbacks such as enterTracking and performOK to this activity;
        // onDestroy clears it again.
        ServiceAPI.getEventHelper().setInterface(this);

        //set the colour of the loading circle by mutating the drawable and tinting it.
        Drawable indeterminate = binding.loadingProgressBar.getIndeterminateDrawable().mutate();
        // Mutating first gives this bar its own copy of the drawable, so the tint does not reach
        // other users of the same drawable.
        indeterminate.setColorFilter(ContextCompat.getColor(this, R.color.loading_colour), PorterDuff.Mode.SRC_IN);
        binding.loadingProgressBar.setIndeterminateDrawable(indeterminate);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        Debug.info();

        // Save the current screen state
        savedInstanceState.putBoolean(MAIN_SCREEN_CREATED_STATUS, mMainScreenCreated);
        // These keys must match the ones onCreate reads back.
        savedInstanceState.putBoolean(LANDING_PAGE_CREATED_STATUS, mLandingPageCreated);
        savedInstanceState.putBoolean(GOOGLE_DIALOG_CREATED_STATUS, mGoogleDialogCreated);
        savedInstanceState.putSerializable(DIMMER_LOADING_STATUS, status);

        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        Debug.info("requestCode = " + requestCode);
        // The request code is used as an index into the Modules enum, so permission requests must
        // use a module's ordinal as their code.
        PermissionsHandler.Modules module = PermissionsHandler.Modules.values()[requestCode];
        // Only the first result is checked; an empty result, as for a cancelled request, counts as
        // denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            new EVENT_PERMISSION_ACTION_REQUEST(module);
        } else {
            //just let the user know that things won't work without this module
            if (module == PermissionsHandler.Modules.LocationClient) {
                // A denied location permission is reported only on the map screen; other denied
                // modules raise nothing here.
                if (mUIState != null && mUIState == ServiceAPI.UI_STATE.MAIN) {
                    //only push this out if the user is actually on the map screen. This is stops other screens getting events that can cause odd behavior - e.g. session timeout popping up on one of the book now screens.
                    new EVENT_NO_LOCATION_PERMISSION();
                }
            }
        }
    }

    @Subscribe
    public void handlePermissionsProblem(final EVENT_PERMISSION_PROBLEM event_permission_problem) {
        Debug.info();
        // Before a real screen is up the request is retried every
        // RECHECK_FRAGMENT_SHOW_INTERVAL_MS with the same event, so permissions are asked for only
        // once the state is past bootstrap.
        if (mUIState == null || mUIState == ServiceAPI.UI_STATE.BOOTSTRAP) {
            //wait for displayMainScreen to flick on and off.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handlePermissionsProblem(event_permission_problem);
                }
            }, RECHECK_FRAGMENT_SHOW_INTERVAL_MS);
        } else {
            PermissionsHandler.requestRequiredPermissions(this, event_permission_problem);
        }
    }


    @Override
    public void onStart() {
        Debug.info();
        // Bus registration happens on each start and is undone in onStop, so the handlers only run
        // while the activity is started.
        super.onStart();

        //register for events
        mBus.register(this);

        //ensure any notifications are removed when the app goes visible
        Utility.clearOutstandingNotifications(this);

        //update ServiceAPI with our state
        ServiceAPI.setRunning(true);

        //ensure that the notification state is consistent
        handleBookingListUpdated(Prefs.getInstance().produceBookingListUpdated());


        //send a UI State request to ServiceAPI
        ServiceAPI.sendUIStateRequest();
        // With stored credentials a first start logs in; after a successful login a later start
        // only restarts the events cycle.
        Prefs prefs = Prefs.getInstance();
        if (prefs.hasAutoLoginCredentials()) {
            if (!loggedIn) {
                //login
                ServiceAPI.sendLoginRequest(prefs.getAutoLoginUserName(), prefs.getAutoLoginPassword());
            } else {
                //otherwise start the service
                ServiceAPI.startEventsCycle();
            }
        }

        //see if the preferences change requiring a UI update - we only check this as the bootstrap does this for us.
        if (mUIState != ServiceAPI.UI_STATE.BOOTSTRAP) {
            // A null state, as on a first start, also passes this check, so the request is skipped
            // only while bootstrap is the stored state.
            ServiceAPI.sendAppPreferencesRequest();
        }

        //note that the activity has started and is now visible.
        mAppIsVisible = true;

        // The visible flag must be set before this call, since updateUI returns at once while it
        // is false.
        updateUI();

    }

    @Override
    public void onBackPressed() {
        //see if the message dialog needs closing first of all.
        CustomMessageDialogFragment customMessageDialogFragment = (CustomMessageDialogFragment) getSupportFragmentManager().findFragmentById(R.id.customMessageDialogFragment);
        if (customMessageDialogFragment != null) {
            if (customMessageDialogFragment.isShowing()) {
                //hide it
                customMessageDialogFragment.hideDialog(true);
                return;
            }
        }

        // don't allow back if the dimmer panel is showing.
        if (status == EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS &&
                mPresentationController.onBackPressed(mUIState) == 1) {
            //only close the app when the presentation controller reports that the back press should exit.
            finish();
        }
    }

    @Override
    public void onStop() {
        // Clears the static visibility flag first, so isAppVisible and isAppInForeground report
        // false while the activity is stopped.
        Debug.info();
        //note that the app is no longer visible...
        mAppIsVisible = false;
        //this tells the service that the activity is no longer visible, so it needs to shutdown
        ServiceAPI.sendShutdownSignal();
        //unregister from events
        mBus.unregister(this);
        super.onStop();

    }

    @Override
    public void onDestroy() {
        Debug.info();
        // Drops pending runnables such as the permission retry so none runs against a destroyed
        // activity.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        // Clears the EventHelper callback target set in onCreate.
        ServiceAPI.getEventHelper().setInterface(null);
        super.onDestroy();
    }

    @Subscribe
    public void handleAppPreferencesDownloaded(EVENT_APP_PREFERENCES_DOWNLOADED event_app_preferences_downloaded) {
        Debug.info();
        Debug.info("valid event : " + event_app_preferences_downloaded.isEventValid());
        //fail safe to make sure that any settings changes are applied correctly.
        if (event_app_preferences_downloaded.isEventValid()) {
            // Rebuilds the drawer with the newly downloaded settings; an invalid event changes
            // nothing.
            mPresentationController.setDrawer(binding.drawerLayout, mDrawerRecyclerView);
        }
    }

    @Subscribe
    public void handleAppPreferencesUnableToDownload(EVENT_APP_PREFERENCES_UNABLE_TO_DOWNLOAD event_app_preferences_unabled_to_download) {
        Debug.info();
    }

    @Subscribe
    public void handleProgressSpinner(EVENT_PROGRESS_VIEW event_progress_view) {
        Debug.info();
        EVENT_PROGRESS_VIEW.Status newStatus = event_progress_view.getProgressViewStatus();
        // Ignoring an unchanged status stops a repeat event from restarting the fade.
        if (status != newStatus) {
            status = newStatus;
            switch (newStatus) {
                case PROGRESS_WAITING_SHOW:
                    Debug.info("SHOW");
                    // Shows the panel first, then fades it in from transparent to opaque over 250
                    // ms.
                    binding.dimmerPanel.setVisibility(View.VISIBLE);
                    AlphaAnimation anim = new AlphaAnimation(0, 1);
                    anim.setInterpolator(new DecelerateInterpolator());
                    anim.setDuration(250);
                    binding.dimmerPanel.startAnimation(anim);
                    break;
                case PROGRESS_WAITING_DISMISS:
                    Debug.info("DISMISS");
                    // Fades out over 500 ms, and the panel is hidden only when the fade ends.
                    anim = new AlphaAnimation(1, 0);
                    anim.setInterpolator(new AccelerateInterpolator());
                    anim.setDuration(500);
                    anim.setAnimationListener(new AnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // If the service is not running when the fade ends, the panel's
                            // visibility is left unchanged.
                            if (ServiceAPI.isRunning()) {
                                binding.dimmerPanel.setVisibility(View.GONE);
                            }
                        }
                    });
                    binding.dimmerPanel.startAnimation(anim);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the Play services dialog asks for the UI state again, so updateUI can
        // move on if the problem is solved.
        if (requestCode == INVALID_GOOGLE_PLAY_RESULT) {
            //we can probably proceed now.
            ServiceAPI.sendUIStateRequest();
        }
    }

    @Subscribe
    public void handleActionBarTitleChange(EVENT_SET_ACTION_BAR_TITLE event_set_action_bar_title) {
        Debug.info("action bar title change request: " + event_set_action_bar_title.getActionBarTitle());
        // Before the toolbar exists the request is stored; only the latest stored one is replayed
        // by updateUI.
        if (isActionbarSetup) {
            //just action the change
            mPresentationController.setActionBarTitle(event_set_action_bar_title.getActionBarTitle(), event_set_action_bar_title.isSearch(), event_set_action_bar_title.showBack());
        } else {
            //we have a setup race issue - make a note for later.
            this.event_set_action_bar_title = event_set_action_bar_title;
        }
    }

    @Subscribe
    public void handleActionbarVisibility(EVENT_UI_ACTIONBAR_VISIBILITY event_ui_actionbar_visibility) {
        if (event_ui_actionbar_visibility.shouldMakeVisible()) {
            // Lets other screens switch between the full screen layout and the toolbar layout
            // without a state change.
            showActionBarSystemUI();
        } else {
            hideActionBarSystemUI();
        }
    }

    @Subscribe
    public void handleBookingListUpdated(EVENT_UI_BOOKING_LIST_UPDATED event_ui_booking_list_updated) {
        //always set this, we always need the bubble first.
        mPresentationController.setDrawerOptionsVisibility();

        //count the active bookings and cache the result before updating the notification state.
        int activeCount = 0;
        // Null entries and inactive bookings are skipped; for a list holding two active bookings,
        // one inactive one and a null, the count is 2.
        for (BookingContent bookingContent : event_ui_booking_list_updated.getBookingList()) {
            if (bookingContent != null && bookingContent.isActive()) {
                activeCount++;
            }
        }
        mActiveBookingCount = activeCount;
        updateNotificationState();
    }

    @Subscribe
    public void handleShowNotification(EVENT_UI_SHOW_NOTIFICATION event_ui_show_notification) {
        // Both branches redraw; only the flag differs, following the booking count notification
        // setting.
        if (Settings.getInstance().getTranslatedSettings().isShowBookingCountNotificationEnabled()) {
            showNotification = true;
            updateNotificationState();
        } else {
            //Clear the number on any items
            showNotification = false;
            updateNotificationState();
        }
    }

    @Subscribe
    public void handleHideNotification(EVENT_UI_HIDE_NOTIFICATION event_ui_hide_notification) {
        showNotification = false;
        updateNotificationState();
    }

    /**
     * Updates the TextView in the Toolbar of MainActivity with either a number
     * or hides it (uses String.valueOf(count) to convert).
     */
    private void updateNotificationState() {
        // The bubble is only updated when the binding holds it.
        if (binding.txtNotificationBubble != null) {
            mPresentationController.setDrawerOptionsVisibility();
            //only show the bubble on the drawer and the toolbar if the user is logged in
            if (UserProfile.isLoggedIn() && mActiveBookingCount > 0 && showNotification) {
                binding.txtNotificationBubble.setText(String.valueOf(mActiveBookingCount));
                binding.txtNotificationBubble.setVisibility(View.VISIBLE);
                mPresentationController.setBookingMenuItemNumber(mActiveBookingCount);
            } else {
                binding.txtNotificationBubble.setVisibility(View.GONE);
                mPresentationController.setBookingMenuItemNumber(0);
            }
        }
    }

    @Subscribe
    public void handleLoginResponse(EVENT_LOGIN_RESPONSE event_login_response) {

        // An out of date version hides the toolbar and shows the update screen with the response's
        // URL; statuses other than the three checked are ignored.
        if (event_login_response.getLoginStatus() == EVENT_LOGIN_RESPONSE.LoginStatus.LOGIN_VERSION_OUT_OF_DATE) {
            hideActionBarSystemUI();
            VersionUpdateFragment.show(mPresentationController, event_login_response.getUrl());
            Answers.getInstance().logLogin(new LoginEvent().putMethod("AUTO_UPGRADE").putSuccess(false));
        } else if (event_login_response.getLoginStatus() == EVENT_LOGIN_RESPONSE.LoginStatus.LOGIN_FAILED) {
            //send a UI State request to ServiceAPI
            ServiceAPI.sendUIStateRequest();
            Answers.getInstance().logLogin(new LoginEvent().putMethod("AUTO").putSuccess(false));
        } else if (event_login_response.getLoginStatus() == EVENT_LOGIN_RESPONSE.LoginStatus.LOGIN_SUCCESSFUL) {
            // Passes the profile's full name, user name and id to Crashlytics for crash reports.
            Crashlytics.setUserName(event_login_response.getUserProfile().getFullName());
            Crashlytics.setUserEmail(event_login_response.getUserProfile().getUserName());
            Crashlytics.setUserIdentifier(String.valueOf(event_login_response.getUserProfile().getUserId()));
            //note the successful login so we can start the service (see onStart)
            loggedIn = true;
            Answers.getInstance().logLogin(new LoginEvent().putMethod("AUTO").putSuccess(true));
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePushMessage(EVENT_MARKETING_MESSAGE_RECEIVED event_marketing_message_received) {
        // A marketing message becomes an indefinite snackbar with black text and a white close
        // action that raises the hide event.
        new EVENT_UI_SHOW_SNACKBAR(event_marketing_message_received.getMarketingMessage(), Snackbar.LENGTH_INDEFINITE)
                .setMainMessageTextColour(Color.BLACK)
                .setAction2TextColor(Color.WHITE)
                .setAction2(R.string.event_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new EVENT_UI_HIDE_SNACKBAR();
                    }
                }).build();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showSnackbar(EVENT_UI_SHOW_SNACKBAR event) {
        // Any earlier snackbar is dismissed first, so at most one is on screen.
        hideSnackbar(null);
        mSnackbar = Snackbar.make(binding.getRoot(), event.getMessage(), event.getDuration());
        // The snackbar shows snackbar_layout in place of its own text and action.
        ((android.view.ViewGroup) mSnackbar.getView()).removeAllViews();
        SnackbarLayoutBinding layout = SnackbarLayoutBinding.inflate(getLayoutInflater(), (android.view.ViewGroup) mSnackbar.getView(), true);
        layout.txtMessage.setText(event.getMessage());
        layout.txtMessage.setTextColor(event.getMainMessageTextColour());
        layout.bttAction2.setText(event.getAction2Text());
        layout.bttAction2.setTextColor(event.getAction2TextColor());
        layout.bttAction2.setOnClickListener(event.getAction2Listener());
        mSnackbar.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideSnackbar(EVENT_UI_HIDE_SNACKBAR event) {
        // A null event is accepted, as when showSnackbar calls this directly; with no snackbar
        // shown it does nothing.
        if (mSnackbar != null) {
            mSnackbar.dismiss();
            mSnackbar = null;
        }
    }

    @Override
    public void lateCloseDown() {
        // Lets the presentation side close the activity when it decides to.
        finish();
    }

    @Override
    public MainActivity getActivityContext() {
        // Hands the presentation side this activity as its context.
        return this;
    }
}
