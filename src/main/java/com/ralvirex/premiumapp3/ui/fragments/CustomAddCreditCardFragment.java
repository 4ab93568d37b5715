/*
 * Collects card details in the app's own form and sends them to be saved. On save, the spaces are
 * removed from the number and it must pass Utility.luhnCheck; a number that fails shows a warning
 * and nothing is sent. A card that passes is sent with ServiceAPI.sendSaveCreditCard. The screen
 * then leaves at once without waiting for a reply: back one step when it was reached from
 * registration, or to the payment method list otherwise. The caller picks the route with the flag
 * passed to show, which travels in the arguments.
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
import com.ralvirex.premiumapp3.databinding.CreditCardCustomDetailsBinding;
import com.ralvirex.premiumapp3.ui.PresentationController;

import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_MESSAGE_DIALOG;
import com.ralvirex.premiumapp3.feeddata.CustomCreditCardData;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.utils.Utility;

/**
 * The app's own card form (card provider Custom): the number must pass the Luhn check before the card is saved.
 */
public class CustomAddCreditCardFragment extends BaseFragment {
    private static final String FRAGMENT_TAG = "CustomAddCreditCardFragment";
    /**
     * Argument key for the flag that show stores and the save handler reads.
     */
    private static final String FROM_REGISTRATION = "FROM_REGISTRATION";
    private CreditCardCustomDetailsBinding binding;

    public static void show(final PresentationController controller, final boolean fromRegistration) {
        CustomAddCreditCardFragment fragment = new CustomAddCreditCardFragment();
        Bundle args = new Bundle();
        // The flag goes in the arguments bundle, which the fragment keeps when it is recreated,
        // not in a field.
        args.putBoolean(FROM_REGISTRATION, fromRegistration);
        fragment.setArguments(args);
        controller.showFragment(fragment);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.credit_card_custom_details, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.bttSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only spaces are removed: "1234 5678" becomes "12345678", while dashes or other
                // separators stay in the number.
                String number = binding.txtNumber.getText().toString().replace(" ", "");
                // luhnCheck returns a collection of CreditCardTypes, and the card is accepted only
                // if that collection contains VALID.
                if (!Utility.luhnCheck(number).contains(Utility.CreditCardTypes.VALID)) {
                    new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.credit_card_error_title, R.string.credit_card_error_default_text,
                            R.string.credit_card_response_button_text, CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING);
                    return;
                }
                // Name, expiry month, expiry year and CV2 are passed as typed; the number is the
                // only field checked.
                ServiceAPI.sendSaveCreditCard(new CustomCreditCardData(binding.txtName.getText().toString(), number,
                        binding.txtExpiryMonth.getText().toString(), binding.txtExpiryYear.getText().toString(), binding.txtCv2.getText().toString()));
                mPresentationController.hideKeyboard(binding.getRoot());
                // getBoolean gives false when the key is absent, so a missing flag takes the route
                // to the payment method list.
                if (getParameters().getBoolean(FROM_REGISTRATION)) {
                    mPresentationController.popBackstack();
                } else {
                    mPresentationController.popToPaymentMethodList();
                }
            }
        });
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager) {
        return fragmentManager
                .beginTransaction()
                .addToBackStack(FRAGMENT_TAG)
                .setCustomAnimations(R.anim.fade_in2, R.anim.fade_out2, R.anim.fade_in2, R.anim.fade_out2)
                .replace(R.id.fragment_container, this, FRAGMENT_TAG);
    }

    @Override
    public void removeFragment(FragmentManager fragmentManager) {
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
