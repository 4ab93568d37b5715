/*
 * Runs the first registration step and tracks which fields currently fail their checks.
 * onViewCreated flags each empty or malformed field and attaches watchers that clear or set the
 * flag as the user types. The email row is shown only when email is not the validation method, and
 * the phone row only when SMS is not. Next, or the keyboard action on the password field, calls
 * onClick. onClick either lists every flagged field in a warning or fills mParameters through
 * addToParameters and raises a navigation event: SUBMIT when there is no validation method,
 * NEXT_DIRECTION otherwise.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.Register1Binding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_REGISTER_NAVIGATION_EVENT;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_MESSAGE_DIALOG;
import com.ralvirex.premiumapp3.feed.Register;
import com.ralvirex.premiumapp3.feeddata.TranslatedSettings;
import com.ralvirex.premiumapp3.ui.adapters.AreaCodesAdapter;
import com.ralvirex.premiumapp3.ui.adapters.AutoCompleteAdapter;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;

import java.util.EnumSet;
import java.util.Map;

public class RegisterFragmentStep1 extends BaseChildFragment implements View.OnClickListener
{
    /**
     * One constant per field that can block this step; a constant present in mValidationFlags
     * means that field currently fails its check.
     */
    public enum Invalid
    {
        FIRST_NAME, LAST_NAME, EMAIL, PHONE, PASSWORD;
    }

    /**
     * Upper bound passed to Utility.getEmailAccounts when building the email auto-complete
     * suggestions.
     */
    private static final int MAX_NUMBER_OF_ALLOWED_EMAIL_ACCOUNTS = 5;
    private Register1Binding           binding;
    private View                       mRootView;
    /**
     * Fields that currently fail validation; onClick moves on only when this set is empty. It is
     * rebuilt in onViewCreated and then kept current by the text watchers.
     */
    private EnumSet<Invalid>           mValidationFlags = EnumSet.noneOf(Invalid.class);
    /**
     * Values handed on with the navigation event; addToParameters fills it just before the event
     * is created.
     */
    private Bundle                     mParameters      = new Bundle();
    /**
     * Shared by every text field, but only the password field acts on it. There, next, send, done
     * or a hardware Enter key-down clicks Next, so the same validation runs as for a tap.
     */
    private TextView.OnEditorActionListener mEditorActionListener = new TextView.OnEditorActionListener()
    {
        @Override
        public boolean onEditorAction(TextView pTextView, int actionId, KeyEvent event)
        {
            if ((actionId == EditorInfo.IME_ACTION_NEXT ||
                 actionId == EditorInfo.IME_ACTION_SEND ||
                 actionId == EditorInfo.IME_ACTION_DONE ||
                 (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER &&
                  event.getAction() == KeyEvent.ACTION_DOWN)) &&
                pTextView.getId() == R.id.txtPassword)
            {
                binding.bttNext.performClick();
                return true;
            }
            // Not consumed, so for the other fields the keyboard keeps its default action.
            return false;
        }
    };

    /**
     * Read once when the fragment is constructed. It decides which of the email and phone rows
     * this step shows and which event onClick raises.
     */
    private TranslatedSettings.ValidationMethod validationMethod =
            Settings.getInstance().getTranslatedSettings().getValidationMethod();

    /**
     * Copies the on-screen values into mParameters. It is only called from onClick once every flag
     * is clear, so both names and the password are non-empty. The email is added only when email
     * is not the validation method, and the phone with its area id only when SMS is not, matching
     * the rows onViewCreated made visible.
     */
    private void addToParameters()
    {
        // placing parameters in a bundle
        if (mParameters == null)
            mParameters = new Bundle();

        // Joined with a single space, e.g. "Ann" and "Lee" give "Ann Lee".
        String fullName = binding.txtFirstName.getText().toString() + " " + binding.txtLastName.getText().toString();

        Register.putFullNameParameter(mParameters, fullName);

        if (!validationMethod.isEmail())
        {
            Register.putEmailAddressAsParameter(mParameters, binding.txtEmailAddress.getText().toString());
        }

        if (!validationMethod.isSms())
        {
            Map<String, String> areaIds = Settings.getInstance().getTranslatedSettings().getAreaIds();
            // Spinner items are map entries from AreaCodesAdapter. The entry key looks up the area
            // id in getAreaIds, and the entry value goes to putTelephoneAsParameter together with
            // the typed number.
            Map.Entry<String, String> myAreaCode = (Map.Entry<String, String>)binding.spnAreaCode.getSelectedItem();
            String myAreaId = areaIds.get(myAreaCode.getKey());

            Register.putTelephoneAsParameter(mParameters, myAreaCode.getValue(), binding.txtTelephoneNumber.getText().toString());
            Register.putAreaIdAsParameter(mParameters, myAreaId);
        }

        Register.putPasswordAsParameter(mParameters, binding.txtPassword.getText().toString());
    }

    /**
     * Handles the Next button. With any flag set it warns and stays on this step; otherwise it
     * saves the inputs and moves on.
     */
    @Override
    public void onClick(View pView)
    {
        if (!mValidationFlags.isEmpty())
        {
            StringBuilder message = new StringBuilder();
            // Separator placed before each message; it is empty until the first message is added,
            // so the text never starts with a newline. E.g. with LAST_NAME and PASSWORD flagged,
            // the result is the last-name message, a newline, then the password message.
            String spn = "";
            if (mValidationFlags.contains(Invalid.FIRST_NAME)) { message.append(getString(R.string.registration_invalid_first_name)); spn = "\n"; }
            if (mValidationFlags.contains(Invalid.LAST_NAME)) { message.append(spn).append(getString(R.string.registration_invalid_last_name)); spn = "\n"; }
            if (mValidationFlags.contains(Invalid.EMAIL)) { message.append(spn).append(getString(R.string.registration_invalid_email)); spn = "\n"; }
            if (mValidationFlags.contains(Invalid.PHONE)) { message.append(spn).append(getString(R.string.registration_invalid_telephone)); spn = "\n"; }
            // Last possible entry, so the separator needs no further update.
            if (mValidationFlags.contains(Invalid.PASSWORD)) { message.append(spn).append(getString(R.string.registration_invalid_password)); }

            // The dialog event carries the joined messages as its body, with the warning purpose
            // and no extra data.
            new EVENT_UI_SHOW_MESSAGE_DIALOG(getString(R.string.registration_error),
                    message.toString(),
                    getString(R.string.registration_error_close_button),
                    CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING, null);
            mPresentationController.hideKeyboard(mRootView);
        }
        else
        {
            addToParameters();
            // With no validation method the event is SUBMIT, matching the Submit label set in
            // onViewCreated; otherwise NEXT_DIRECTION hands mParameters to the next step.
            if (validationMethod.isNone())
                new EVENT_REGISTER_NAVIGATION_EVENT(EVENT_REGISTER_NAVIGATION_EVENT.NAVIGATION_EVENT.SUBMIT,
                    mParameters);
            else
                new EVENT_REGISTER_NAVIGATION_EVENT(EVENT_REGISTER_NAVIGATION_EVENT.NAVIGATION_EVENT.NEXT_DIRECTION,
                    mParameters);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Inflated without attaching to the container, as onCreateView must return an unattached
        // view; the binding is kept for all later field access.
        binding = DataBindingUtil.inflate(inflater, R.layout.register1, container, false);
        mRootView = binding.getRoot();
        return mRootView;
    }

    /**
     * Re-enables Next; each watcher calls it when its field becomes valid.
     */
    private void removeBlockNextAction()
    {
        binding.bttNext.setEnabled(true);
    }

    /**
     * Wires up every field. For each one it first sets the flag from the text already present,
     * because a watcher fires only on later edits, then attaches the watcher and the shared editor
     * listener.
     */
    @Override
    public void onViewCreated(@NonNull View pView, @Nullable Bundle pSavedInstanceState)
    {
        // Starts from an empty set so flags from an earlier view do not carry over.
        mValidationFlags = EnumSet.noneOf(Invalid.class);

        binding.bttNext.setOnClickListener(this);

        // Labels the button Submit for the case where onClick submits directly.
        if (validationMethod.isNone())
            binding.bttNext.setText(R.string.registration_screen_submit);

        if (binding.txtFirstName.getText().toString().length() == 0)
        {
            mValidationFlags.add(Invalid.FIRST_NAME);
        }
        else
        {
            mValidationFlags.remove(Invalid.FIRST_NAME);
        }
        binding.txtFirstName.setOnEditorActionListener(mEditorActionListener);
        binding.txtFirstName.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Only emptiness is checked, so a single space already counts as a valid first
                // name.
                if (binding.txtFirstName.getText().length() == 0)
                {
                    Debug.info(" next buton disabled ");
                    mValidationFlags.add(Invalid.FIRST_NAME);
                }
                else
                {
                    Debug.info(" next buton enabled ");
                    mValidationFlags.remove(Invalid.FIRST_NAME);
                    // The typeface is reset to normal only when text is present; emptying the
                    // field leaves it unchanged.
                    binding.txtFirstName.setTypeface(null, Typeface.NORMAL);
                    removeBlockNextAction();
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });

        if (binding.txtLastName.getText().toString().length() == 0)
        {
            mValidationFlags.add(Invalid.LAST_NAME);
        }
        else
        {
            mValidationFlags.remove(Invalid.LAST_NAME);
        }
        binding.txtLastName.setOnEditorActionListener(mEditorActionListener);
        binding.txtLastName.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Same emptiness rule as the first name.
                if (binding.txtLastName.getText().length() == 0)
                {
                    Debug.info(" next buton disabled ");
                    mValidationFlags.add(Invalid.LAST_NAME);
                }
                else
                {
                    Debug.info(" next buton enabled ");
                    mValidationFlags.remove(Invalid.LAST_NAME);
                    binding.txtLastName.setTypeface(null, Typeface.NORMAL);
                    removeBlockNextAction();
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });

        // The email is collected here only when email is not the validation method. Otherwise the
        // row is hidden, and because the set was just cleared, EMAIL is never flagged.
        if (!validationMethod.isEmail())
        {
            // Flag the email address as invalid until the field holds a valid address
            binding.txtEmailAddress.setThreshold(1);
            // Unlike the name fields, this flag depends on Utility.isValidEmail rather than on
            // length alone.
            if (Utility.isValidEmail(binding.txtEmailAddress.getText().toString()))
            {
                mValidationFlags.remove(Invalid.EMAIL);
            }
            else
            {
                mValidationFlags.add(Invalid.EMAIL);
            }
            binding.txtEmailAddress.setOnEditorActionListener(mEditorActionListener);
            binding.txtEmailAddress.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    Debug.info();
                    // The typeface reset happens for any text, even before the address is valid.
                    if (s.length() > 0)
                        binding.txtEmailAddress.setTypeface(null, Typeface.NORMAL);

                    if (!Utility.isValidEmail(binding.txtEmailAddress.getText().toString()))
                    {
                        Debug.info(" next buton disabled ");
                        mValidationFlags.add(Invalid.EMAIL);
                    }
                    else
                    {
                        Debug.info(" next buton enabled ");
                        mValidationFlags.remove(Invalid.EMAIL);
                        removeBlockNextAction();
                    }
                }

                @Override
                public void afterTextChanged(Editable s)
                {
                }
            });
            // Suggestions come from at most MAX_NUMBER_OF_ALLOWED_EMAIL_ACCOUNTS addresses
            // returned by Utility.getEmailAccounts. The threshold of 1 set above makes them appear
            // after one typed character.
            AutoCompleteAdapter emailAutoCompleteAdapter = new AutoCompleteAdapter(Utility.getEmailAccounts(MAX_NUMBER_OF_ALLOWED_EMAIL_ACCOUNTS));
            binding.txtEmailAddress.setAdapter(emailAutoCompleteAdapter);

            binding.emailLayout.setVisibility(View.VISIBLE);
            binding.emailLayoutDiv.setVisibility(View.VISIBLE);
        }
        else
        {
            binding.emailLayout.setVisibility(View.GONE);
            binding.emailLayoutDiv.setVisibility(View.GONE);
        }

        // The phone number is collected here only when SMS is not the validation method; otherwise
        // the row is hidden and PHONE is never flagged.
        if (!validationMethod.isSms())
        {
            // Populate the spnAreaCode spinner with a list of available area codes
            Map<String, String> areaCodes = Settings.getInstance().getTranslatedSettings().getAreaCodes();
            String preSelectedCountry = Settings.getInstance().getTranslatedSettings().getDefaultCountry();

            AreaCodesAdapter areaCodesAdapter = new AreaCodesAdapter(getContext(), areaCodes);
            binding.spnAreaCode.setAdapter(areaCodesAdapter);

            // Attempt to pre-select an AreaCode country based on the default country
            for (int idx = 0; idx < areaCodesAdapter.getCount(); idx++)
            {
                Map.Entry<String, String> areaCodeEntry = (Map.Entry<String, String>)areaCodesAdapter.getItem(idx);
                // Case-insensitive match on the entry key, e.g. a default of "ab" selects an entry
                // keyed "AB". The loop does not stop at a match, so if several keys match, the
                // last one stays selected; with no match, no index is set here.
                if (preSelectedCountry.equalsIgnoreCase(areaCodeEntry.getKey()))
                {
                    binding.spnAreaCode.setSelectedIndex(idx);
                }
            }

            // Only emptiness is checked; the number's format is not validated.
            if (binding.txtTelephoneNumber.getText().toString().length() == 0)
            {
                mValidationFlags.add(Invalid.PHONE);
            }
            else
            {
                mValidationFlags.remove(Invalid.PHONE);
            }
            binding.txtTelephoneNumber.setOnEditorActionListener(mEditorActionListener);
            binding.txtTelephoneNumber.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                }

                // This watcher reacts in afterTextChanged rather than onTextChanged like the
                // others. It reads the field's whole text, so the flag ends up the same.
                @Override
                public void afterTextChanged(Editable s)
                {
                    if (binding.txtTelephoneNumber.getText().length() == 0)
                    {
                        Debug.info(" next buton disabled ");
                        mValidationFlags.add(Invalid.PHONE);
                    }
                    else
                    {
                        Debug.info(" next buton enabled ");
                        mValidationFlags.remove(Invalid.PHONE);
                        binding.txtTelephoneNumber.setTypeface(null, Typeface.NORMAL);
                        removeBlockNextAction();
                    }
                }
            });

            binding.phoneLayout.setVisibility(View.VISIBLE);
            binding.phoneLayoutDiv.setVisibility(View.VISIBLE);
        }
        else
        {
            binding.phoneLayout.setVisibility(View.GONE);
            binding.phoneLayoutDiv.setVisibility(View.GONE);
        }

        // The password rule is only that it is non-empty; no length or strength check is made
        // here.
        if (binding.txtPassword.getText().toString().length() == 0)
        {
            mValidationFlags.add(Invalid.PASSWORD);
        }
        else
        {
            mValidationFlags.remove(Invalid.PASSWORD);
        }
        binding.txtPassword.setOnEditorActionListener(mEditorActionListener);
        binding.txtPassword.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if (binding.txtPassword.getText().length() == 0)
                {
                    Debug.info(" next buton disabled ");
                    mValidationFlags.add(Invalid.PASSWORD);
                }
                else
                {
                    Debug.info(" next buton enabled ");
                    mValidationFlags.remove(Invalid.PASSWORD);
                    binding.txtPassword.setTypeface(null, Typeface.NORMAL);
                    removeBlockNextAction();
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });

        // Register terms and create link.

        String termsAndPrivacyText = String.format("%s <a href=\"%s\">%s</a> %s <a href=\"%s\">%s</a>",
                                                   getString(R.string.registration_terms_part_1),
                                                   Settings.getInstance().getTermsURL(),
                                                   getString(R.string.registration_terms_part_2),
                                                   getString(R.string.registration_terms_part_3),
                                                   Settings.getInstance().getPrivacyURL(),
                                                   getString(R.string.registration_terms_part_4));
        // The format wraps the terms and privacy URLs from Settings in two anchors between the
        // translated text parts. Html.fromHtml turns those anchors into URL spans.
        Spanned result = Html.fromHtml(termsAndPrivacyText);

        // LinkMovementMethod makes the spans respond to taps; without it the links would show but
        // not open.
        binding.lblTerms.setMovementMethod(LinkMovementMethod.getInstance());
        binding.lblTerms.setText(result);
    }

}
