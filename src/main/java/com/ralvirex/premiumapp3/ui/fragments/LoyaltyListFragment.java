/*
 * Shows the loyalty card's balance and its transactions, with a button that opens the top-up
 * screen. Creating the view sends one request with PAGE_SIZE as its third argument, and the
 * EVENT_GET_LOYALTY_CARD_TRANSACTIONS reply fills both the balance and the list. Each reply builds
 * a new adapter over its own transactions, so a later reply replaces the list instead of adding to
 * it.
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
import com.ralvirex.premiumapp3.databinding.LoyaltyListFragmentBinding;
import com.ralvirex.premiumapp3.ui.PresentationController;

import android.widget.ArrayAdapter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import com.ralvirex.premiumapp3.databinding.LoyaltyItemBinding;
import com.ralvirex.premiumapp3.events.EVENT_GET_LOYALTY_CARD_TRANSACTIONS;
import com.ralvirex.premiumapp3.feed.GetLoyaltyCardTransactionsFromDate;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;
import org.greenrobot.eventbus.Subscribe;

/**
 * The loyalty card: its balance and transactions, and the way to top it up.
 */
public class LoyaltyListFragment extends BaseFragment {
    private static final String FRAGMENT_TAG = "LoyaltyListFragment";
    /**
     * Sent as the third argument of the transactions request, where the balance-only screen sends
     * 0.
     */
    private static final int PAGE_SIZE = 50;
    private LoyaltyListFragmentBinding binding;

    public static void show(final PresentationController controller) {
        controller.showFragment(new LoyaltyListFragment());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.loyalty_list_fragment, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.bttTopUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the top-up screen through the presentation controller.
                mPresentationController.showLoyaltyTopUpScreen();
            }
        });
        // This screen is put in with replace and kept on the back stack, so coming back recreates
        // its view and this request is sent again, refreshing the balance.
        ServiceAPI.getLoyaltyCardTransactions(new Date(), 0, PAGE_SIZE);
    }

    @Subscribe
    public void handleTransactions(final EVENT_GET_LOYALTY_CARD_TRANSACTIONS event) {
        // The currency is read once per reply and used for both the balance and every row.
        final String currency = Settings.getInstance().getTranslatedSettings().getDefaultCurrency();
        binding.txtBalance.setText(Utility.getFormattedPrice(currency, event.content.balance));
        // A null transaction list becomes an empty one, so the list view is empty and the adapter
        // is never given null.
        final List<GetLoyaltyCardTransactionsFromDate.Transaction> transactions = event.content.transactions == null
                ? new ArrayList<GetLoyaltyCardTransactionsFromDate.Transaction>() : event.content.transactions;
        // getView reads from the same captured list the adapter was given, so a position points to
        // the same transaction in both.
        binding.listTransactions.setAdapter(new ArrayAdapter<GetLoyaltyCardTransactionsFromDate.Transaction>(getContext(), R.layout.loyalty_item, transactions) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // A new row binding is inflated on every call; parent is passed only for layout
                // parameters, since attachToRoot is false.
                LoyaltyItemBinding row = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.loyalty_item, parent, false);
                GetLoyaltyCardTransactionsFromDate.Transaction transaction = transactions.get(position);
                // The date goes through Utility.getFriendlyDate, and the amount is formatted with
                // the same currency as the balance.
                row.txtDate.setText(Utility.getFriendlyDate(transaction.date));
                row.txtDescription.setText(transaction.description);
                row.txtAmount.setText(Utility.getFormattedPrice(currency, transaction.amount));
                return row.getRoot();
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
