/*
 * Runs the sign-up flow and the change-phone-or-email flow in one fragment, with the step pages
 * hosted in a ViewPager fed by RegistrationAdapter. The pages post navigation events, and the
 * bundles they carry are merged into mParameters. SUBMIT either registers at once (when no
 * validation method is set) or requests a pin. CODE_CONFIRM checks the pin, and the returned token
 * triggers a registration or a profile save through ServiceAPI. Server replies come back as
 * @Subscribe events: a successful registration may fetch payment methods and then offer to add a
 * credit card, whose outcome returns through onActivityResult.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.RegisterParentBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_CONFIRM_VALIDATION_CODE_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_CONFIRM_VALIDATION_CODE_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_PAYMENT_METHODS_UPDATED;
import com.ralvirex.premiumapp3.events.EVENT_REGISTER_NAVIGATION_EVENT;
import com.ralvirex.premiumapp3.events.EVENT_REGISTER_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_SAVE_PROFILE_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_MESSAGE_DIALOG;
import com.ralvirex.premiumapp3.feed.Register;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsContent;
import com.ralvirex.premiumapp3.feeddata.PaymentMethod;
import com.ralvirex.premiumapp3.feeddata.TranslatedSettings;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;
import com.judopay.model.Receipt;

import org.greenrobot.eventbus.Subscribe;

public class RegisterFragment extends BaseFragment
{
    /**
     * Logical page indices matched in RegistrationAdapter.getItem. In update mode the pager
     * position is shifted up by one before matching, so these are not always pager positions.
     */
    private static final int PAGE_NAME_DETAILS = 0;
    private static final int PAGE_TELEPHONE = 1;
    private static final int PAGE_CONFIRMATION_CODE = 2;

    public static final String FRAGMENT_TAG = "RegisterFragment";
    /**
     * Static, so every instance shares it. show sets it and only onDestroy clears it, so a second
     * show call does nothing while a RegisterFragment exists.
     */
    private static boolean mFragmentShown;
    public static final String UPDATE_PHONE_NUMBER = "UPDATE_PHONE_NUMBER";
    /**
     * Read once when the fragment object is constructed. The titles, page count, replaced profile
     * fields, success message and code-not-received check all use this snapshot.
     */
    private final TranslatedSettings.ValidationMethod validationMethod = Settings.getInstance().getTranslatedSettings().getValidationMethod();

    private RegisterParentBinding binding;


    /**
     * Accumulates each navigation event's bundle through putAll, so a later page overwrites any
     * key an earlier page set. Keys no page supplied read back as null.
     */
    private Bundle mParameters = new Bundle();

    /**
     * These previous/current pairs shift on every SUBMIT that requests a pin. CODE_NOT_RECEIVED
     * compares them to tell whether the user resubmitted the same phone number or email.
     */
    private String mPreviousPhoneNumber = "";
    private String mCurrentPhoneNumber = "";
    private String mPreviousEmail = "";
    private String mCurrentEmail = "";


    private boolean updatePhoneNumber;
    /**
     * Counts code-not-received requests made while the submitted value stayed the same; see the
     * CODE_NOT_RECEIVED branch.
     */
    private int codeNotReceivedCount;

    /**
     * Puts the update flag into the arguments, where onViewCreated reads it back. Does nothing
     * while mFragmentShown is set.
     */
    public static void show(PresentationController presentationController, boolean updatePhoneNumber)
    {
        if (!mFragmentShown)
        {
            RegisterFragment l_fragment = new RegisterFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean(UPDATE_PHONE_NUMBER, updatePhoneNumber);
            l_fragment.setArguments(bundle);
            presentationController.showFragment(l_fragment);
            mFragmentShown = true;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        Debug.info();
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // updatePhoneNumber is already set here because onViewCreated runs before
        // onActivityCreated. In registration mode no title event is created.
        if (updatePhoneNumber)
        {
            if (validationMethod.isEmail())
            {
                new EVENT_SET_ACTION_BAR_TITLE(getString(R.string.user_profile_change_email_button_text));
            }
            else
            {
                new EVENT_SET_ACTION_BAR_TITLE(getString(R.string.user_profile_change_phone_number_button_text));
            }
        }
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Publishes the data-binding root as mRootView before delegating to the base class's
        // onCreateView.
        binding = DataBindingUtil.inflate(inflater, R.layout.register_parent, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        DisplayMetrics displayMetrics = Utility.getDisplayMetrics(getContext());
        // The arguments come from show; a fragment created without them has no Bundle to read
        // here.
        updatePhoneNumber = getArguments().getBoolean(UPDATE_PHONE_NUMBER);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        // setImageAlpha takes 0 to 255, so 50 dims the background strongly. The image is then
        // loaded at the full screen size.
        binding.cityImage.setImageAlpha(50);
        Utility.LoadImageFromWeb(getContext(), Settings.getInstance().getPrimaryBGImage(), Settings.getInstance().getEmphasisBGColour(),
                screenWidth, screenHeight, binding.cityImage, Utility.Gravity.BOTTOMCENTRE, false);

        // validate is true for any configured validation method, so the code pages exist only when
        // a pin will be requested.
        RegistrationAdapter mRegistrationAdapter = new RegistrationAdapter(getChildFragmentManager(), updatePhoneNumber, !validationMethod.isNone());
        binding.pager.setAdapter(mRegistrationAdapter);
        binding.indicator.setViewPager(binding.pager);
    }

    @Override
    public void onDestroyView()
    {
        Debug.info();
        super.onDestroyView();
    }

    @Override
    public void onDestroy()
    {
        Debug.info();
        // The static flag is cleared here rather than in onDestroyView, so show can open a new
        // instance only after this one is fully destroyed.
        mFragmentShown = false;
        super.onDestroy();
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager)
    {
        // The transaction is added to the back stack under FRAGMENT_TAG, so the single
        // popBackStack in removeFragment undoes this replace.
        return fragmentManager.beginTransaction()
                .addToBackStack(FRAGMENT_TAG)
                .setCustomAnimations(R.anim.fade_in2, R.anim.fade_out2, R.anim.fade_in2, R.anim.fade_out2)
                .replace(R.id.fragment_container, this, FRAGMENT_TAG);
    }

    @Override
    public void removeFragment(FragmentManager fragmentManager)
    {
        fragmentManager.popBackStack();
    }

    public static class RegistrationAdapter extends FragmentPagerAdapter
    {
        private final boolean updatePhoneNumber;
        private final boolean validate;

        RegistrationAdapter(FragmentManager fm, boolean updatePhoneNumber, boolean validate)
        {
            super(fm);
            this.updatePhoneNumber = updatePhoneNumber;
            this.validate = validate;
        }

        @Override
        public int getCount()
        {
            // Worked counts: no validation gives 1 page (step 1 only), registration with
            // validation gives 3, and update with validation gives 2 because the name page is
            // dropped.
            if (!validate)
                return 1;
            else
                return updatePhoneNumber ? 2 : 3;
        }

        @Override
        public Fragment getItem(int position)
        {
            Debug.info("position = " + position);

            Fragment registerPage;
            Bundle bundle = new Bundle();
            // In update mode, position 0 maps to PAGE_TELEPHONE and position 1 to
            // PAGE_CONFIRMATION_CODE. Any index above 2 falls to the default case and also gets
            // step 3.
            switch (updatePhoneNumber ? position + 1 : position)
            {
                case PAGE_NAME_DETAILS:
                    registerPage = new RegisterFragmentStep1();
                    break;

                case PAGE_TELEPHONE:
                    registerPage = new RegisterFragmentStep2();
                    bundle.putBoolean(UPDATE_PHONE_NUMBER, updatePhoneNumber);
                    break;

                case PAGE_CONFIRMATION_CODE:
                default:
                    registerPage = new RegisterFragmentStep3();
                    bundle.putBoolean(UPDATE_PHONE_NUMBER, updatePhoneNumber);
                    break;
            }
            // Step 1 receives an empty bundle; steps 2 and 3 also receive the update flag.
            registerPage.setArguments(bundle);
            return registerPage;
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return "Page " + (position + 1);
        }
    }

    public void performRegistration()
    {
        // Reads the keys merged in from the pages, plus the token stored on code confirmation.
        // When registration happens without validation, the token key is absent and null is sent.
        String fullName = mParameters.getString("fullName");
        String email = mParameters.getString("email");
        String clearPassword = mParameters.getString("clearPassword");
        String encodedPassword = mParameters.getString("password");
        String phoneNo = mParameters.getString("phoneNo");
        String countryCode = mParameters.getString("countrycode");
        String confirmationCodeToken = mParameters.getString("CONFIRMATION_CODE_USER_TOKEN");

        ServiceAPI.sendRegisterRequest(fullName, email, clearPassword, encodedPassword, phoneNo, countryCode, confirmationCodeToken);
    }

    public void performProfileUpdate()
    {
        // Starts from the stored profile and overrides only what the active validation method
        // verified: the email as user name, or the phone number and country code.
        UserProfile userProfile = UserProfile.getInstance();
        String firstname = userProfile.getFirstName();
        String lastname = userProfile.getLastName();
        String username = userProfile.getUserName();
        String telephone = userProfile.getTelephone();
        String countrycode = userProfile.getCountryCode();
        String confirmationCodeToken = mParameters.getString("CONFIRMATION_CODE_USER_TOKEN");

        if (validationMethod.isEmail())
        {
            username = mParameters.getString("email");
        }

        if (validationMethod.isSms())
        {
            telephone = mParameters.getString("phoneNo");
            countrycode = mParameters.getString("countrycode");
        }

        ServiceAPI.saveProfile(username, firstname, lastname, telephone, countrycode, confirmationCodeToken);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void handleRegisterNextScreenEvent(EVENT_REGISTER_NAVIGATION_EVENT event)
    {
        Debug.info("navigation event = " + event.getNavigationEvent());
        Bundle parameters = event.getParameters();

        // Merging before the switch lets every branch below see this event's values.
        mParameters.putAll(parameters);

        switch (event.getNavigationEvent())
        {
            case SUBMIT:
                // Register directly without validation, otherwise request a validation code
                if (validationMethod.isNone())
                {
                    performRegistration();
                }
                else
                {
                    String phoneNo = mParameters.getString("phoneNo");
                    String email = mParameters.getString("email");
                    // Both values are sent whichever validation method is active.
                    ServiceAPI.sendPinRequest(phoneNo, email);

                    // The old current values become the previous ones, so the comparison in
                    // CODE_NOT_RECEIVED covers the last two submissions.
                    mPreviousEmail = mCurrentEmail;
                    mCurrentEmail = mParameters.getString("email");

                    mPreviousPhoneNumber = mCurrentPhoneNumber;
                    mCurrentPhoneNumber = mParameters.getString("phoneNo");
                }
                // No break on purpose, fall through to NEXT_DIRECTION.
            case NEXT_DIRECTION:
                // Moves forward with wraparound; on the 3-page pager, position 2 goes to (2 + 1) %
                // 3 = 0.
                binding.pager.setCurrentItem((binding.pager.getCurrentItem() + 1) % (updatePhoneNumber ? 2 : 3), true);
                break;

            case CODE_CONFIRM:
                //Send confirmation code here.
                String phNo = mParameters.getString("phoneNo");
                String confirmationCode = mParameters.getString("CONFIRMATION_CODE");
                // Sends the code entered on the last page along with the merged phone number and
                // email; the reply arrives as a confirm-response or confirm-error event.
                ServiceAPI.sendValidatePinRequest(phNo, mParameters.getString("email"), confirmationCode);

                break;

            case PREVIOUS_DIRECTION:
                binding.pager.setCurrentItem((binding.pager.getCurrentItem() - 1) % (updatePhoneNumber ? 2 : 3), true);
                break;

            case CODE_NOT_RECEIVED:
                // Worked example with SMS validation and forcing off: after two SUBMITs with the
                // same number, the first three requests raise the count to 3, and the fourth
                // registers (or saves the profile) using whatever mParameters holds. The count is
                // not reset after that, so each further request repeats the call. A changed value,
                // or forced validation, resets the count to 0.
                boolean forceValidation = Settings.getInstance().getTranslatedSettings().forcePhoneValidation();
                // Count repeated requests for an unchanged phone number or email; reset the count when it changed.
                if (forceValidation ||
                        !(validationMethod.isSms() && mCurrentPhoneNumber.contentEquals(mPreviousPhoneNumber) ||
                        validationMethod.isEmail() && mCurrentEmail.contentEquals(mPreviousEmail)))
                {
                    codeNotReceivedCount = 0;
                }
                else if (codeNotReceivedCount == 3)
                {
                    if (updatePhoneNumber)
                    {
                        performProfileUpdate();
                    }
                    else
                    {
                        performRegistration();
                    }
                }
                else
                {
                    codeNotReceivedCount++;
                }
                // Returns to the telephone page. Position 1 in registration mode and position 0 in
                // update mode both map to PAGE_TELEPHONE.
                binding.pager.setCurrentItem(1 - (updatePhoneNumber ? 1 : 0));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Debug.info("requestCode " + requestCode + " resultCode = " + resultCode);

        // Every result, whatever its request code, first clears the fragment stack and requests
        // the UI state, so this screen is gone before the card outcome is reported.
        mPresentationController.popAllFragments();
        ServiceAPI.sendUIStateRequest();

        // Only request code 301 is handled; any other code stops after the cleanup above.
        if (requestCode == 301)
        {
            switch (resultCode)
            {
                // -1 is Activity.RESULT_OK; the receipt extra is handed on so the card can be
                // saved.
                case -1:
                    Debug.info("success!");
                    ServiceAPI.sendSaveJudoPayCreditCardUsingToken((Receipt) data.getParcelableExtra("JudoReceipt"));
                    break;

                case 1:
                    Debug.info("error!!!");

                    Receipt receipt = null;
                    // The extra is read inside a catch so that a failed read or cast leaves
                    // receipt null; the default error text below is then used.
                    try
                    {
                        receipt = (Receipt) data.getParcelableExtra("JudoReceipt");
                    }
                    catch (Exception ex)
                    {
                        // Ignored
                    }
                    String errorMessage = (receipt != null ? receipt.getErrorExplanation() : null);
                    if (Utility.isNullOrEmpty(errorMessage))
                    {
                        errorMessage = ApplicationInstance.getContext().getResources().getString(R.string.credit_card_error_default_text);
                    }

                    ServiceAPI.handleJudoPayCreditCardError(errorMessage);
                    break;

                case 2:
                    Debug.info("declined!!");
                    ServiceAPI.handleJudoPayCreditCardDeclined();
                    break;
            }
        }
    }

    /**
     * Set when the card dialog first appears, so a later payment-methods update does not offer it
     * again.
     */
    private boolean isCreditCardRequestShown = false;

    /**
     * Both cancel and the Custom branch clear the stack and request the UI state. The JudoPay
     * branch instead hands this fragment to Utility.judoAddCard and leaves the stack in place.
     */
    private void showAddCreditCardDialog()
    {
        isCreditCardRequestShown = true;

        mPresentationController.hideKeyboard(binding.registerScreen);

        new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.add_credit_card_dialog_title, R.string.add_credit_card_dialog_main_text,
                R.string.add_credit_card_dialog_ok, R.string.add_credit_card_dialog_later,
                CustomMessageDialogFragment.DIALOG_STYLE.TWO_BUTTON,
                CustomMessageDialogFragment.DIALOG_PURPOSE.QUESTION, (byte) 0, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT,
                new CustomMessageDialogFragment.OnConfirmListener()
                {
                    @Override
                    public void onConfirm(String inputText)
                    {
                        Utility.CreditCardProvider ccProvider = Settings.getInstance().getTranslatedSettings().getCreditCardProvider();
                        // A provider other than these two makes confirm do nothing.
                        switch (ccProvider)
                        {
                            case JudoPay:
                                Utility.judoAddCard(RegisterFragment.this);
                                break;

                            case Custom:
                                mPresentationController.popAllFragments();
                                ServiceAPI.sendUIStateRequest();
                                getPresentationController().showRegisterCustomCreditCard();
                                break;
                        }
                    }
                },
                new CustomMessageDialogFragment.OnCancelListener()
                {
                    @Override
                    public void onCancel()
                    {
                        mPresentationController.popAllFragments();
                        ServiceAPI.sendUIStateRequest();
                    }
                });
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void handleSaveProfileResponse(EVENT_SAVE_PROFILE_RESPONSE event)
    {
        // The success text follows the validation method: the SMS message for SMS, and the email
        // message for every other method, including none. Confirming pops the back stack in auto
        // mode.
        Utility.hideKeyboard(binding.getRoot());

        int messageId = validationMethod.isSms() ?
                R.string.event_save_success_sms_msg :
                R.string.event_save_success_email_msg;

        new EVENT_UI_SHOW_MESSAGE_DIALOG(ApplicationInstance.getContext().getString(R.string.event_save_success_title),
                ApplicationInstance.getContext().getString(messageId),
                ApplicationInstance.getContext().getString(R.string.event_registration_ok_button_text),
                CustomMessageDialogFragment.DIALOG_PURPOSE.TICKED,
                new CustomMessageDialogFragment.OnConfirmListener()
                {
                    @Override
                    public void onConfirm(String inputText)
                    {
                        mPresentationController.setAutoPopBackStack();
                        mPresentationController.popBackstack();
                    }
                });
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void handleConfirmValidationCodeResponse(EVENT_CONFIRM_VALIDATION_CODE_RESPONSE event)
    {
        // Ensures a bundle exists before storing the confirmed token. The update flag then decides
        // between a profile save and a registration, both of which read that token.
        if (mParameters == null)
        {
            mParameters = new Bundle();
        }
        Register.putConfirmationCodeToken(mParameters, event.getToken());

        if (updatePhoneNumber)
        {
            performProfileUpdate();
        }
        else
        {
            performRegistration();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void handleConfirmValidationCodeError(EVENT_CONFIRM_VALIDATION_CODE_ERROR event)
    {
        int infoMessageId;
        // Separates a wrong code from other validation failures. Only a warning dialog is shown;
        // the page does not change.
        if (event.isInvalidCode())
        {
            infoMessageId = R.string.registration_error_wrong_code;
        }
        else
        {
            infoMessageId = R.string.registration_error_code;
        }
        new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.registration_error,
                infoMessageId,
                R.string.registration_error_close_button,
                CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void handleRegisterResponse(EVENT_REGISTER_RESPONSE event)
    {
        if (event.isSuccess())
        {
            Debug.info(" registration succeeded try and remove this fragment...");

            Utility.CreditCardProvider ccProvider = Settings.getInstance().getTranslatedSettings().getCreditCardProvider();
            // Providers other than JudoPay and Custom finish the flow at once. Those two first
            // fetch payment methods, and the reply is handled in handlePaymentMethodsUpdated.
            if (ccProvider != Utility.CreditCardProvider.JudoPay && ccProvider != Utility.CreditCardProvider.Custom)
            {
                Utility.hideKeyboard(binding.getRoot());

                mPresentationController.popAllFragments();
                ServiceAPI.sendUIStateRequest();
            }
            else
            {
                ServiceAPI.sendGetPaymentMethodsRequest();
            }
        }
        else
        {
            Debug.info(" registration did not succeed present error message on ui???");

            if (event.getErrorDetails() != null)
            {
                // Returns to pager position 0, which is the name page in registration and the
                // telephone page in update mode, then shows the server's message.
                binding.pager.setCurrentItem(0);

                new EVENT_UI_SHOW_MESSAGE_DIALOG(ApplicationInstance.getContext().getString(R.string.event_registration_failed_title),
                        getLocalMessage(event.getErrorDetails()),
                        ApplicationInstance.getContext().getString(R.string.event_registration_ok_button_text),
                        CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING);
            }
            else
            {
                new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.event_registration_failed_title,
                        R.string.event_registration_failed_unexpected_error,
                        R.string.event_registration_ok_button_text,
                        CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING);
            }
        }
    }

    /**
     * Matches two exact server messages case-insensitively to localized strings; any other text is
     * returned unchanged. The caller passes only non-null details.
     */
    private String getLocalMessage(String details)
    {
        if (details.equalsIgnoreCase("Email already in use"))
        {
            details = getString(R.string.email_in_use);
        }
        else if (details.equalsIgnoreCase("Phone number already registered"))
        {
            details = getString(R.string.phone_in_use);
        }
        return details;
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void handlePaymentMethodsUpdated(EVENT_PAYMENT_METHODS_UPDATED event)
    {
        boolean hasCreditCardMethod = false;
        // Once a credit-card method is found the flag stays true. An empty list leaves it false,
        // so the flow closes.
        for (GetPaymentMethodsContent pm : event.getPaymentMethods())
        {
            if (hasCreditCardMethod || pm.getPaymentType() == PaymentMethod.PaymentType.CREDIT_CARD)
                hasCreditCardMethod = true;
        }

        // The card dialog is offered at most once, and only for the JudoPay or Custom provider
        // when a credit-card method exists. Otherwise the stack is cleared.
        if ((Settings.getInstance().getTranslatedSettings().getCreditCardProvider() == Utility.CreditCardProvider.JudoPay
                || Settings.getInstance().getTranslatedSettings().getCreditCardProvider() == Utility.CreditCardProvider.Custom)
                && !isCreditCardRequestShown && hasCreditCardMethod)
        {
            showAddCreditCardDialog();
        }
        else
        {
            mPresentationController.popAllFragments();
            ServiceAPI.sendUIStateRequest();
        }
    }

    /**
     * Returns the email merged from the pages, or null until a page has supplied it.
     */
    public String getEmail()
    {
        return mParameters.getString("email");
    }

    @Override
    public void onBackKeyPressed()
    {
        // In update mode, back from the code page steps to the telephone page and marks the pop as
        // manual. From position 0 it marks the pop as auto and defers to the base class.
        // Registration mode always defers to the base class.
        if (updatePhoneNumber && binding.pager.getCurrentItem() > 0)
        {
            binding.pager.setCurrentItem((binding.pager.getCurrentItem() - 1) % (updatePhoneNumber ? 2 : 3), true);
            mPresentationController.setManualPopBackStack();
        }
        else if (updatePhoneNumber)
        {
            mPresentationController.setAutoPopBackStack();
            super.onBackKeyPressed();
        }
        else
        {
            super.onBackKeyPressed();
        }
    }

    @Override
    public Object getBusContext()
    {
        // Returns this fragment, the object that carries the @Subscribe handlers.
        return this;
    }

    @Override
    public String getFragmentTag()
    {
        // Returns null; the back-stack and replace tag comes from FRAGMENT_TAG instead.
        return null;
    }
}
