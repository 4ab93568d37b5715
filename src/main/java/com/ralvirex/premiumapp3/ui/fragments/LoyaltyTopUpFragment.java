/*
 * Runs the loyalty top-up screen. A tap on the button reads the current payment method from Prefs
 * and parses the amount. It then calls ServiceAPI.performLoyaltyTopUp with the friend e-mail, the
 * amount, the method id and the CV2. The reply comes back on the bus: success closes the screen,
 * an error builds a warning dialog event, and a 3-D Secure request opens that screen. When the 3-D
 * Secure step succeeds, this screen closes too.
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
import com.ralvirex.premiumapp3.databinding.FragmentLoyaltyTopUpBinding;
import com.ralvirex.premiumapp3.ui.PresentationController;

import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.events.EVENT_TOP_UP_LOYALTY;
import com.ralvirex.premiumapp3.events.EVENT_TOP_UP_LOYALTY_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_TOP_UP_THREE_D_SECURE;
import com.ralvirex.premiumapp3.events.EVENT_TOP_UP_THREE_D_SECURE_SUCCESS;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_MESSAGE_DIALOG;
import com.ralvirex.premiumapp3.feed.TopUpLoyaltyTransaction;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsContent;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.utils.ThreeDSecureContent;
import org.greenrobot.eventbus.Subscribe;

/**
 * Tops up the loyalty card, or gives credit to a friend by e-mail, paid with the default card; a card that needs 3-D Secure goes on to that screen.
 */
public class LoyaltyTopUpFragment extends BaseFragment {
    /**
     * Serves both as the back stack entry name and as the fragment tag, so a search by tag or a
     * back stack name finds this screen.
     */
    private static final String FRAGMENT_TAG = "LoyaltyTopUpFragment";
    private FragmentLoyaltyTopUpBinding binding;

    public static void show(final PresentationController controller) {
        controller.showFragment(new LoyaltyTopUpFragment());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // kept on the bus behind the 3-D Secure screen, whose success closes this one too
        setBusRegisterBackgroundEvents(true);
        // The flag goes in before super.onCreate, because, as in MapViewBaseFragment, the base
        // onCreate is where it decides to register for the fragment's whole life.
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false; the fragment manager adds the returned view to the container
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_loyalty_top_up, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // has the payment methods fetched, so that the default card is known at the tap
        Prefs.getInstance().producePaymentMethods();
        binding.bttTopUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at tap time, not at view creation, so a payment method fetched after the
                // screen opened is used.
                GetPaymentMethodsContent card = Prefs.getInstance().producePaymentMethods().getCurrentPaymentMethod();
                double amount;
                // An empty or unparseable amount, such as "" or "12,50", throws here and the tap
                // does nothing, with no message; "12.50" gives 12.5.
                try {
                    amount = Double.parseDouble(binding.txtAmount.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                // Checked after the amount, so a bad amount returns silently even when there is no
                // usable card.
                if (card == null || !card.isCardPaymentType()) {
                    new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.loyalty_screen_title, R.string.booking_screen_invalid_payment, R.string.ok,
                            CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING);
                    return;
                }
                // The e-mail and CV2 go as typed, possibly empty, and the numeric method id is
                // turned into text, e.g. 42 becomes "42".
                ServiceAPI.performLoyaltyTopUp(binding.txtFriendEmail.getText().toString(), amount, String.valueOf(card.paymentMethod.id),
                        binding.txtCv2.getText().toString());
            }
        });
    }

    @Subscribe
    public void handleTopUp(EVENT_TOP_UP_LOYALTY event) {
        // A top-up that needed no 3-D Secure step closes the screen.
        mPresentationController.popBackstack();
    }

    @Subscribe
    public void handleThreeDSecureSuccess(EVENT_TOP_UP_THREE_D_SECURE_SUCCESS event) {
        mPresentationController.popBackstack();
    }

    @Subscribe
    public void handleTopUpError(EVENT_TOP_UP_LOYALTY_ERROR event) {
        // Uses the generic card error text, whatever the cause.
        new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.loyalty_screen_title, R.string.credit_card_error_default_text, R.string.ok,
                CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING);
    }

    @Subscribe
    public void handleThreeDSecure(EVENT_TOP_UP_THREE_D_SECURE event) {
        TopUpLoyaltyTransaction transaction = event.getTransaction();
        // The ACS URL, PaReq and post page come from the SagePay part of the reply. The friend
        // e-mail is read again from the field now, not from the time of the tap.
        mPresentationController.showThreeDSecureScreenTopUp(new ThreeDSecureContent(transaction.payload.content.sagePayAuth.acsUrl,
                transaction.payload.content.sagePayAuth.paReq, transaction.payload.content.sagePayAuth.threeDSecurePostPage,
                binding.txtFriendEmail.getText().toString()));
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager) {
        // Replaces what the container shows and adds a back stack entry, so back or popBackstack
        // returns to the previous screen. The same fades run for enter, exit and both pop
        // directions.
        return fragmentManager
                .beginTransaction()
                .addToBackStack(FRAGMENT_TAG)
                .setCustomAnimations(R.anim.fade_in2, R.anim.fade_out2, R.anim.fade_in2, R.anim.fade_out2)
                .replace(R.id.fragment_container, this, FRAGMENT_TAG);
    }

    @Override
    public void removeFragment(FragmentManager fragmentManager) {
        // Pops the top back stack entry, which is this screen while it is showing.
        fragmentManager.popBackStack();
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    public Object getBusContext() {
        // Registration on the bus is done with the fragment itself, so its @Subscribe methods
        // receive the events.
        return this;
    }
}
