/*
 * Drives the third registration step, where the user types the confirmation code they were sent.
 * The Confirm button tracks whether the code field is empty, and the keyboard's Done action goes
 * through the same button. Both buttons end by creating an EVENT_REGISTER_NAVIGATION_EVENT that
 * carries mParameters: "code not received" sends it unchanged, and Confirm first stores the
 * entered code in it. When the step becomes visible and validation is by email, the preamble names
 * the address taken from the parent RegisterFragment.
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
import com.ralvirex.premiumapp3.databinding.Register3Binding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_REGISTER_NAVIGATION_EVENT;
import com.ralvirex.premiumapp3.feed.Register;
import com.ralvirex.premiumapp3.feeddata.TranslatedSettings;
import com.ralvirex.premiumapp3.utils.Settings;

public class RegisterFragmentStep3 extends BaseChildFragment implements View.OnClickListener {
	
	/**
	 * Bundle handed to every navigation event from this step; addToParameters writes the entered
	 * code into it.
	 */
	private Bundle mParameters = new Bundle();
	
    // Root view of the fragment's layout
	View mRootView;

    private Register3Binding binding;

    /**
     * Read once from the Settings singleton when the fragment object is built, so a later settings
     * change does not reach an existing instance.
     */
    private TranslatedSettings.ValidationMethod validationMethod = Settings.getInstance().getTranslatedSettings().getValidationMethod();

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Debug.info();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.register3, container, false);
        mRootView = binding.getRoot();
        return mRootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before onCreateView, while binding is still null, so the
        // preamble is only filled in once the view exists.
        if (binding != null && isVisibleToUser) {
            if (validationMethod.isEmail()) {
                // Requires the parent fragment to be a RegisterFragment, because the cast throws
                // otherwise.
                binding.txtConfirmationCodePreamble.setText(String.format(getString(R.string.registration_screen_confirmation_code_emailed), ((RegisterFragment)getParentFragment()).getEmail()));
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        binding.txtConfirmationCode.setOnEditorActionListener(mEditorActionListener);
        binding.txtConfirmationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text enables Confirm and resets the field to a normal typeface;
                // clearing the field disables Confirm and leaves the typeface as it is.
                if (s.length() != 0) {
                    binding.bttConfirm.setEnabled(true);

                    binding.txtConfirmationCode.setTypeface(null, Typeface.NORMAL);
                } else {
                    binding.bttConfirm.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // The watcher only reacts to later edits, so text already in the field when the view is
        // created sets the button state here.
        if (binding.txtConfirmationCode.length() != 0) {
            binding.bttConfirm.setEnabled(true);
        } else {
            binding.bttConfirm.setEnabled(false);
        }

        binding.bttCodeNotReceived.setOnClickListener(this);
        binding.bttConfirm.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            Debug.dumpResourceId(v.getId());
            switch (v.getId()) {
                case R.id.bttCodeNotReceived: {
                    // Clearing the field fires the watcher, which disables Confirm before the
                    // navigation event is created.
                    binding.txtConfirmationCode.setText("");
                    // The event object is not kept, so any effect of this line comes from its
                    // constructor.
                    new EVENT_REGISTER_NAVIGATION_EVENT(
                            EVENT_REGISTER_NAVIGATION_EVENT.NAVIGATION_EVENT.CODE_NOT_RECEIVED, mParameters);
                    break;
                }
                case R.id.bttConfirm:
                    // Repeats the empty check because the keyboard's Done action can reach this
                    // case through performClick.
                    if (binding.txtConfirmationCode.getText().length() > 0) {
                        addToParameters();
                        new EVENT_REGISTER_NAVIGATION_EVENT(
                                EVENT_REGISTER_NAVIGATION_EVENT.NAVIGATION_EVENT.CODE_CONFIRM, mParameters);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Done is routed through performClick so that the keyboard uses exactly the same checks as a
     * tap on Confirm. It returns true only for Done, which consumes that action; other actions
     * keep their default handling.
     */
    private TextView.OnEditorActionListener mEditorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean handled = false;

            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.bttConfirm.performClick();
                handled = true;
            }

            return handled;
        }
    };

    @SuppressWarnings("UnnecessaryLocalVariable")
    private void addToParameters() {

        Bundle bundle = mParameters;
        // Recreates the bundle if the field was ever null, so the code always has a bundle to go
        // into.
        if (bundle == null) {
            bundle = new Bundle();
            mParameters = bundle;
        }

        if(binding.txtConfirmationCode != null) {
            String userEnteredCode = binding.txtConfirmationCode.getText().toString();
            Register.putUserEnteredConfirmationCode(bundle, userEnteredCode);
        }
    }
}
