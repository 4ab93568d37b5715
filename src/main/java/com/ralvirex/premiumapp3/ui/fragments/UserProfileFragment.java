/*
 * Shows the user's profile for editing: onViewCreated fills the form from the UserProfile
 * singleton and the translated settings, and splits the stored telephone into a spinner area code
 * and a local number. The validation method and the forced-phone-validation flag decide whether
 * the email and phone rows are editable or shown read-only with a change button. Saving, and
 * changing email or phone, first ask for the password in a dialog and compare its MD5 with the
 * stored auto-login value. Moving to another screen fades this one out, and an animation-end
 * listener then asks PresentationController for the next screen. A save-response event arriving on
 * the bus shows a success dialog whose confirm goes back.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.UserProfileBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_PROGRESS_VIEW;
import com.ralvirex.premiumapp3.events.EVENT_SAVE_PROFILE_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_MESSAGE_DIALOG;
import com.ralvirex.premiumapp3.feeddata.TranslatedSettings;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.ui.adapters.AreaCodesAdapter;
import com.ralvirex.premiumapp3.utils.AnimationBuilder;
import com.ralvirex.premiumapp3.utils.AnimationListener;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class UserProfileFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Used as both the back-stack name and the fragment tag, and BackAnimationListener pops the
     * back stack by this same value.
     */
    private static String FRAGMENT_TAG = "UserProfileFragment";

    private static final int ANIMATION_DURATION_MS = 150;
    /**
     * How long the progress screen stays up after a wrong password before the warning dialog
     * replaces it.
     */
    private static final int PASSWORD_DELAY_DURATION_MS = 1000;

    private UserProfileBinding binding;
    /**
     * Read once in the constructor. Together with phoneValidateRequired it decides which rows are
     * locked and which values saveProfile sends.
     */
    private TranslatedSettings.ValidationMethod validationMethod;
    /**
     * Set in onViewCreated. When true, a matching validation method locks that field, and
     * validateUserInfo skips the empty-telephone check.
     */
    private boolean phoneValidateRequired;

    public UserProfileFragment() {
        validationMethod = Settings.getInstance().getTranslatedSettings().getValidationMethod();
    }

    public static void show(PresentationController presentationController) {
        UserProfileFragment fragment = new UserProfileFragment();
        presentationController.showFragment(fragment);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.user_profile, container, false);
        mRootView = binding.getRoot();
        // The binding root goes into mRootView, which the wrong-password handlers later use to
        // post the delayed warning.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        new EVENT_SET_ACTION_BAR_TITLE(getString(R.string.navigation_user));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        phoneValidateRequired = Settings.getInstance().getTranslatedSettings().forcePhoneValidation();

        binding.bttSave.setOnClickListener(this);
        binding.bttChangePassword.setOnClickListener(this);
        binding.bttChangePhoneNumber.setOnClickListener(this);
        binding.bttChangeEmail.setOnClickListener(this);

        binding.bttSettings.setOnClickListener(this);

        binding.txtFirstName.setText(UserProfile.getInstance().getFirstName());
        binding.txtLastName.setText(UserProfile.getInstance().getLastName());
        binding.txtEmailAddress.setText(UserProfile.getInstance().getUserName());
        binding.txtFixEmailAddress.setText(UserProfile.getInstance().getUserName());

        // If email is the validation method and phone validation is forced, the editable email row
        // is hidden and the read-only email with its change button is shown. In every other case
        // it is the reverse.
        binding.llEmail.setVisibility((validationMethod.isEmail() && phoneValidateRequired) ? View.GONE : View.VISIBLE);
        binding.fixEmail.setVisibility((validationMethod.isEmail() && phoneValidateRequired) ? View.VISIBLE : View.GONE);
        binding.bttChangeEmail.setVisibility((validationMethod.isEmail() && phoneValidateRequired) ? View.VISIBLE : View.GONE);

        // This is the same switch for the telephone, driven by SMS validation: the editable
        // spinner-and-number row or the fixed area code and number with a change button.
        binding.rlTelephone.setVisibility((validationMethod.isSms() && phoneValidateRequired) ? View.GONE : View.VISIBLE);
        binding.fixedTelephone.setVisibility((validationMethod.isSms() && phoneValidateRequired) ? View.VISIBLE : View.GONE);
        binding.bttChangePhoneNumber.setVisibility((validationMethod.isSms() && phoneValidateRequired) ? View.VISIBLE : View.GONE);

        Map<String, String> areaCodes = Settings.getInstance().getTranslatedSettings().getAreaCodes();
        Map areaIds = Settings.getInstance().getTranslatedSettings().getAreaIds();

        String fullTelephoneNumber = UserProfile.getInstance().getTelephone();
        String countryId = UserProfile.getInstance().getCountryCode();

        AreaCodesAdapter adapter = new AreaCodesAdapter(this.getContext(), areaCodes);
        binding.spnAreaCode.setAdapter(adapter);
        // Finds the area id whose value equals the stored country code, then that id's area code.
        // The read-only row shows this code, and the loops below use the id.
        String id = (String) Utility.getKeyByValue(areaIds, countryId);
        String areaCode = areaCodes.get(id);
        binding.fixedAreaCode.setText(areaCode);

        // First try the area code matching the stored country, then any code the number starts with
        boolean found = false;
        // The first pass selects the entry whose key is the country's id and strips its code from
        // the number, with or without the code's first character. For code "+44", "+447700900123"
        // and "447700900123" both become "7700900123". The entry is selected and found is set even
        // when neither prefix matches, so the fallback is then skipped.
        for (int i = 0; i < adapter.getCount(); ++i) {
            String key = ((Map.Entry<String, String>) adapter.getItem(i)).getKey();
            String val = ((Map.Entry<String, String>) adapter.getItem(i)).getValue();
            if (key.equals(id)) {
                if (fullTelephoneNumber.startsWith(val)) {
                    fullTelephoneNumber = fullTelephoneNumber.substring(val.length());
                } else if (fullTelephoneNumber.startsWith(val.substring(1))) {
                    fullTelephoneNumber = fullTelephoneNumber.substring(val.length() - 1);
                }
                binding.spnAreaCode.setSelectedIndex(i);
                found = true;
                break;
            }
        }
        // The fallback runs only when no entry's key matched the id. It stops at the first entry,
        // in adapter order, whose code prefixes the number. If none does, the spinner keeps its
        // default selection and the number stays whole.
        for (int i = 0; i < adapter.getCount() && !found; ++i) {
            String val = ((Map.Entry<String, String>) adapter.getItem(i)).getValue();
            if (fullTelephoneNumber.startsWith(val)) {
                binding.spnAreaCode.setSelectedIndex(i);
                fullTelephoneNumber = fullTelephoneNumber.substring(val.length());
                found = true;
            } else if (fullTelephoneNumber.startsWith(val.substring(1))) {
                binding.spnAreaCode.setSelectedIndex(i);
                fullTelephoneNumber = fullTelephoneNumber.substring(val.length() - 1);
                found = true;
            }
        }

        // The editable and the read-only fields get the same stripped number, so either row shows
        // the local part.
        binding.txtTelephoneNumber.setText(fullTelephoneNumber);
        binding.fixedTelephoneNumber.setText(fullTelephoneNumber);

        // Builds one sentence with two anchors, to the terms URL and the privacy URL.
        // LinkMovementMethod makes those anchors tappable in the label.
        Spanned termsText = Html.fromHtml(String.format("%s <a href=\"%s\">%s</a> %s <a href=\"%s\">%s</a>",
                getString(R.string.user_profile_terms_part_1),
                Settings.getInstance().getTermsURL(), getString(R.string.user_profile_terms_part_2),
                getString(R.string.user_profile_terms_part_3),
                Settings.getInstance().getPrivacyURL(), getString(R.string.user_profile_terms_part_4)));
        binding.lblTerms.setMovementMethod(LinkMovementMethod.getInstance());
        binding.lblTerms.setText(termsText);

        // The settings button appears only when the translated settings enable journey
        // preferences.
        binding.bttSettings.setVisibility(Settings.getInstance().getTranslatedSettings().isShowJourneyPreferences() ? View.VISIBLE : View.GONE);

        animateIn();
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager) {
        // Replaces the container's content and pushes the change onto the back stack under
        // FRAGMENT_TAG, so removeFragment's popBackStack restores the previous screen.
        return fragmentManager.beginTransaction().addToBackStack(FRAGMENT_TAG).replace(R.id.fragment_container, this, FRAGMENT_TAG);
    }

    @Override
    public void removeFragment(FragmentManager fragmentManager) {
        Debug.info();
        fragmentManager.popBackStack();
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    /**
     * After the fade-out this opens the change-phone-number screen. Both the change-email button
     * and the change-phone button end here.
     */
    static class ChangeEmailAnimationListener extends AnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {
            PresentationController.getInstance().showChangePhoneNumber();
        }
    }

    /**
     * After the fade-out this opens the change-password screen.
     */
    static class ChangePasswordAnimationListener extends AnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {
            PresentationController.getInstance().showChangePassword();
        }
    }

    /**
     * After the fade-out this opens the service settings screen.
     */
    static class SettingsAnimationListener extends AnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {
            PresentationController.getInstance().showServiceSettings();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bttSave:
                // validateUserInfo returns an empty string only when every checked field passes.
                String errorsString = validateUserInfo();
                if (errorsString.length() == 0) {
                    // Two-button password prompt. Nothing is saved until onConfirm receives the
                    // typed value.
                    new EVENT_UI_SHOW_MESSAGE_DIALOG(getString(R.string.authorisation_message), "", getString(R.string.auth_box_ok_button_text),
                            getString(R.string.auth_box_cancel_button_text), CustomMessageDialogFragment.DIALOG_STYLE.TWO_BUTTON, CustomMessageDialogFragment.DIALOG_PURPOSE.QUESTION, (byte) 5,
                            0, 0, getString(R.string.password_hint), new CustomMessageDialogFragment.OnConfirmListener() {
                        @Override
                        public void onConfirm(String value) {
                            String userPassword = Prefs.getInstance().getAutoLoginPassword();
                            // The stored auto-login password is compared as an MD5 string, so the
                            // typed value is hashed before the equals check. The save also
                            // requires the fragment to still be visible.
                            if (userPassword.equals(Utility.getMD5String(value))) {
                                if (isVisible()) {
                                    // Without forced validation, or with no method, all the edited
                                    // fields are sent. With SMS, the profile's stored telephone
                                    // and country replace the locked phone row. With email, the
                                    // stored user name replaces the email field. If validation is
                                    // forced and the method is none of these, nothing is sent.
                                    if (!phoneValidateRequired || validationMethod.isNone()) {
                                        ServiceAPI.saveProfile(binding.txtEmailAddress.getText().toString(), binding.txtFirstName.getText().toString(), binding.txtLastName.getText().toString(), getTelephoneNumber(), getCountryCode(), null);
                                    } else if (validationMethod.isSms()) {
                                        ServiceAPI.saveProfile(binding.txtEmailAddress.getText().toString(), binding.txtFirstName.getText().toString(), binding.txtLastName.getText().toString(), UserProfile.getInstance().getTelephone(), UserProfile.getInstance().getCountryCode(), null);
                                    } else if (validationMethod.isEmail()) {
                                        ServiceAPI.saveProfile(UserProfile.getInstance().getUserName(), binding.txtFirstName.getText().toString(), binding.txtLastName.getText().toString(), getTelephoneNumber(), getCountryCode(), null);
                                    }
                                }
                            } else {
                                // Wrong password: the progress screen is shown, then after
                                // PASSWORD_DELAY_DURATION_MS it is dismissed and an
                                // invalid-password warning appears.
                                mPresentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_SHOW);
                                mRootView.postDelayed(new Runnable() {
                                    public void run() {
                                        mPresentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
                                        new EVENT_UI_SHOW_MESSAGE_DIALOG(
                                                R.string.invalid_password,
                                                R.string.invalid_password_message,
                                                R.string.change_password_dialogue_ok,
                                                CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING);
                                    }
                                }, PASSWORD_DELAY_DURATION_MS);
                            }
                        }
                    }, null);
                } else {
                    // Validation failed: the newline-joined messages from validateUserInfo are
                    // shown in one warning dialog.
                    new EVENT_UI_SHOW_MESSAGE_DIALOG(getString(R.string.user_profile_error), errorsString, getString(R.string.registration_error_close_button), CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING);
                }
                break;
            case R.id.bttChangeEmail:
            case R.id.bttChangePhoneNumber:
                // Both change buttons share this password gate. On success both fade out into the
                // change-phone-number screen through ChangeEmailAnimationListener.
                new EVENT_UI_SHOW_MESSAGE_DIALOG(getString(R.string.authorisation_message), "", getString(R.string.auth_box_ok_button_text),
                        getString(R.string.auth_box_cancel_button_text), CustomMessageDialogFragment.DIALOG_STYLE.TWO_BUTTON, CustomMessageDialogFragment.DIALOG_PURPOSE.QUESTION, (byte) 5,
                        0, 0, getString(R.string.password_hint), new CustomMessageDialogFragment.OnConfirmListener() {
                    @Override
                    public void onConfirm(String value) {
                        String userPassword = Prefs.getInstance().getAutoLoginPassword();
                        if (userPassword.equals(Utility.getMD5String(value))) {
                            animateAway(new ChangeEmailAnimationListener());
                        } else {
                            mPresentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_SHOW);
                            mRootView.postDelayed(new Runnable() {
                                public void run() {
                                    mPresentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
                                    new EVENT_UI_SHOW_MESSAGE_DIALOG(
                                            R.string.invalid_password,
                                            R.string.invalid_password_message,
                                            R.string.change_password_dialogue_ok,
                                            CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING);
                                }
                            }, PASSWORD_DELAY_DURATION_MS);
                        }
                    }
                }, null);
                break;
            case R.id.bttChangePassword:
                // Unlike the email and phone buttons, this one leaves without a password prompt.
                animateAway(new ChangePasswordAnimationListener());
                break;
            case R.id.bttSettings:
                animateAway(new SettingsAnimationListener());
                break;
        }
    }

    /**
     * Collects one message per failed check. The splitter stays empty until the first error, so
     * the result never starts with a newline. A blank last name plus a bad email gives
     * "lastNameMsg\nemailMsg". The telephone is checked only when phone validation is not forced.
     */
    private String validateUserInfo() {
        StringBuilder errorsString = new StringBuilder();
        String splitter = "";
        if (binding.txtFirstName.getText().toString().equals("")) {
            errorsString.append(getString(R.string.registration_invalid_first_name));
            splitter = "\n";
        }
        if (binding.txtLastName.getText().toString().equals("")) {
            errorsString.append(splitter);
            errorsString.append(getString(R.string.registration_invalid_last_name));
            splitter = "\n";
        }
        if (!phoneValidateRequired) {
            if (binding.txtTelephoneNumber.getText().toString().equals("")) {
                errorsString.append(splitter);
                errorsString.append(getString(R.string.registration_invalid_telephone));
                splitter = "\n";
            }
        }
        if (!Utility.isValidEmail(binding.txtEmailAddress.getText().toString())) {
            errorsString.append(splitter);
            errorsString.append(getString(R.string.registration_invalid_email));
        }

        return errorsString.toString();
    }

    private String getTelephoneNumber() {
        // Joins the selected entry's area code with the typed number after stripping its leading
        // zeros. "+44" and "07700900123" give "+447700900123".
        return ((Map.Entry<String, String>) binding.spnAreaCode.getSelectedItem()).getValue() + binding.txtTelephoneNumber.getText().toString().replaceAll("^0*", "");
    }

    private String getCountryCode() {
        // Maps the selected entry's key through the area ids to the country code sent on save.
        // This is the reverse of the lookup that preselected the spinner.
        return (String) Settings.getInstance().getTranslatedSettings().getAreaIds().get(((Map.Entry<String, String>) binding.spnAreaCode.getSelectedItem()).getKey());
    }

    /**
     * Fades the whole profile screen in over ANIMATION_DURATION_MS.
     */
    private void animateIn() {
        Debug.info();

        AnimationBuilder animationBuilder = new AnimationBuilder();
        animationBuilder.fadeIn(ANIMATION_DURATION_MS, binding.userProfileScreen, null).perform();
    }

    /**
     * Fades the screen out. The given listener's onAnimationEnd then performs the navigation, so
     * the next screen opens only after the fade finishes.
     */
    private void animateAway(AnimationListener listener) {
        Debug.info();

        AnimationBuilder animationBuilder = new AnimationBuilder();
        animationBuilder.fadeOut(ANIMATION_DURATION_MS, binding.userProfileScreen, null).setTopAnimationListener(listener).perform();
    }

    @Override
    public Object getBusContext() {
        return this;
    }

    /**
     * Pops the back stack by FRAGMENT_TAG only when the manual-pop flag is set, which
     * onBackKeyPressed sets just before starting this fade.
     */
    static class BackAnimationListener extends AnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {
            // If backstack was manually pressed
            if (PresentationController.getInstance().isManualPopBackStack()) {
                // Now remove from fragment manager remotely.
                PresentationController.getInstance().remotePopBackstack(FRAGMENT_TAG);
            }
        }
    }

    @Override
    public void onBackKeyPressed() {
        // Does nothing while the fragment is not visible. Otherwise it marks the pop as manual and
        // fades out, and BackAnimationListener then removes the fragment.
        if (isVisible()) {
            mPresentationController.setManualPopBackStack();
            animateAway(new BackAnimationListener());
        }
    }

    /**
     * Strings come from the application context rather than the fragment's getString, so building
     * the dialog does not need the fragment attached. Confirming calls onBackKeyPressed, which
     * leaves only if the fragment is still visible.
     */
    @Subscribe
    public void handleSaveProfileComplete(EVENT_SAVE_PROFILE_RESPONSE eventSaveProfileResponse) {
        new EVENT_UI_SHOW_MESSAGE_DIALOG(ApplicationInstance.getContext().getString(R.string.event_save_success_title),
                ApplicationInstance.getContext().getString(R.string.event_save_success_user_msg),
                ApplicationInstance.getContext().getString(R.string.event_registration_ok_button_text),
                CustomMessageDialogFragment.DIALOG_PURPOSE.TICKED,
                new CustomMessageDialogFragment.OnConfirmListener() {
                    public void onConfirm(String value) {
                        onBackKeyPressed();
                    }
                });
    }

}
