/*
 * Shows the loyalty card balance from the booking screen. When the view is created, the balance
 * shows a placeholder and a request for the card's transactions is sent. The reply arrives as
 * EVENT_GET_LOYALTY_CARD_TRANSACTIONS, and its balance, formatted in the default currency,
 * replaces the placeholder. The button is labelled OK and only closes the screen.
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
import com.ralvirex.premiumapp3.databinding.FragmentLoyaltyBinding;
import com.ralvirex.premiumapp3.ui.PresentationController;

import java.util.Date;
import com.ralvirex.premiumapp3.events.EVENT_GET_LOYALTY_CARD_TRANSACTIONS;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;
import org.greenrobot.eventbus.Subscribe;

/**
 * The loyalty balance seen from the booking screen; using it for the booking is asked when the booking is placed.
 */
public class LoyaltyFragment extends BaseFragment {
    private static final String FRAGMENT_TAG = "LoyaltyFragment";
    private FragmentLoyaltyBinding binding;

    public static void show(final PresentationController controller) {
        controller.showFragment(new LoyaltyFragment());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_loyalty, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The price-calculating text stays until the reply's balance arrives.
        binding.txtBalance.setText(R.string.booking_screen_calculating_price);
        binding.bttUseLoyalty.setText(R.string.ok);
        binding.bttUseLoyalty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops back without any service call or event, so nothing about the loyalty
                // balance is recorded here.
                mPresentationController.popBackstack();
            }
        });
        // Passes 0 for both number arguments, where the transaction list screen passes 0 and its
        // page size. Only the balance in the reply is used here.
        ServiceAPI.getLoyaltyCardTransactions(new Date(), 0, 0);
    }

    @Subscribe
    public void handleBalance(EVENT_GET_LOYALTY_CARD_TRANSACTIONS event) {
        // Only content.balance is read, and any transactions in the event are ignored. The
        // currency is the default from the translated settings, read again for each reply.
        binding.txtBalance.setText(Utility.getFormattedPrice(Settings.getInstance().getTranslatedSettings().getDefaultCurrency(), event.content.balance));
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
