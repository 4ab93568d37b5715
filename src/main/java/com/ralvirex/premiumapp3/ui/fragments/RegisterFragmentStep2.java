/*
 * Runs the second registration step, which asks only for the field used for validation: the email
 * address when the method is email, the phone number with area code when it is SMS. A single
 * boolean, mValid, records whether that field passes its check; onViewCreated sets it from the
 * current text and a watcher updates it on each edit. Next, or the keyboard action on the phone
 * field, either adds that field to mParameters and raises SUBMIT or shows a warning. Previous
 * sends mParameters back without adding anything.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.Register2Binding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_REGISTER_NAVIGATION_EVENT;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_MESSAGE_DIALOG;
import com.ralvirex.premiumapp3.feed.Register;
import com.ralvirex.premiumapp3.feeddata.TranslatedSettings;
import com.ralvirex.premiumapp3.ui.adapters.AreaCodesAdapter;
import com.ralvirex.premiumapp3.ui.adapters.AutoCompleteAdapter;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;

import java.util.Map;

public class RegisterFragmentStep2 extends BaseChildFragment implements View.OnClickListener
{
    private static final int MAX_NUMBER_OF_ALLOWED_EMAIL_ACCOUNTS = 5;
    private Register2Binding binding;
    private View mRootView;
    /**
     * Starts empty; addToParameters adds only the validated field before SUBMIT.
     */
    private Bundle             mParameters               = new Bundle();
    /**
     * True by default, so when neither email nor SMS is the validation method, Next submits with
     * no check. When a method applies, onViewCreated overwrites it from the current text.
     */
    private boolean            mValid                    = true;

    /**
     * Read once at construction; it selects which row is shown and which warning onClick uses.
     */
    private TranslatedSettings.ValidationMethod validationMethod =
            Settings.getInstance().getTranslatedSettings().getValidationMethod();

    /**
     * The mirror image of step one: the email is added only when email is the validation method,
     * and the phone with its area id only when SMS is. These are the cases where onViewCreated
     * shows those rows.
     */
    private void addToParameters()
    {
        // placing parameters in a bundle
        if (mParameters == null)
            mParameters = new Bundle();

        if (validationMethod.isEmail())
        {
            Register.putEmailAddressAsParameter(mParameters, binding.txtEmailAddress.getText().toString());
        }

        if (validationMethod.isSms())
        {
            Map<String, String> areaIds = Settings.getInstance().getTranslatedSettings().getAreaIds();
            // The entry key looks up the area id in getAreaIds; the entry value goes to
            // putTelephoneAsParameter with the typed number.
            Map.Entry<String, String> myAreaCode = (Map.Entry<String, String>) binding.spnAreaCode.getSelectedItem();
            String myAreaId = areaIds.get(myAreaCode.getKey());

            Register.putTelephoneAsParameter(mParameters, myAreaCode.getValue(), binding.txtTelephoneNumber.getText().toString());
            Register.putAreaIdAsParameter(mParameters, myAreaId);
        }
    }

    @Override
    public void onClick(View pView)
    {
        if (pView != null)
        {
            Debug.dumpResourceId(pView.getId());
            // Dispatches on the id of the clicked view.
            switch (pView.getId())
            {
                case R.id.bttPrevious:
                    // Passes mParameters as it is; the field on this step is not saved when going
                    // back.
                    new EVENT_REGISTER_NAVIGATION_EVENT(EVENT_REGISTER_NAVIGATION_EVENT.NAVIGATION_EVENT.PREVIOUS_DIRECTION,
                            mParameters);
                break;

                case R.id.bttNext:
                    if (mValid)
                    {
                        addToParameters();
                        new EVENT_REGISTER_NAVIGATION_EVENT(EVENT_REGISTER_NAVIGATION_EVENT.NAVIGATION_EVENT.SUBMIT,
                                mParameters);
                    }
                    else
                    {
                        // The warning names the email when email is the validation method, and the
                        // telephone otherwise.
                        if (validationMethod.isEmail())
                            new EVENT_UI_SHOW_MESSAGE_DIALOG(getString(R.string.registration_error),
                                    getString(R.string.registration_invalid_email),
                                    getString(R.string.registration_error_close_button),
                                    CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING, null);
                        else
                            new EVENT_UI_SHOW_MESSAGE_DIALOG(getString(R.string.registration_error),
                                    getString(R.string.registration_invalid_telephone),
                                    getString(R.string.registration_error_close_button),
                                    CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING, null);
                        mPresentationController.hideKeyboard(mRootView);
                    }
                    break;

                // Any other id, including the embedded telephone icon button registered in
                // onViewCreated, does nothing here.
                default:
                    break;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Inflated unattached, as onCreateView must return; the binding is kept for later field
        // access.
        binding = DataBindingUtil.inflate(inflater, R.layout.register2, container, false);
        mRootView = binding.getRoot();
        return mRootView;
    }

    /**
     * Re-enables Next when a watcher sees the field become valid.
     */
    private void removeBlockNextAction()
    {
        binding.bttNext.setEnabled(true);
    }

    /**
     * Fragment arguments must be set before this runs, because getArguments() is used without a
     * null check. A missing UPDATE_PHONE_NUMBER key reads as false, which leaves Previous visible.
     */
    @Override
    public void onViewCreated(@NonNull View pView, @Nullable Bundle pSavedInstanceState)
    {
        // Hide the previous button when only the phone number is being updated
        if (getArguments().getBoolean("UPDATE_PHONE_NUMBER"))
        {
            binding.bttPrevious.setVisibility(View.GONE);
        }
        else
        {
            binding.bttPrevious.setVisibility(View.VISIBLE);
        }

        binding.bttPrevious.setOnClickListener(this);

        binding.bttNext.setOnClickListener(this);

        binding.bttTelephoneNumberLeftEmbeddedIconButton.setOnClickListener(this);

        if (validationMethod.isSms())
        {
            // Populate the spnAreaCode spinner with a list of available area codes
            Map<String, String> areaCodes = Settings.getInstance().getTranslatedSettings().getAreaCodes();
            String preSelectedCountry = Settings.getInstance().getTranslatedSettings().getDefaultCountry();

            AreaCodesAdapter areaCodesAdapter = new AreaCodesAdapter(getContext(), areaCodes);
            binding.spnAreaCode.setAdapter(areaCodesAdapter);

            // Attempt to pre-select an AreaCode country based on the default country
            for (int idx = 0; idx < areaCodesAdapter.getCount(); idx++)
            {
                Map.Entry<String, String> areaCodeEntry = (Map.Entry<String, String>) areaCodesAdapter.getItem(idx);
                // Case-insensitive key match; the loop does not break, so the last matching entry
                // stays selected.
                if (preSelectedCountry.equalsIgnoreCase(areaCodeEntry.getKey()))
                {
                    binding.spnAreaCode.setSelectedIndex(idx);
                }
            }

            // Valid as soon as the number field holds any text; its format is not checked. The
            // value is taken from the current text because the watcher fires only on later edits.
            mValid = (binding.txtTelephoneNumber.getText().toString().length() != 0);
            // mEditorActionListener is declared below this method, but as a field initializer it
            // is set when the fragment is constructed, so it is not null here.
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

                @Override
                public void afterTextChanged(Editable s)
                {
                    if (binding.txtTelephoneNumber.getText().length() == 0)
                    {
                        Debug.info(" next buton disabled ");
                        mValid = false;
                    }
                    else
                    {
                        Debug.info(" next buton enabled ");
                        mValid = true;
                        binding.txtTelephoneNumber.setTypeface(null, Typeface.NORMAL);
                        removeBlockNextAction();
                    }
                }
            });

            binding.phoneLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            binding.phoneLayout.setVisibility(View.GONE);
        }

        // Because this block runs after the phone block, its result is the value mValid keeps
        // whenever this branch runs.
        if (validationMethod.isEmail())
        {
            // The input is valid only once the field holds a valid email address
            binding.txtEmailAddress.setThreshold(1);
            mValid = Utility.isValidEmail(binding.txtEmailAddress.getText().toString());
            // The shared listener acts only on the telephone field, so here it returns false and
            // the keyboard keeps its default action.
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
                    if (s.length() > 0)
                        binding.txtEmailAddress.setTypeface(null, Typeface.NORMAL);

                    if (!Utility.isValidEmail(binding.txtEmailAddress.getText().toString()))
                    {
                        Debug.info(" next buton disabled ");
                        mValid = false;
                    }
                    else
                    {
                        Debug.info(" next buton enabled ");
                        mValid = true;
                        removeBlockNextAction();
                    }
                }

                @Override
                public void afterTextChanged(Editable s)
                {
                }
            });
            // Suggestions come from at most MAX_NUMBER_OF_ALLOWED_EMAIL_ACCOUNTS addresses, shown
            // after one typed character because of the threshold above.
            AutoCompleteAdapter emailAutoCompleteAdapter = new AutoCompleteAdapter(Utility.getEmailAccounts(MAX_NUMBER_OF_ALLOWED_EMAIL_ACCOUNTS));
            binding.txtEmailAddress.setAdapter(emailAutoCompleteAdapter);

            binding.emailLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            binding.emailLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike step one, this listener reacts only to the next, send and done IME actions, not to a
     * hardware Enter key, and only for txtTelephoneNumber.
     */
    private TextView.OnEditorActionListener mEditorActionListener = new TextView.OnEditorActionListener()
    {
        @Override
        public boolean onEditorAction(TextView pTextView, int actionId, KeyEvent event)
        {
            if ((actionId == EditorInfo.IME_ACTION_NEXT ||
                    actionId == EditorInfo.IME_ACTION_SEND ||
                    actionId == EditorInfo.IME_ACTION_DONE) &&
                    pTextView.getId() == R.id.txtTelephoneNumber)
            {
                binding.bttNext.performClick();
                return true;
            }
            // Not consumed, so the default keyboard handling continues.
            return false;
        }
    };


}
