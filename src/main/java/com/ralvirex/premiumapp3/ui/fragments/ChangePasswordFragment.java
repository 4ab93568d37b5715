/*
 * Lets the user change their password. The save button checks that the new password is not empty
 * and matches the confirmation, then sends the current and new passwords through
 * ServiceAPI.changePassword. The reply arrives later as EVENT_CHANGE_PASSWORD_RESPONSE in the
 * subscribed handler, which shows a success or an error dialog. The screen replaces what is in the
 * main container and goes on the back stack, so popping it returns to the previous screen.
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
import com.ralvirex.premiumapp3.databinding.ChangePasswordScreenBinding;
import com.ralvirex.premiumapp3.ui.PresentationController;

import com.ralvirex.premiumapp3.events.EVENT_CHANGE_PASSWORD_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_MESSAGE_DIALOG;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.utils.Utility;

import org.greenrobot.eventbus.Subscribe;

/**
 * Change of the user's password: the current one, and the new one typed twice.
 */
public class ChangePasswordFragment extends BaseFragment {
    /**
     * One value serves as the back-stack entry name, the transaction tag and the result of
     * getFragmentTag, so all three agree.
     */
    private static final String FRAGMENT_TAG = "ChangePasswordFragment";
    private ChangePasswordScreenBinding binding;

    public static void show(final PresentationController controller) {
        controller.showFragment(new ChangePasswordFragment());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false because the fragment manager adds it to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.change_password_screen, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.bttSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String newPassword = binding.txtNewPassword.getText().toString();
                // If either check fails, the warning dialog is shown and nothing is sent. An empty
                // new password fails even when the confirmation is empty too, and "abc" against
                // "abC" fails because equals is case-sensitive. The current password is not
                // checked here.
                if (newPassword.isEmpty() || !newPassword.equals(binding.txtConfirmPassword.getText().toString())) {
                    new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.invalid_password, R.string.invalid_password_message, R.string.change_password_dialogue_ok,
                            CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING);
                    return;
                }
                // Only the current password goes through Utility.getMD5String; the new one is
                // passed as typed. The keyboard is hidden after the request is sent, and the
                // screen stays open until the reply comes.
                ServiceAPI.changePassword(Utility.getMD5String(binding.txtOldPassword.getText().toString()), newPassword);
                mPresentationController.hideKeyboard(binding.getRoot());
            }
        });
    }

    @Subscribe
    public void handleChangePasswordResponse(EVENT_CHANGE_PASSWORD_RESPONSE event) {
        // As the profile's save: the success closes the screen once confirmed; the server's error stays on it.
        if (event.isSuccess()) {
            new EVENT_UI_SHOW_MESSAGE_DIALOG(getString(R.string.event_save_success_title), getString(R.string.event_save_success_user_msg),
                    getString(R.string.event_registration_ok_button_text), CustomMessageDialogFragment.DIALOG_PURPOSE.TICKED,
                    new CustomMessageDialogFragment.OnConfirmListener() {
                        public void onConfirm(String value) {
                            mPresentationController.popBackstack();
                        }
                    });
        } else {
            new EVENT_UI_SHOW_MESSAGE_DIALOG(getString(R.string.user_profile_error), event.getErrorDetails(),
                    getString(R.string.registration_error_close_button), CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING);
        }
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager) {
        // setCustomAnimations comes before replace because a transaction applies custom animations
        // only to operations added after the call. The same fade pair serves for enter, exit and
        // both pop directions.
        return fragmentManager
                .beginTransaction()
                .addToBackStack(FRAGMENT_TAG)
                .setCustomAnimations(R.anim.fade_in2, R.anim.fade_out2, R.anim.fade_in2, R.anim.fade_out2)
                .replace(R.id.fragment_container, this, FRAGMENT_TAG);
    }

    @Override
    public void removeFragment(FragmentManager fragmentManager) {
        // Pops the top back-stack entry, which is this screen's own replace while it is the top
        // screen.
        fragmentManager.popBackStack();
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    public Object getBusContext() {
        return this;
    }
}
