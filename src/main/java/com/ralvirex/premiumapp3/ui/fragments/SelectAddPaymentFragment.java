/*
 * Shows a screen where the user picks what kind of payment method to add. show() sets the loyalty
 * flag and hands the fragment to the PresentationController. onStart reads the cached method list
 * from Prefs, and bus events can replace it later. updateUI turns that list into visible options,
 * but only while resumed. Choosing a card either starts the Judo card flow, whose outcome arrives
 * in onActivityResult, or slides the panel out and opens the custom card screen. Choosing an
 * account slides the panel out and opens the add-account screen. Back also slides out, and each
 * exit pops the back stack under FRAGMENT_TAG only when the controller's manual-pop flag is set.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.SelectAddPaymentMethodBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_PAYMENT_METHODS_AVAILABLE;
import com.ralvirex.premiumapp3.events.EVENT_PROGRESS_VIEW;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_VALIDATE_ACCOUNT_ERROR;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsContent;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.utils.AnimationBuilder;
import com.ralvirex.premiumapp3.utils.AnimationListener;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;
import com.judopay.model.Receipt;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@SuppressWarnings({"ConstantConditions", "PointlessBooleanExpression", "SimplifyBooleanExpression"})
public class SelectAddPaymentFragment extends BaseFragment implements View.OnClickListener {

    // Used for the slide in and every slide out, so both directions take the same time.
    private static final int ANIMATION_DURATION_MS = 300;

    private static final String FRAGMENT_TAG = "SelectAddPaymentFragment";

    private SelectAddPaymentMethodBinding binding;

    // Kept only in a field and not in fragment arguments, so a fragment the framework recreates
    // starts with false.
    private boolean mIsLoyalty;

    // Null until a payment-methods result arrives; while it is null, updateUI leaves the options
    // as the layout defines them.
    private List<GetPaymentMethodsContent> mAvailableMethods = null;

    public static void show(PresentationController controller, boolean isLoyalty) {
        SelectAddPaymentFragment paymentFragment = new SelectAddPaymentFragment();
        paymentFragment.mIsLoyalty = isLoyalty;
        controller.showFragment(paymentFragment);
    }
    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager) {
        // Replaces the container's content and records the change on the back stack, so the
        // popBackStack in removeFragment brings the previous fragment back.
        return fragmentManager.beginTransaction()
                .addToBackStack(FRAGMENT_TAG)
                .replace(R.id.fragment_container, this, FRAGMENT_TAG);
    }

    @Override
    public void removeFragment(FragmentManager fragmentManager) {
        fragmentManager.popBackStack();
    }

    private void animateIn() {
        Debug.info();
        AnimationBuilder builder = new AnimationBuilder();

        builder.animateFromRight(ANIMATION_DURATION_MS, binding.rlSelectPayment)
                .withAlpha()
                .perform();
    }

    // Static, so it keeps no reference to the fragment and reaches everything through the
    // PresentationController singleton. This fragment is popped before add-account is shown only
    // when a manual pop was requested.
    static class AddAccountAnimationListener extends AnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {

            if(PresentationController.getInstance().isManualPopBackStack()) {
                PresentationController.getInstance().remotePopBackstack(FRAGMENT_TAG);
            }
            PresentationController.getInstance().showAddAccount();
        }
    }

    // Does not pop, so this fragment stays on the back stack beneath the custom card screen.
    static class AddCardAnimationListener extends AnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {
            PresentationController.getInstance().showAddCustomCreditCard();
        }
    }

    static class BackAnimationListener extends AnimationListener {

        @Override
        public void onAnimationEnd(Animation animation) {

            if(PresentationController.getInstance().isManualPopBackStack()) {
                PresentationController.getInstance().remotePopBackstack(FRAGMENT_TAG);
            }
        }
    }

    private void animateAway(AnimationListener animationListener) {
        Debug.info();
        AnimationBuilder builder = new AnimationBuilder();

        builder.animateToRight(ANIMATION_DURATION_MS, binding.rlSelectPayment)
                .withAlpha()
                .setTopAnimationListener(animationListener)
                .perform();
    }

    private void animateAway() {
        animateAway(new SelectAddPaymentFragment.BackAnimationListener());
    }

    // Requests a manual pop and then asks the controller whether to pop, removing this fragment
    // without the slide-out animation.
    private void popNoAnimate() {

        mPresentationController.setManualPopBackStack();
        if(mPresentationController.isManualPopBackStack()) {
            mPresentationController.remotePopBackstack(FRAGMENT_TAG);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.select_add_payment_method, container, false);
        // The inflated root goes into the inherited mRootView, and the view returned is whatever
        // the base onCreateView produces.
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Obtained before the base call; the back key, activity results and bus handlers here all
        // use this reference.
        mPresentationController = PresentationController.getInstance();

        super.onViewCreated(view, savedInstanceState);

        binding.addPaypal.setOnClickListener(this);
        binding.addCreditCard.setOnClickListener(this);
        binding.addAccount.setOnClickListener(this);

        // The fragment is not yet resumed at this point, so this call has no effect; the call in
        // onResume applies the options.
        updateUI();

        animateIn();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Cached methods go through the same handler as a bus event. At onStart the fragment is
        // not resumed, so the list is stored and onResume draws it.
        handlePaymentMethodsAvailable(Prefs.getInstance().producePaymentMethods());
    }

    @Override
    public void onResume() {
        super.onResume();

        updateUI();
    }

    @Override
    public void onBackKeyPressed() {

        // Ignored when the fragment is not visible. Setting the manual flag first lets
        // BackAnimationListener pop the fragment once the slide-out finishes.
        if(this.isVisible()) {
            mPresentationController.setManualPopBackStack();
            animateAway();
        }
    }

    private void updateUI() {
        if(isResumed()) {

            if(mAvailableMethods != null) {
                // Every option is hidden first and then shown again for each matching type. For
                // example, types [2, 4, 4] show card and account and leave PayPal hidden. An empty
                // list hides all three, and other type numbers are ignored.
                binding.addAccount.setVisibility(View.GONE);
                binding.addCreditCard.setVisibility(View.GONE);
                binding.addPaypal.setVisibility(View.GONE);

                if (!mIsLoyalty) {
                    if (mAvailableMethods != null) {
                        if (mAvailableMethods.size() > 0) {
                            // Payment method types: 2 = credit card, 3 = PayPal, 4 = account
                            for (GetPaymentMethodsContent method : mAvailableMethods) {
                                if (method.getPaymentMethodType() == 2) {
                                    binding.addCreditCard.setVisibility(View.VISIBLE);
                                } else if (method.getPaymentMethodType() == 3) {
                                    binding.addPaypal.setVisibility(View.VISIBLE);
                                } else if (method.getPaymentMethodType() == 4) {
                                    binding.addAccount.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                } else {
                    // Loyalty mode shows only the card option, whatever the list contains.
                    binding.addCreditCard.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.add_credit_card: {

                switch(Settings.getInstance().getTranslatedSettings().getCreditCardProvider()) {

                    case JudoPay: {
                        // The Judo flow is started with this fragment, so its result returns to
                        // this fragment's onActivityResult.
                        Utility.judoAddCard(this);
                        break;
                    }
                    case Custom: {
                        // The custom card screen opens only after the slide-out animation ends.
                        this.animateAway(new SelectAddPaymentFragment.AddCardAnimationListener());
                        break;
                    }
                    default: {
                        break;
                    }

                }
                break;
            }
            case R.id.add_account: {
                this.animateAway(new SelectAddPaymentFragment.AddAccountAnimationListener());
                break;
            }
        }
    }

    @Override
    public Object getBusContext() {
        return this;
    }

    @Subscribe
    public void handleValidateAccountError(EVENT_VALIDATE_ACCOUNT_ERROR event) {

        // Reacts only when a manual pop was requested; otherwise this screen stays in place.
        if(mPresentationController.isManualPopBackStack()) {
            mPresentationController.remotePopBackstack(FRAGMENT_TAG);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        new EVENT_SET_ACTION_BAR_TITLE(getString(R.string.select_add_payment_method_screen_title));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Debug.info("requestCode " + requestCode + " resultCode = " + resultCode);
        // 301 is the Judo add-card request; result -1 = success, 1 = error, 2 = declined
        if (requestCode == 301) {
            switch (resultCode) {
                case -1: {
                    Debug.info("Success!");
                    Receipt receipt = data.getParcelableExtra("JudoReceipt");
                    // The receipt from Judo is sent to ServiceAPI, and the waiting screen stays up
                    // while that runs.
                    ServiceAPI.sendSaveJudoPayCreditCardUsingToken(receipt);

                    mPresentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_SHOW);
                    break;
                }
                case 1: {
                    Debug.info("Error!");
                    // Deal with failed transaction
                    Receipt e = null;
                    // Catching here means a missing or unreadable receipt leaves e null, so the
                    // default error text is used.
                    try {
                        e = data.getParcelableExtra("JudoReceipt");
                    }
                    catch(Exception ex) {}
                    // Uses the receipt's explanation when it is present and non-empty; otherwise
                    // it uses the credit_card_error_default_text resource.
                    ServiceAPI.handleJudoPayCreditCardError(e != null && !Utility.isNullOrEmpty(e.getErrorExplanation())? e.getErrorExplanation() : ApplicationInstance.getContext().getResources().getString(R.string.credit_card_error_default_text));
                    break;
                }
                case 2: {
                    Debug.info("Declined!");
                    // Deal with transaction that was declined
                    ServiceAPI.handleJudoPayCreditCardDeclined();
                    break;
                }
                default: {
                    break;
                }
            }
        }

        // Runs for every request and result code, so this fragment is always removed without
        // animation after an activity result.
        popNoAnimate();
    }

    @Subscribe
    public void handlePaymentMethodsAvailable(EVENT_PAYMENT_METHODS_AVAILABLE event) {
        Debug.info();

        GetPaymentMethodsResult result = event.getPaymentMethods();
        // A null result keeps the previous list. A result whose content is null sets the list to
        // null, and updateUI then changes nothing.
        if(result != null) {
            mAvailableMethods = result.content;

            updateUI();
        }
    }
}
