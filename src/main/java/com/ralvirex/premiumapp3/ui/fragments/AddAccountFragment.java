/*
 * Shows the add-account screen in the main fragment container. The add button sends the entered
 * account identifier and password to ServiceAPI.validateAndSaveAccount. The outcome comes back as
 * EventBus events to the two @Subscribe methods. A validation error dismisses the wait state and
 * shows a warning dialog. A payment methods response dismisses it and returns to the payment
 * method list.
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
import com.ralvirex.premiumapp3.databinding.AddAccountScreenBinding;
import com.ralvirex.premiumapp3.ui.PresentationController;

import com.ralvirex.premiumapp3.events.EVENT_GET_PAYMENT_METHODS_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_PROGRESS_VIEW;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_MESSAGE_DIALOG;
import com.ralvirex.premiumapp3.events.EVENT_VALIDATE_ACCOUNT_ERROR;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import org.greenrobot.eventbus.Subscribe;

/**
 * Adds a business account as a payment method: its identifier and password are checked, then the account is saved.
 */
public class AddAccountFragment extends BaseFragment {
    private static final String FRAGMENT_TAG = "AddAccountFragment";
    private AddAccountScreenBinding binding;

    public static void show(final PresentationController controller) {
        controller.showFragment(new AddAccountFragment());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.add_account_screen, container, false);
        // The root is stored in the base's mRootView before the base's onCreateView runs, and that
        // call's result is what this method returns.
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.bttAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are sent exactly as typed, with no check made here.
                ServiceAPI.validateAndSaveAccount(binding.txtAccountId.getText().toString(), binding.txtPassword.getText().toString());
                new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_SHOW);
            }
        });
    }

    /**
     * Leaves the user on this screen with the entered values, so they can correct them and tap add
     * again.
     */
    @Subscribe
    public void handleValidateError(EVENT_VALIDATE_ACCOUNT_ERROR event) {
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.select_add_payment_method_screen_title, R.string.registration_error,
                R.string.ok, CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING);
    }

    /**
     * The saved account arrives with the payment methods read again after it.
     */
    @Subscribe
    public void handlePaymentMethods(EVENT_GET_PAYMENT_METHODS_RESPONSE event) {
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        mPresentationController.popToPaymentMethodList();
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager) {
        // Replaces whatever is in fragment_container and records the step on the back stack under
        // this tag. The same fade is used for entering, leaving and both back-navigation
        // directions.
        return fragmentManager
                .beginTransaction()
                .addToBackStack(FRAGMENT_TAG)
                .setCustomAnimations(R.anim.fade_in2, R.anim.fade_out2, R.anim.fade_in2, R.anim.fade_out2)
                .replace(R.id.fragment_container, this, FRAGMENT_TAG);
    }

    @Override
    public void removeFragment(FragmentManager fragmentManager) {
        // Pops the top back stack entry, the one getFragmentTransaction added while this screen is
        // on top.
        fragmentManager.popBackStack();
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    public Object getBusContext() {
        // The fragment itself is the bus context for its @Subscribe handlers.
        return this;
    }
}
