/*
 * Presents the sign-in screen: an email field with account suggestions, a password field, a
 * sign-in button and a forgotten-password link. Two text watchers run on each edit. One keeps the
 * sign-in button enabled only while both fields hold text, and the other switches the email field
 * between bold and normal type. A sign-in click sends the email and the password, passed through
 * Utility.getMD5String, via ServiceAPI; the reply arrives later on the event bus at
 * handleLoginEvent, which either clears the fragment stack or raises a message dialog. A static
 * flag, set by show and cleared in onDestroy, stops a second instance from being shown while one
 * exists.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.LoginBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_LOGIN_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_MESSAGE_DIALOG;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.ui.adapters.AutoCompleteAdapter;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;

import org.greenrobot.eventbus.Subscribe;

public class LoginFragment extends BaseFragment implements TextWatcher, View.OnClickListener
{
    private final static String FRAGMENT_TAG = "LoginFragment";
    /**
     * Caps how many of the device's email accounts are offered as suggestions by the email field's
     * autocomplete adapter.
     */
    private static final int MAX_NUMBER_OF_ALLOWED_EMAIL_ACCOUNTS = 3;

    // CODE BLOCK: BEGIN STATIC FACTORY -------------------------------------------------------------
    //<editor-fold>
    // This flag keeps track of the fragment's state.  It indicates whether or not the
    // fragment is on screen.
    private static boolean mFragmentShown = false;

    /**
     * Creates and shows an instance only while the flag says none is on screen. Because the flag
     * is static it is shared by every LoginFragment, so repeated calls do nothing until onDestroy
     * resets it.
     */
    public static void show(PresentationController presentationController)
    {
        if (!mFragmentShown)
        {
            LoginFragment loginFragment = new LoginFragment();
            presentationController.showFragment(loginFragment);
            mFragmentShown = true;
        }
    }
    //</editor-fold>
    // CODE BLOCK: END STATIC FACTORY ---------------------------------------------------------------

    // CODE BLOCK: BEGIN MEMBER VARIABLES -----------------------------------------------------------
    //<editor-fold>
    private LoginBinding binding;

    //</editor-fold>
    // CODE BLOCK: END MEMBER VARIABLES -------------------------------------------------------------

    // CODE BLOCK: BEGIN EVENT HANDLERS -------------------------------------------------------------
    //<editor-fold>
    @Override
    public void onClick(View view)
    {
        // Any clicked view other than the two handled ids falls through the switch with no effect
        // beyond this log call.
        Debug.dumpResourceId(view.getId());
        switch (view.getId())
        {
            case R.id.bttSignInButton:
            {
                ApplicationInstance.setLogin();
                // The email goes out exactly as typed, while the password is first passed through
                // Utility.getMD5String; the outcome is handled in handleLoginEvent, not here.
                ServiceAPI.sendLoginRequest(binding.txtEmailAddress.getText().toString(), Utility.getMD5String(binding.txtPassword.getText().toString()));
                break;
            }
            case R.id.txtForgottenPassword:
            {
                //Show a dialog informing the user that a password reminder will be sent to them
                presentForgottonPasswordDialog();
                // The dialog appears in every case, but the reminder request goes out only when an
                // email has been typed; an empty field gets the no-email subtext instead.
                if (!binding.txtEmailAddress.getText().toString().isEmpty())
                {
                    ServiceAPI.sendPasswordEmail(binding.txtEmailAddress.getText().toString());
                }
                break;
            }
        }
    }

    private void presentForgottonPasswordDialog()
    {
        // The Handler is bound to the calling thread's looper, the UI thread for a click, so the
        // dialog event is raised after the current click handling returns rather than inside it.
        Handler handler = new Handler();
        handler.post(new Runnable()
        {
            public void run()
            {
                Debug.info();
                String emailAddress = binding.txtEmailAddress.getText().toString();
                // The subtext is picked by the email field's content at run time: an empty field
                // gives the no-email-specified text, while any text such as "a" gives the
                // forgotten-password text.
                int helperText = emailAddress.isEmpty() ? R.string.event_info_dialog_subtext_no_email_specified : R.string.event_info_dialog_subtext_forgotten_password;
                // The event object is created and not kept, so whatever it does comes from its
                // constructor.
                new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.event_info_dialog_maintext_forgotten_password,
                        helperText, R.string.event_info_dialog_ok_button_text,
                        CustomMessageDialogFragment.DIALOG_PURPOSE.INFORMATION);
            }
        });
    }

    private void performBlockSignInAction()
    {
        binding.bttSignInButton.setEnabled(false);
    }

    private void removeBlockSignInAction()
    {
        binding.bttSignInButton.setEnabled(true);
    }

    /**
     * Attached to the password field in onViewCreated, so the keyboard's Next, Send or Done key
     * can submit the form like the sign-in button.
     */
    private TextView.OnEditorActionListener mEditorActionListener = new TextView.OnEditorActionListener()
    {

        public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
        {

            final boolean shouldPerformOverrideAction =
                    actionId == EditorInfo.IME_ACTION_NEXT
                    || actionId == EditorInfo.IME_ACTION_SEND
                    || actionId == EditorInfo.IME_ACTION_DONE;

            if (shouldPerformOverrideAction)
            {

                // Dismiss the keyboard if necessary
                if (actionId == EditorInfo.IME_ACTION_DONE)
                {
                    // Runs before the enabled check, so Done hides the keyboard even when the
                    // button is disabled and the action is not consumed.
                    mPresentationController.hideKeyboard(v);
                }

                if (binding.bttSignInButton.isEnabled())
                {
                    // Perform a click on the sign in button instead
                    binding.bttSignInButton.performClick();
                    // Returning true consumes the action; the false below leaves the keyboard's
                    // default behaviour, such as Next moving focus, in place.
                    return true;
                }
            }

            return false;
        }
    };

    /**
     * Attached to both the email and the password field, so an edit in either re-evaluates the
     * sign-in button.
     */
    private TextWatcher mTextWatcher = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            // Reads both fields instead of s because either field alone can flip the result; for
            // example, email "a" with an empty password gives false and the button is disabled.
            boolean isSignInButtonAllowed = (binding.txtEmailAddress.getText().length() != 0) && (binding.txtPassword.getText().length() != 0);
            if (isSignInButtonAllowed)
            {
                Debug.info("sign button enabled ");
                removeBlockSignInAction();
            } else
            {
                Debug.info("sign in button disabled");
                performBlockSignInAction();
            }
        }

        @Override
        public void afterTextChanged(Editable s)
        {
        }
    };

    //</editor-fold>
    // CODE BLOCK: END EVENT HANDLERS ---------------------------------------------------------------

    @Override
    public View onCreateView (@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Inflated without attaching to the container; the fragment machinery adds the view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.login, container, false);
        // Assigned before delegating to the base onCreateView, whose result is what this method
        // returns.
        mRootView = binding.getRoot();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        DisplayMetrics displayMetrics = Utility.getDisplayMetrics(getContext());
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        // Set the background image to a low strenth, part transparent version
        binding.cityImage.setImageAlpha(50);
        // Asks for the background image at the full screen size in pixels taken above, anchored to
        // the bottom centre of the image view.
        Utility.LoadImageFromWeb(getContext(), Settings.getInstance().getPrimaryBGImage(), Settings.getInstance().getEmphasisBGColour(), width, height, binding.cityImage, Utility.Gravity.BOTTOMCENTRE, false);

        binding.bttSignInButton.setOnClickListener(this);
        binding.txtForgottenPassword.setOnClickListener(this);

        // With a threshold of 1, account suggestions appear after the first typed character.
        binding.txtEmailAddress.setThreshold(1);
        // Registers this fragment's own onTextChanged, which only changes the email field's
        // typeface; the enable rule comes from mTextWatcher, added two lines below.
        binding.txtEmailAddress.addTextChangedListener(this);
        binding.txtEmailAddress.setAdapter(new AutoCompleteAdapter(Utility.getEmailAccounts(MAX_NUMBER_OF_ALLOWED_EMAIL_ACCOUNTS)));
        binding.txtEmailAddress.addTextChangedListener(mTextWatcher);
        binding.txtPassword.setOnEditorActionListener(mEditorActionListener);
        binding.txtPassword.addTextChangedListener(mTextWatcher);
    }

    @Override
    public String getFragmentTag()
    {
        return null;
    }

    @Override
    public Object getBusContext()
    {
        // Hands this fragment itself to the base class as its bus context, the object whose
        // @Subscribe method handleLoginEvent receives login responses.
        return this;
    }

    @Override
    public void onDestroy()
    {
        Debug.info();
        // Clearing the static flag here is what lets a later show call create a new instance.
        mFragmentShown = false;
        super.onDestroy();
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager)
    {
        // The back stack entry is named FRAGMENT_TAG and fades are set for enter, exit and both
        // pop directions; the fragment replaces whatever is in fragment_container.
        return fragmentManager.beginTransaction()
                .addToBackStack(FRAGMENT_TAG)
                .setCustomAnimations(R.anim.fade_in2, R.anim.fade_out2,
                        R.anim.fade_in2, R.anim.fade_out2)
                .replace(R.id.fragment_container, this, FRAGMENT_TAG);
    }

    @Override
    public void removeFragment(FragmentManager fragmentManager)
    {
        // Pops the top back stack entry, which is this fragment's entry only if nothing has been
        // pushed since.
        fragmentManager.popBackStack();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
    {
        Debug.info();
        // Bold is used only while the email field is empty, for example bold for "", normal once
        // "a" is typed.
        if (charSequence.toString().length() > 0)
        {
            binding.txtEmailAddress.setTypeface(null,Typeface.NORMAL);
        }else{
            binding.txtEmailAddress.setTypeface(null,Typeface.BOLD);
        }
    }

    //<editor-fold>
    // CODE BLOCK: BEGIN EVENT BUS HANDLERS ---------------------------------------------------------
    @Subscribe
    public void handleLoginEvent(final EVENT_LOGIN_RESPONSE eventLoginStatus)
    {
        Debug.info("Login status was : " + String.valueOf(eventLoginStatus.getLoginStatus()));
        // Success clears the keyboard and every fragment, requests the UI state, then tags crash
        // reports with the profile's full name, user name as email and numeric id.
        if (eventLoginStatus.getLoginStatus() == EVENT_LOGIN_RESPONSE.LoginStatus.LOGIN_SUCCESSFUL)
        {
            Utility.hideKeyboard(getView());
            mPresentationController.popAllFragments();
            ServiceAPI.sendUIStateRequest();
            Crashlytics.setUserName(eventLoginStatus.getUserProfile().getFullName());
            Crashlytics.setUserEmail(eventLoginStatus.getUserProfile().getUserName());
            Crashlytics.setUserIdentifier(String.valueOf(eventLoginStatus.getUserProfile().getUserId()));

            Answers.getInstance().logLogin(new LoginEvent().putMethod("SIGN_IN").putSuccess(true));

        } else if (eventLoginStatus.getLoginStatus() == EVENT_LOGIN_RESPONSE.LoginStatus.LOGIN_TIME_OUT ||
                eventLoginStatus.getLoginStatus() == EVENT_LOGIN_RESPONSE.LoginStatus.LOGIN_VERSION_OUT_OF_DATE)
        {
            // Only a time out gets the connection error dialog
            if (eventLoginStatus.getLoginStatus() != EVENT_LOGIN_RESPONSE.LoginStatus.LOGIN_VERSION_OUT_OF_DATE)
            {
                // Only a time-out reaches this point, because the enclosing if filters out an
                // out-of-date version, so that status produces no dialog and no analytics event
                // here.
                Answers.getInstance().logLogin(new LoginEvent().putMethod("SIGN_IN").putSuccess(false));
                new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.landing_page_option_login,
                        R.string.connection_error, R.string.event_error_dialog_ok_button_text,
                        CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING);
            }
        } else
        {
            Debug.info("setting up post delayed...");
            // Every status other than success, time-out and out-of-date version is treated as
            // wrong credentials; the dialog is posted so it runs after this handler returns.
            Handler handler = new Handler();
            handler.post(new Runnable()
            {
                public void run()
                {
                    Debug.info();
                    Answers.getInstance().logLogin(new LoginEvent().putMethod("SIGN_IN").putSuccess(false));
                    new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.event_error_dialog_maintext_login_credentials_incorrect,
                            R.string.event_error_dialog_subtext_login_credentials_incorrect,
                            R.string.event_error_dialog_ok_button_text,
                            CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING);
                }
            });
        }
    }

    /**
     * Empty because TextWatcher requires it; only onTextChanged does work.
     */
    @Override
    public void afterTextChanged(Editable editable)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
    {
    }

    // CODE BLOCK: END EVENT BUS HANDLERS -----------------------------------------------------------
    //</editor-fold>
}
