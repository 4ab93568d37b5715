/*
 * A process-wide singleton that drives the app's screen navigation: it adds, removes and pops
 * fragments on the host activity's support FragmentManager, sets up the toolbar and drawer toggle,
 * and starts dial and browser intents. setPresentationInterface must be called before any method
 * that reaches the FragmentManager or action bar, because those cast the interface's activity
 * context to PresentationActivity. setDrawer and setupToolBar supply the DrawerManager and
 * ActionBarDrawerToggle that setToolbarNav and the drawer helpers use. The back key flows from
 * onBackPressed into performPopBackStackLogic, and the delayPopBackStack flag can hold it off. The
 * constructor registers the instance on the application event bus, and many UI effects are
 * requested only by constructing an event object without keeping a reference to it.
 */
package com.ralvirex.premiumapp3.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_BOOKING_CANCELLATION_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_HIDE_MAP;
import com.ralvirex.premiumapp3.events.EVENT_MAP_MOVE_MY_LOCATION;
import com.ralvirex.premiumapp3.events.EVENT_PLACE_BOOKING_AFTER_3D_SECURE;
import com.ralvirex.premiumapp3.events.EVENT_PROGRESS_VIEW;
import com.ralvirex.premiumapp3.events.EVENT_SEARCH_BEST_OFFER_CONFIRM;
import com.ralvirex.premiumapp3.events.EVENT_UI_HIDE_NOTIFICATION;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_MESSAGE_DIALOG;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_NOTIFICATION;
import com.ralvirex.premiumapp3.feeddata.AppAddress;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.feeddata.BookingStatus;
import com.ralvirex.premiumapp3.feeddata.ETADetails;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.feeddata.VehicleMarkerList;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.ui.controls.DrawerManager;
import com.ralvirex.premiumapp3.ui.controls.DrawerRecyclerView;
import com.ralvirex.premiumapp3.ui.datatype.MenuItems;
import com.ralvirex.premiumapp3.ui.fragments.AboutFragment;
import com.ralvirex.premiumapp3.ui.fragments.AddAccountFragment;
import com.ralvirex.premiumapp3.ui.fragments.AddAddressFragment;
import com.ralvirex.premiumapp3.ui.fragments.BaseFragment;
import com.ralvirex.premiumapp3.ui.fragments.BookingCompletedFragment;
import com.ralvirex.premiumapp3.ui.fragments.BookingConfirmationFragment;
import com.ralvirex.premiumapp3.ui.fragments.BookingDetailsFragment;
import com.ralvirex.premiumapp3.ui.fragments.BookingFragment;
import com.ralvirex.premiumapp3.ui.fragments.BookingListFragment;
import com.ralvirex.premiumapp3.ui.fragments.ChangePasswordFragment;
import com.ralvirex.premiumapp3.ui.fragments.CitiesListFragment;
import com.ralvirex.premiumapp3.ui.fragments.CurrentLocationFragment;
import com.ralvirex.premiumapp3.ui.fragments.CurrentLocationIdentifier;
import com.ralvirex.premiumapp3.ui.fragments.CustomAddCreditCardFragment;
import com.ralvirex.premiumapp3.ui.fragments.CustomMessageDialogFragment;
import com.ralvirex.premiumapp3.ui.fragments.DriverNotesFragment;
import com.ralvirex.premiumapp3.ui.fragments.EditAddressFragment;
import com.ralvirex.premiumapp3.ui.fragments.LandingPageFragment;
import com.ralvirex.premiumapp3.ui.fragments.LoginFragment;
import com.ralvirex.premiumapp3.ui.fragments.LoyaltyFragment;
import com.ralvirex.premiumapp3.ui.fragments.LoyaltyListFragment;
import com.ralvirex.premiumapp3.ui.fragments.LoyaltyTopUpFragment;
import com.ralvirex.premiumapp3.ui.fragments.MapViewFragment;
import com.ralvirex.premiumapp3.ui.fragments.PromotionFragment;
import com.ralvirex.premiumapp3.ui.fragments.RegisterFragment;
import com.ralvirex.premiumapp3.ui.fragments.SelectAddPaymentFragment;
import com.ralvirex.premiumapp3.ui.fragments.SelectFlightPickupFragment;
import com.ralvirex.premiumapp3.ui.fragments.SelectPaymentMethodFragment;
import com.ralvirex.premiumapp3.ui.fragments.SelectPickupDateFragment;
import com.ralvirex.premiumapp3.ui.fragments.ServiceSettingsFragment;
import com.ralvirex.premiumapp3.ui.fragments.SplashScreenFragment;
import com.ralvirex.premiumapp3.ui.fragments.ThreeDSecureFragment;
import com.ralvirex.premiumapp3.ui.fragments.TrackingFragment;
import com.ralvirex.premiumapp3.ui.fragments.UserProfileFragment;
import com.ralvirex.premiumapp3.ui.interfaces.BackKeyPressedListener;
import com.ralvirex.premiumapp3.ui.interfaces.ParameterInterface;
import com.ralvirex.premiumapp3.ui.interfaces.PresentationInterface;
import com.ralvirex.premiumapp3.utils.PermissionsHandler;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.ThreeDSecureContent;
import com.ralvirex.premiumapp3.utils.Utility;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PresentationController {

    //be careful with this key
    private static final String BACK_STACK_KEY = "BACKSTACK";
    /**
     * Sentinel tag. When no fragment carries this tag, removeFragment treats it as "the fragment
     * matching the topmost back-stack entry".
     */
    private static final String LAST_FRAGMENT = "LAST_FRAGMENT";
    /**
     * Holds no value until setPresentationInterface is called. Every FragmentManager, action bar
     * and progress-status call dereferences it.
     */
    private PresentationInterface mPresentationInterface;
    /**
     * Created only in setDrawer, and only when a DrawerLayout is passed. The drawer lock, unlock
     * and close helpers dereference it without a null check.
     */
    private DrawerManager mDrawerManager;
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static PresentationController instance;

    /**
     * Assigned in setupToolBar. Until then setToolbarNav does nothing.
     */
    private ActionBarDrawerToggle drawerToggle;

    /**
     * Rebuilt from the side_menu_items string array on each setDrawer call. Its positions are
     * addressed by the SIDE_MENU_* constants.
     */
    private MenuItems mMenuItems;

    /**
     * Resolved from the application context when the singleton is constructed, so
     * ApplicationInstance's context must exist before the first getInstance call.
     */
    private InputMethodManager imm = (InputMethodManager) ApplicationInstance.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

    /**
     * Back-key listeners. notifyBackKeyListeners calls them from the last added to the first.
     */
    private List<BackKeyPressedListener> listener = new ArrayList<>();

    /**
     * Value onBackPressed returns when the caller should finish the activity.
     */
    public static final int BACK_KEY_FINISH_ACTIVITY_REQUIRED = 1;
    /**
     * Back-stack entry counts at or below which a back press asks for the activity to finish. The
     * count is 1 outside the MAIN UI state and 3 in it.
     */
    private static final int STARTUP_ACTIVITY_VALUE = 1;
    private static final int MAIN_ACTIVITY_VALUE = 3;
    private static final int BACK_KEY_NO_ACTION_REQUIRED = 0;

    private static final ScreenSets ROOT_SCREEN = ScreenSets.CURRENT_LOCATION_SCREEN;
    /**
     * When true, onBackPressed leaves the back stack alone. setManualPopBackStack sets it;
     * setAutoPopBackStack and remotePopBackstack clear it.
     */
    private boolean delayPopBackStack = false;

    /**
     * Positions in the side menu item list. They are used as mMenuItems indexes and as the cases
     * of showNavigationScreen, which has no case for SIDE_MENU_ON_BOARDING.
     */
    public static final int SIDE_MENU_BOOKING_LIST = 0;
    public static final int SIDE_MENU_TRACK_YOUR_CAR = 1;
    public static final int SIDE_MENU_WALLET = 2;
    public static final int SIDE_MENU_LOYALTY = 3;
    public static final int SIDE_MENU_USER_PROFILE = 4;
    public static final int SIDE_MENU_ABOUT = 5;
    public static final int SIDE_MENU_CITIES = 6;
    public static final int SIDE_MENU_ON_BOARDING = 7;


    public static PresentationController getInstance() {
        if (instance == null) {
            instance = new PresentationController();
        }
        return instance;
    }

    private PresentationController() {
        ApplicationInstance.mBus.register(this);
    }

    public enum ScreenSets {
        SPLASH_SCREEN,
        CURRENT_LOCATION_SCREEN,
        EDIT_ADDRESS_SCREEN,
        BOOKING_SCREEN,
        BOOKING_LIST_SCREEN,
        BOOKING_CONFIRMATION,
        BOOKING_COMPLETED,
        SELECT_PAYMENT_METHOD,
        SELECT_PICKUP_DATE,
        ADD_DESTINATION_SCREEN,
        DRIVER_NOTES_SCREEN,
        PROMOTION_CODE_SCREEN
    }

    /**
     * Besides storing the activity interface, this adds a back-stack listener to that activity's
     * FragmentManager. Each call adds one more listener.
     */
    public void setPresentationInterface(PresentationInterface aPresentationActivityInterface) {
        mPresentationInterface = aPresentationActivityInterface;
        setBackStackChangeListener();
    }

    /**
     * Dials the taxi service number held in Settings.
     */
    public void callTelephoneNumber(final Activity activity){
        String strTel = Settings.getInstance().getTaxiServiceTelephoneNumber();
        callTelephoneNumber(activity,strTel);
    }

    /**
     * Opens the dialer pre-filled with the number, for example "tel:" followed by the digits; the
     * call itself is not placed. FLAG_ACTIVITY_NEW_TASK is needed because the intent is started
     * from the application context, not an activity. A null or empty number does nothing. A
     * SecurityException triggers the MakeCall permission check on the given activity, and any
     * other exception is dropped silently.
     */
    private void callTelephoneNumber(final Activity activity, final String strTel){
        if (!Utility.isNullOrEmpty(strTel)) {
            try {
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                callIntent.setData(Uri.parse("tel:" + strTel));
                ApplicationInstance.getContext().startActivity(callIntent);
            }
            catch (SecurityException se) {
                PermissionsHandler.checkModulePermission(activity, PermissionsHandler.Modules.MakeCall, true);
            }
            catch (Exception e) {
            }
        }
    }

    /**
     * The driver's phone is used only when the booking has one and its status is Dispatched or
     * VehicleArrived. Every other case, including a null booking, goes to callBookingVendor, which
     * can fall back further to the service number.
     */
    public void callBooking(final Activity activity, final BookingContent bookingContent){
        if (bookingContent != null &&
                !Utility.isNullOrEmpty(bookingContent.getDriverTelephoneNumber()) &&
                (bookingContent.getBookingStatus() == BookingStatus.Dispatched || bookingContent.getBookingStatus() == BookingStatus.VehicleArrived) ){
            callTelephoneNumber(activity,bookingContent.getDriverTelephoneNumber());
        }
        else {
            callBookingVendor(activity,bookingContent);
        }
    }

    /**
     * Falls back to the service telephone number when the booking is null or has no vendor phone.
     */
    public void callBookingVendor(final Activity activity, final BookingContent bookingContent){
        if (bookingContent != null &&
                !Utility.isNullOrEmpty(bookingContent.getVendorPhone()) ){
            callTelephoneNumber(activity,bookingContent.getVendorPhone());
        }
        else {
            callTelephoneNumber(activity);
        }
    }


    /**
     * The booking is looked up once, when the dialog is built. If the id is unknown, the lookup
     * result is null and the onCancel callback ends up dialling the service number through
     * callBookingVendor's fallback.
     */
    public void showBookingCancellationFailure(final Activity activity, final int bookingId){
        final BookingContent bookingContent = UserProfile.getInstance().findBookingById(bookingId);
        new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.booking_cancellation_failed_title, R.string.booking_cancellation_failed, R.string.booking_cancellation_close, R.string.booking_cancellation_call,
                CustomMessageDialogFragment.DIALOG_STYLE.TWO_BUTTON, CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING, (byte) 0, 0, 0, -1, null, new CustomMessageDialogFragment.OnCancelListener() {
            @Override
            public void onCancel() {
                callBookingVendor(activity,bookingContent);
            }
        });
    }

    /**
     * The booking list screen is requested before the warning dialog, so the dialog appears over
     * that list. The dialog's button callback dials the vendor, or the service number if the
     * booking has no vendor phone.
     */
    public void showBookingUnsureConnectionFailure(final Activity activity, final BookingContent bookingContent){
        showBookingListScreen();
        new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.booking_unsure_connection_title,
                R.string.booking_unsure_connection_message,
                R.string.booking_unsure_connection_call,
                CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING,
                (button) -> this.callBookingVendor(activity,bookingContent) );
    }

    /**
     * Reads the dimmer panel state straight from the activity, so it needs the activity to be a
     * PresentationActivity.
     */
    public EVENT_PROGRESS_VIEW.Status getProgressWaitingScreenStatus() {
        return ((PresentationActivity) mPresentationInterface.getActivityContext()).getDimmerPanelStatus();
    }

    /**
     * Requests the change by constructing the event. The result is not read here.
     */
    public void setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status aStatus) {
        new EVENT_PROGRESS_VIEW(aStatus);
    }

    /**
     * Stores showBackArrow for setToolbarNav, builds a styled title, and then refreshes the
     * navigation icon. If the title contains the R.string.igo text, only the first occurrence is
     * styled: the span runs from its index to three characters later, so an index of 5 gives
     * characters 5 to 8 in the logo colour and bold italic. Otherwise the whole title takes the
     * emphasisFGColour dynamic setting. hideTitle only ever disables title display in this method.
     */
    public void setActionBarTitle(final String aTitle, boolean hideTitle, boolean showBackArrow){
        ActionBar actionBar = ((PresentationActivity)mPresentationInterface.getActivityContext()).getSupportActionBar();
        Toolbar toolbar = ((PresentationActivity)mPresentationInterface.getActivityContext()).getToolbar();
        showBack = showBackArrow;
        if (actionBar != null && toolbar != null) {
            SpannableString title = new SpannableString(aTitle);
            String igoWhatApp = ApplicationInstance.getContext().getString(R.string.igo);
            if (aTitle.contains(igoWhatApp)) {
                int start = aTitle.indexOf(igoWhatApp);
                int end = start + 3;
                final ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(
                        mPresentationInterface.getActivityContext(), R.color.igo_logo_colour));
                final StyleSpan bss = new StyleSpan(android.graphics.Typeface.BOLD_ITALIC);
                title.setSpan(fcs, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                title.setSpan(bss, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else
                title.setSpan(new ForegroundColorSpan(
                                Settings.getInstance().getDynamicIntValue(
                                        mPresentationInterface.getActivityContext().getResources().getString(R.string.emphasisFGColour))), 0,
                        aTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            actionBar.setTitle(title);
            if(hideTitle) {
                toolbar.setContentInsetStartWithNavigation(0);
                actionBar.setDisplayShowTitleEnabled(false);
            }
            setToolbarNav();
        }
    }

    /**
     * Defaults to true and is overwritten by each setActionBarTitle call.
     */
    private boolean showBack = true;
    /**
     * Picks one of three toolbar states. With showBack set and a backable fragment present, it
     * shows an up arrow, locks the drawer closed and hides the notification. With showBack set and
     * no backable fragment, it shows the drawer indicator, unlocks the drawer and shows the
     * notification. With showBack cleared, it shows no home button and locks the drawer. syncState
     * then redraws the indicator to match.
     */
    private void setToolbarNav(){
        ActionBar actionBar = ((PresentationActivity)mPresentationInterface.getActivityContext()).getSupportActionBar();

        if (actionBar != null && drawerToggle != null) {
            if (showBack) {
                actionBar.setHomeButtonEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
                if (backStackContainsEntries()) {
                    drawerToggle.setDrawerIndicatorEnabled(false);
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    drawerLockClosed();
                    new EVENT_UI_HIDE_NOTIFICATION();
                } else {
                    drawerToggle.setDrawerIndicatorEnabled(true);
                    actionBar.setDisplayHomeAsUpEnabled(false);
                    drawerUnlockOpen();
                    new EVENT_UI_SHOW_NOTIFICATION();
                }
            } else {
                drawerToggle.setDrawerIndicatorEnabled(false);
                actionBar.setHomeButtonEnabled(false);
                actionBar.setDisplayShowHomeEnabled(false);
                actionBar.setDisplayHomeAsUpEnabled(false);
                drawerLockClosed();
                new EVENT_UI_HIDE_NOTIFICATION();
            }
            drawerToggle.syncState();
        }
    }

    /**
     * Scans every fragment currently held by the FragmentManager, not the back-stack entries. It
     * returns true as soon as one BaseFragment reports isBackable. An empty fragment list gives
     * false.
     */
    private boolean backStackContainsEntries(){
        FragmentManager fm = getFragmentManager();
        List<Fragment> currentFragments = fm.getFragments();

        for (Fragment fragment : currentFragments) {
            if (fragment instanceof BaseFragment && ((BaseFragment)fragment).isBackable()) {
                return true;
            }
        }
        return false;
    }


    /**
     * Both drawer toggle description strings use the same resource. A navigation tap behaves like
     * the back key while a backable fragment is present, and otherwise opens the drawer. A tap in
     * the second case needs setDrawer to have created mDrawerManager first.
     */
    public void setupToolBar(final AppCompatActivity activity, DrawerLayout drawerLayout, Toolbar toolbar){
        Debug.info();

        //Using our own toolbar - replacing actionbar with it
        activity.setSupportActionBar(toolbar);

        //Apply styling
        toolbar.setBackgroundColor(Settings.getInstance().getTranslatedSettings().getNavigationBarBGColour());

        //Connect toolbar to drawer
        //DrawerToggle
        drawerToggle = new ActionBarDrawerToggle(activity, drawerLayout, toolbar, R.string.booking_screen_button_text_notes, R.string.booking_screen_button_text_notes);
        drawerToggle.setDrawerIndicatorEnabled(true);
        drawerLayout.addDrawerListener(drawerToggle);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backStackContainsEntries()) {
                    activity.onBackPressed();
                }
                else {
                    mDrawerManager.openDrawer();
                }
            }
        });

        drawerToggle.syncState();
    }

    /**
     * The booking comes from the profile's tracking menu booking. When there is none, an
     * information dialog is shown instead of the tracking screen.
     */
    public PresentationController showTrackingScreenLatest() {
        Debug.info();
        BookingContent bookingContent = UserProfile.getInstance().getTrackingMenuBooking();
        if (bookingContent != null) {
            TrackingFragment.show(this, bookingContent);
        }
        else{
            new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.tracking_screen_title, R.string.tracking_dialog_not_available, R.string.tracking_dialog_close_button, CustomMessageDialogFragment.DIALOG_PURPOSE.INFORMATION);
        }
        return this;
    }

    /**
     * Unlike showTrackingScreenLatest, this checks nothing and shows no dialog; the record goes
     * straight to TrackingFragment.
     */
    public PresentationController showTrackingScreenBasedOnBookingRecord(final BookingContent bookingContent) {
        Debug.info();
            TrackingFragment.show(this, bookingContent);
        return this;
    }

    /**
     * If the drawer does not take the back press and a backable fragment is present, manual mode
     * is switched on and the top entry is popped before tracking is shown. Manual mode stays on
     * afterwards, so later back presses pop nothing until setAutoPopBackStack or
     * remotePopBackstack clears it. An unknown booking id shows the not-available dialog.
     */
    public PresentationController popAndShowTrackingScreenLatest(int bookingId) {
        Debug.info();
        BookingContent bookingContent = UserProfile.getInstance().findBookingById(bookingId);
        if (bookingContent != null) {
            if (mDrawerManager == null || !mDrawerManager.onBackPressed()) {
                if (backStackContainsEntries()) {
                    setManualPopBackStack();
                    popBackstack();
                }
            }
            TrackingFragment.show(this, bookingContent);
        }
        else{
            new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.tracking_screen_title, R.string.tracking_dialog_not_available, R.string.tracking_dialog_close_button, CustomMessageDialogFragment.DIALOG_PURPOSE.INFORMATION);
        }
        return this;
    }

    /**
     * The check only asks whether a tracking fragment is somewhere on the back stack. What is
     * popped is the topmost entry.
     */
    public PresentationController exitTrackingScreen() {
        Debug.info();
        if (TrackingFragment.isOnBackStack(this)){
            popBackstack();
        }
        return this;
    }

    /**
     * With validate true, the tracking screen is popped first so the completed screen does not
     * stack over it. With validate false, the back stack is left as it is.
     */
    public PresentationController showBookingCompletedScreen(int bookingId, boolean validate) {
        Debug.info();
        if (validate && TrackingFragment.isOnBackStack(this)) {
            popBackstack();
        }
        BookingCompletedFragment.show(this, bookingId, validate);
        return this;
    }

    /**
     * Guards against stacking a second splash screen.
     */
    public PresentationController showSplashScreen() {
        Debug.info();
        if (!SplashScreenFragment.isOnBackStack(this)) {
            SplashScreenFragment.show(this);
        }
        return this;
    }

    /**
     * Adds the fragment without replacing anything in fragment_container_base. The tag becomes the
     * back-stack entry name only; the fragment itself is added without a tag.
     * commitAllowingStateLoss lets this run after the activity state has been saved, at the cost
     * of the change being lost if that state is restored.
     */
    public PresentationController showBaseFragment(final Fragment aFragment, final String aFragmentTag) {
        Debug.info("TAG = " + aFragmentTag);
        getFragmentManager()
                .beginTransaction()
                .addToBackStack(aFragmentTag)
                .add(R.id.fragment_container_base, aFragment)
                .commitAllowingStateLoss();
        return this;
    }

    /**
     * The fragment must implement ParameterInterface, because it builds its own transaction; any
     * other fragment type throws ClassCastException here.
     */
    public PresentationController showFragment(final Fragment aFragment) {
        Debug.info();
        ((ParameterInterface) aFragment).getFragmentTransaction(getFragmentManager()).commitAllowingStateLoss();
        return this;
    }

    public PresentationController showDialogFragment(DialogFragment dialogFragment, final String aFragmentTag) {
        dialogFragment.show(getFragmentManager(), aFragmentTag);
        return this;
    }

    public Fragment findFragmentByTag(String aFragmentTag) {
        return getFragmentManager().findFragmentByTag(aFragmentTag);
    }

    /**
     * Looks for a fragment with this exact tag first. Only when none is found and the tag is
     * LAST_FRAGMENT does it fall back to the fragment named by the topmost back-stack entry.
     * Either fragment removes itself through ParameterInterface.
     */
    public PresentationController removeFragment(final String aFragmentTag) {
        Debug.info();
        Fragment aFragment = getFragmentManager().findFragmentByTag(aFragmentTag);
        if (aFragment != null) {
            ((ParameterInterface) aFragment).removeFragment(getFragmentManager());
        } else if (aFragmentTag.contentEquals(LAST_FRAGMENT)) {
            aFragment = getNextAvailableBackstackFragment();
            if (aFragment != null) {
                ((ParameterInterface) aFragment).removeFragment(getFragmentManager());
            }
        }
        return this;
    }

    /**
     * Assumes the activity from mPresentationInterface is a PresentationActivity.
     */
    private FragmentManager getFragmentManager() {
        return ((PresentationActivity) mPresentationInterface.getActivityContext()).getSupportFragmentManager();
    }

    /**
     * Uses the topmost back-stack entry's name as a fragment tag. With entries A and B the count
     * is 2, index 1 gives "B", and the result is the fragment tagged "B", or null if none has that
     * tag. An empty back stack returns null.
     */
    private Fragment getNextAvailableBackstackFragment() {
        Fragment aFragment = null;
        FragmentManager fm = getFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            String tag = fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName();
            aFragment = fm.findFragmentByTag(tag);
        }
        return aFragment;
    }

    /**
     * Scans from the bottom entry upwards and stops at the first name equal to aTagName.
     */
    public boolean isInFragmentBackStack(final String aTagName) {
        FragmentManager fm = getFragmentManager();
        boolean found = false;
        String currentTag;
        for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
            currentTag = fm.getBackStackEntryAt(i).getName();
            if (currentTag.contentEquals(aTagName)) {
                Debug.info("found matching fragment on backstack: " + currentTag);
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Joins the entry names from bottom to top with "->". For entries A, B and C the result is
     * "A->B->C"; an empty back stack gives "". Each entry is also logged as it is read.
     */
    public String dumpBackstack(){
        Debug.info();
        StringBuilder stringBuilder = new StringBuilder();
        FragmentManager fm = getFragmentManager();
        String currentTag;
        for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
            currentTag = fm.getBackStackEntryAt(i).getName();

            if (stringBuilder.length() > 0) {
                stringBuilder.append("->");
                stringBuilder.append(currentTag);
            }
            else {
                stringBuilder.append(currentTag);
            }
            Debug.info("currentTag at # = " + i + " " + currentTag + "\n");
        }
        return stringBuilder.toString();
    }

    public void addBackKeyPressedListener(final BackKeyPressedListener aListener) {
        listener.add(aListener);
    }

    public void removeBackKeyPressedListener(final BackKeyPressedListener aListener) {
        listener.remove(aListener);
    }

    /**
     * Iterating from the end lets a listener remove itself during its callback without skipping
     * the listeners before it.
     */
    private void notifyBackKeyListeners() {
        for (int i = listener.size() - 1; i >= 0; i--) {
            listener.get(i).onBackKeyPressed();
        }
    }

    public void setManualPopBackStack() {
        delayPopBackStack = true;

    }

    public boolean isManualPopBackStack() {
        return delayPopBackStack;
    }

    public void setAutoPopBackStack() {
        delayPopBackStack = false;
    }

    /**
     * If the drawer manager is absent, or it does not consume the press by closing an open drawer,
     * the named fragment is removed. Then the remaining entry count is compared with the threshold
     * for the UI state. For example, 3 entries in MAIN, or 1 entry in any other state including
     * null, returns BACK_KEY_FINISH_ACTIVITY_REQUIRED. When the drawer consumes the press, nothing
     * is removed and 0 is returned.
     */
    private int performPopBackStackLogic(final String aTopFragmentCurrentTag, ServiceAPI.UI_STATE aUIState) {
        Debug.info("popping " + aTopFragmentCurrentTag);
        int retValue = BACK_KEY_NO_ACTION_REQUIRED; // ie we do nothing about back key
        // if the navigation drawer is open then the first back button press causes it to close
        if (mDrawerManager == null || !mDrawerManager.onBackPressed()) {
            removeFragment(aTopFragmentCurrentTag);
            if (getFragmentManager().getBackStackEntryCount() <= ((aUIState == ServiceAPI.UI_STATE.MAIN) ? MAIN_ACTIVITY_VALUE : STARTUP_ACTIVITY_VALUE)) {
                retValue = BACK_KEY_FINISH_ACTIVITY_REQUIRED;
            }
        }

        return retValue;
    }

    /**
     * Stores the current back-stack dump in Crashlytics under BACK_STACK_KEY on each change, so
     * crash reports show the screen stack at the time of the crash.
     */
    public void setBackStackChangeListener(){
        Debug.info();
        getFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                Debug.info("backstack changed!!!");
                Crashlytics.setString(BACK_STACK_KEY, dumpBackstack());
            }
        });
    }

    /**
     * POP_BACK_STACK_INCLUSIVE also removes the entry named aTag itself, not just the entries
     * above it.
     */
    private void popBackStackDownTo(final String aTag) {
        getFragmentManager().popBackStack(aTag, android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void showRegistrationScreen() {
        Debug.info();
        RegisterFragment.show(this, false);
    }

    public void showBookingConfirmationScreen(final BookingContent aBookingContent) {
        BookingConfirmationFragment.show(this, aBookingContent);
    }

    public void showLandingScreen() {
        Debug.info();
        if (!LandingPageFragment.isOnBackStack(this)) {
            LandingPageFragment.show(this);
        }
    }

    public void showLoginScreen() {
        Debug.info();
        LoginFragment.show(this);
    }

    /**
     * Pops only the top entry. popBackStack is queued rather than run immediately.
     */
    public void popBackstack() {
        Debug.info();
        getFragmentManager().popBackStack();
    }

    /**
     * Goes through the same drawer check and removal as the back key, but passes a null UI state
     * and discards the return value, so it never asks for the activity to finish. It always leaves
     * manual mode off.
     */
    public void remotePopBackstack(String tag){
        Debug.info();
        performPopBackStackLogic(tag,null);
        delayPopBackStack = false;
    }

    /**
     * A null name with the INCLUSIVE flag pops every entry, and popBackStackImmediate does it
     * before returning.
     */
    public void popAllFragments(){
        Debug.info();
        getFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Flag 0 keeps the entry named CurrentLocationFragment.FRAGMENT_TAG and pops only what lies
     * above it.
     */
    public void popToRootFragment() {
        Debug.info();
        getFragmentManager().popBackStack(CurrentLocationFragment.FRAGMENT_TAG, 0);
    }

    /**
     * Pops down to and including the entry named after SelectAddPaymentFragment's simple class
     * name, which leaves the screen beneath it on top. If the FragmentManager throws, it pops to
     * the root screen instead.
     */
    public void popToPaymentMethodList(){
        Debug.info();
        try {
            popBackStackDownTo(SelectAddPaymentFragment.class.getSimpleName());
        }
        catch (Exception e){
            popToRootFragment();
        }
    }

    public void lateCloseDown(){

        mPresentationInterface.lateCloseDown();
    }

    /**
     * Back-key listeners are notified only when a drawer manager exists and says it will not
     * consume the press. In manual mode the back stack is left alone and 0 is returned. Otherwise
     * the LAST_FRAGMENT sentinel removes the top screen, and the caller gets back whether the
     * activity should finish.
     */
    public int onBackPressed(ServiceAPI.UI_STATE aUIState) {
        Debug.info();
        if (mDrawerManager != null && !mDrawerManager.willWeConsumeBackPressedEvent()) {
            notifyBackKeyListeners();
        }
        int retValue = BACK_KEY_NO_ACTION_REQUIRED; // ie we do nothing about back key
        if (!delayPopBackStack) {
            retValue = performPopBackStackLogic(LAST_FRAGMENT, aUIState);
        }
        return retValue;
    }

    /**
     * Shows the map and the current location identifier together, in that order.
     */
    public PresentationController showMap() {
        Debug.info();
        MapViewFragment.show(this);
        CurrentLocationIdentifier.show(this);
        return this;
    }

    public void showBookingScreen(AppAddress pickup, int mainBookingState, ETADetails pickupEta, long from, long until, VehicleMarkerList.State stateFilter) {
        Debug.info();
        BookingFragment.show(this, pickup, mainBookingState, pickupEta, from, until, stateFilter);
    }

    public PresentationController showPickupLocationScreen() {
        Debug.info();
        CurrentLocationFragment.show(this);
        return this;
    }

    /**
     * A null address opens the search with no address, whereas showAddDestinationScreen passes an
     * existing one.
     */
    public void showSearch() {
        Debug.info();
        AddAddressFragment.show(this, null);
    }

    /**
     * This and the drawer lock helpers below require setDrawer to have created mDrawerManager.
     */
    public void drawerClose() {
        Debug.info();
        mDrawerManager.closeDrawer();
    }

    private void drawerLockClosed(){
        Debug.info();
        mDrawerManager.lock();
    }

    public void drawerLockClosedDelayed(int millis){
        Debug.info();
        mDrawerManager.lockDrawerDelayed(millis);
    }

    private void drawerUnlockOpen(){
        Debug.info();
        mDrawerManager.unlock();
    }

    /**
     * The menu items are rebuilt on each call, even when drawerLayout is null. The drawer manager
     * is created once and then set up again with each new layout and list.
     */
    public PresentationController setDrawer(DrawerLayout drawerLayout, DrawerRecyclerView lstvSideMenu) {
        mMenuItems = new MenuItems(Arrays.asList(ApplicationInstance.getContext().getResources().getStringArray(R.array.side_menu_items)));
        if (drawerLayout != null) {
            if (mDrawerManager == null) {
                mDrawerManager = new DrawerManager();
            }
            mDrawerManager.setup(drawerLayout, lstvSideMenu);
        }
        return this;
    }

    /**
     * Position 0 is the booking list entry. Its number is updated, and then the whole item list is
     * pushed back to the drawer list.
     */
    public void setBookingMenuItemNumber(int aNumber) {
        if (mMenuItems != null) {
            mMenuItems.getItem(0).setNumber(aNumber);
            mDrawerManager.getDrawerRecyclerView().setElements(mMenuItems);
        }
    }

    /**
     * Does nothing when no user is logged in. Track Your Car shows only when a tracking booking
     * exists. Cities shows when settings or translated settings are missing, or when the app is
     * national. Loyalty and On Boarding show only when settings exist and the matching feature is
     * enabled. Other items keep their visibility.
     */
    public void setDrawerOptionsVisibility() {
        Debug.info();
        if (UserProfile.isLoggedIn()) {
            mMenuItems.setItemVisibility(SIDE_MENU_TRACK_YOUR_CAR, UserProfile.getInstance().getTrackingMenuBooking() != null);
            mMenuItems.setItemVisibility(SIDE_MENU_CITIES, Settings.getInstance() == null || Settings.getInstance().getTranslatedSettings() == null  || Settings.getInstance().getTranslatedSettings().isNationalApp());
            mMenuItems.setItemVisibility(SIDE_MENU_LOYALTY, Settings.getInstance() != null && Settings.getInstance().getTranslatedSettings() != null           && Settings.getInstance().getTranslatedSettings().isLoyaltyEnabled());
            mMenuItems.setItemVisibility(SIDE_MENU_ON_BOARDING, Settings.getInstance() !=  null && Settings.getInstance().getTranslatedSettings() != null       && Settings.getInstance().getTranslatedSettings().isDriverOnBoardingEnabled());
            mDrawerManager.getDrawerRecyclerView().setElements(mMenuItems);
        }
    }

    public void showEditAddressScreen(AppAddress aAppAddress, float pickupLat, float pickupLong, float destLat, float destLong) {
        EditAddressFragment.show(this, aAppAddress, pickupLat, pickupLong, destLat, destLong);
    }

    public void showPromotionsScreen(final String aRef) {
        PromotionFragment.show(this, aRef);
    }

    public void showLoyaltyScreen(){
        LoyaltyFragment.show(this);
    }

    public void showDriverNotesScreen(final String aDriverNote) {
        DriverNotesFragment.show(this, aDriverNote);
    }

    /**
     * Opens the 3-D Secure screen for a booking, while showThreeDSecureScreenTopUp uses the top-up
     * entry point.
     */
    public void showThreeDSecureScreen(final BookingContent aBookingContent){
        ThreeDSecureFragment.show(this, aBookingContent);
    }

    public void showThreeDSecureScreenTopUp(final ThreeDSecureContent aContent){
        ThreeDSecureFragment.showFromTopUp(this, aContent);
    }

    public void showSelectPaymentMethod(boolean aShowNewPayment, boolean aAllowSelection, boolean aShowRedirect, SelectPaymentMethodFragment.PaymentListPageSource aSource) {
        SelectPaymentMethodFragment.show(this, aShowNewPayment, aAllowSelection, aShowRedirect, aSource);
    }

    public void showSelectFlightPickupScreen(final AppAddress aAppAddress, Calendar aCalendar) {
        SelectFlightPickupFragment.show(this, aAppAddress, aCalendar);
    }

    public void showSelectAddPayment(boolean aAllowSelection) {
        SelectAddPaymentFragment.show(this, aAllowSelection);
    }

    public void showAddAccount() {
        AddAccountFragment.show(this);
    }

    /**
     * The boolean passed to CustomAddCreditCardFragment is false here and true in
     * showRegisterCustomCreditCard.
     */
    public void showAddCustomCreditCard() {
        CustomAddCreditCardFragment.show(this, false);
    }

    public void showRegisterCustomCreditCard() {
        CustomAddCreditCardFragment.show(this, true);
    }

    public void showSelectPickupDate(Calendar aDateTime) {
        SelectPickupDateFragment.show(this, aDateTime);
    }

    public void showBookingListScreen() {
        BookingListFragment.show(this);
    }

    public void showUserProfile() {
        UserProfileFragment.show(this);
    }

    public void showChangePassword() {
        ChangePasswordFragment.show(this);
    }


    /**
     * Reuses the registration fragment with true, where showRegistrationScreen passes false.
     */
    public void showChangePhoneNumber() {
        RegisterFragment.show(this, true);
    }

    public void showServiceSettings() {
        ServiceSettingsFragment.show(this);
    }

    public void showAboutScreen() {
        AboutFragment.show(this);
    }

    public void showCitiesList() {
        CitiesListFragment.show(this);
    }

    /**
     * Opens the driver on-boarding URL from the translated settings in whatever activity handles
     * ACTION_VIEW. FLAG_ACTIVITY_NEW_TASK is needed because the application context starts it. Any
     * failure, such as missing settings or no handling activity, is dropped silently, so nothing
     * happens.
     */
    public void showOnBoardingScreen() {
        try {

            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            browserIntent.setData(Uri.parse(Settings.getInstance().getTranslatedSettings().getDriverOnBoardingURL()));
            ApplicationInstance.getContext().startActivity(browserIntent);
        }
        catch( Exception ex){

        }
    }

    public void showLoyaltyListScreen(){
        LoyaltyListFragment.show(this);
    }

    public void showLoyaltyTopUpScreen(){
        LoyaltyTopUpFragment.show(this);
    }

    /**
     * Maps side menu positions to screens. SIDE_MENU_ON_BOARDING and unknown values fall to
     * default and open nothing. EVENT_HIDE_MAP is raised after every call, whether or not a screen
     * was opened.
     */
    public void showNavigationScreen(int menuItem) {
        switch (menuItem){
            case SIDE_MENU_BOOKING_LIST:
                showBookingListScreen();
                break;
            case SIDE_MENU_TRACK_YOUR_CAR:
                showTrackingScreenLatest();
                break;
            case SIDE_MENU_WALLET:
                showSelectPaymentMethod(false, true, true, SelectPaymentMethodFragment.PaymentListPageSource.MENU);
                break;
            case SIDE_MENU_LOYALTY: // LOYALTY
                showLoyaltyListScreen();
                break;
            case SIDE_MENU_USER_PROFILE:
                showUserProfile();
                break;
            case SIDE_MENU_ABOUT:
                showAboutScreen();
                break;
            case SIDE_MENU_CITIES:
                showCitiesList();
                break;
            default:
                break;
        }
        new EVENT_HIDE_MAP();
    }

    public void showAddDestinationScreen(final AppAddress aAppAddress) {
        AddAddressFragment.show(this, aAppAddress);
    }

    public void showBookingDetailsScreen(final BookingContent aContent, boolean aIsInline) {
        BookingDetailsFragment.show(this, aContent, aIsInline);
    }

    /**
     * This and hideKeyboard below are the no-delay forms of the two-argument overloads.
     */
    public void showKeyboard(final View aView) {
        showKeyboard(aView, 0);
    }

    public void hideKeyboard(final View aView){
        hideKeyboard(aView, 0);
    }


    /**
     * Posting to the main looper lets callers on any thread use this. A delay gives the view time
     * to attach before the soft keyboard is requested.
     */
    public void showKeyboard(final View aView, int aDelay){
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                imm.showSoftInput(aView, InputMethodManager.SHOW_IMPLICIT);
            }
        }, aDelay);
    }

    /**
     * The null check runs when the posted task executes, so a null view is ignored rather than
     * failing at post time.
     */
    public void hideKeyboard(final View aView, int aDelay){
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (aView != null) {
                    imm.hideSoftInputFromWindow(aView.getWindowToken(), 0);
                }
            }
        }, aDelay);
    }

    public void setMyLocation(){
        new EVENT_MAP_MOVE_MY_LOCATION();
    }

    /**
     * Queues the cancellation event carried by the response on the ServiceAPI event helper.
     */
    @Subscribe
    public void handleBookingCancellation(EVENT_BOOKING_CANCELLATION_RESPONSE response) {
        ServiceAPI.getEventHelper().addToQueue(response.getCancellationEvent());
    }

    /**
     * Reads the booking id through the confirm payload's nested content and reports it as a new
     * booking. handlePlaceBookingAfter3DSecure below does the same for bookings placed after 3-D
     * Secure.
     */
    @Subscribe
    public void handleSearchBestOfferConfirm(EVENT_SEARCH_BEST_OFFER_CONFIRM confirm) {
        ServiceAPI.getEventHelper().newBookingMade(confirm.getBestOfferConfirm().payload.content.getBookingId());
    }

    @Subscribe
    public void handlePlaceBookingAfter3DSecure(EVENT_PLACE_BOOKING_AFTER_3D_SECURE place) {
        ServiceAPI.getEventHelper().newBookingMade(place.getBooking().getBookingId());
    }
}
