/*
 * Shows the user's payment methods in a list, lets them pick, add or delete one, and embeds a
 * gratuity selector. The static show method packs the launch options into arguments, which
 * onCreate reads back. The list is filled from cached methods in onStart and then rebuilt by
 * updatePaymentDetails whenever a payment-methods event arrives. Delete, card-save and set-default
 * responses each request a fresh list, and that refresh can itself send a set-default request for
 * a newly appeared method. Leaving the screen always runs a fade-out first, and the fragment is
 * popped or the add screen opened only when the animation ends.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.SelectPaymentMethodsBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_DELETE_PAYMENT_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_PAYMENT_METHODS_AVAILABLE;
import com.ralvirex.premiumapp3.events.EVENT_PAYMENT_METHODS_UPDATED;
import com.ralvirex.premiumapp3.events.EVENT_PAYMENT_METHOD_SELECTED;
import com.ralvirex.premiumapp3.events.EVENT_PROGRESS_VIEW;
import com.ralvirex.premiumapp3.events.EVENT_SAVE_JUDOPAY_CREDIT_CARD_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_SET_DEFAULT_PAYMENT_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_MESSAGE_DIALOG;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsContent;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsResult;
import com.ralvirex.premiumapp3.feeddata.PaymentMethod;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.ui.adapters.PaymentMethodListRecyclerAdapter;
import com.ralvirex.premiumapp3.utils.AnimationBuilder;
import com.ralvirex.premiumapp3.utils.AnimationListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SelectPaymentMethodFragment extends BaseFragment implements PaymentMethodListRecyclerAdapter.PaymentMethodListListener,
        View.OnClickListener {

    private static final String FRAGMENT_TAG = "SelectPaymentMethodFragment";

    private static final int ANIMATION_DURATION_MS = 150;

    private static final String CLOSE_ON_SELECT = "closeOnSelect";
    private static final String ALLOW_CASH = "allowCash";
    private static final String ALLOW_ACCOUNT = "allowAccount";
    private static final String SOURCE = "mSource";

    /**
     * The fragment is built only through this method, so onCreate can rely on getArguments
     * returning these four values. If source is null, the screen behaves as neither BOOKING nor
     * LOYALTY.
     */
    public static void show(PresentationController presentationController,
                            boolean closeOnSelect, boolean allowCash, boolean allowAccount, PaymentListPageSource source) {
        SelectPaymentMethodFragment fragment = new SelectPaymentMethodFragment();
        Bundle args = new Bundle();
        args.putBoolean(CLOSE_ON_SELECT, closeOnSelect);
        args.putBoolean(ALLOW_CASH, allowCash);
        args.putBoolean(ALLOW_ACCOUNT, allowAccount);
        args.putSerializable(SOURCE, source);

        fragment.setArguments(args);
        presentationController.showFragment(fragment);
    }

    /*INSTANCE VARIABLES------------------------------------------------------------------------*/

    private SelectPaymentMethodsBinding binding;
    private PaymentMethodListRecyclerAdapter mPaymentMethodListAdapter;

    /**
     * Holds the in-use methods from the last list update. It is also compared against in
     * handlePaymentMethodsUpdated and sent out with every selection event.
     */
    private List<GetPaymentMethodsContent> mCurrentPaymentMethods = new ArrayList<>();
    /**
     * Holds the non-cash entries from the last update; the add button is visible only while this
     * list is non-empty.
     */
    private List<GetPaymentMethodsContent> mAddablePaymentMethods = new ArrayList<>();

    // This flag indicates if the screen closes when a payment method is selected, or stays open.
    private boolean closeOnSelect = true;
    /**
     * allowCash and allowAccount are only passed on to the list adapter.
     */
    private boolean allowCash;
    private boolean allowAccount;
    private PaymentListPageSource source;

    private MenuItem addMenuItem;

    public enum PaymentListPageSource {
        BOOKING,
        MENU,
        LOYALTY
    }

    /*------------------------------------------------------------------------------------------*/

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager) {
        // Replaces whatever is in fragment_container and records the transaction under
        // FRAGMENT_TAG, so a single back-stack pop in removeFragment returns to the previous
        // screen.
        return fragmentManager.beginTransaction().addToBackStack(FRAGMENT_TAG)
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

    @Override
    public void onClick(View v) {
        // The add button and the menu action view both use this listener, so either one fades the
        // screen out before opening the add-payment screen.
        animateAway(new AddPaymentAnimationListener(source));
    }

    static class AddPaymentAnimationListener extends AnimationListener {

        private PaymentListPageSource source;

        AddPaymentAnimationListener(PaymentListPageSource source) {
            this.source = source;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The add-payment screen is told only whether the list was opened from LOYALTY.
            PresentationController.getInstance().showSelectAddPayment(source == PaymentListPageSource.LOYALTY);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        // A missing key reads as false here, which overrides the field's default of true.
        closeOnSelect = args.getBoolean(CLOSE_ON_SELECT);
        allowCash = args.getBoolean(ALLOW_CASH);
        allowAccount = args.getBoolean(ALLOW_ACCOUNT);
        source = (PaymentListPageSource) args.getSerializable(SOURCE);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.select_payment_methods, container, false);
        mRootView = binding.getRoot();
        // mRootView is set before the base implementation runs, and that call's return value
        // becomes the fragment's view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.add_item, menu);
        addMenuItem = menu.findItem(R.id.mnuAdd);
        // The add menu item starts hidden, and showAddPaymentButton keeps it hidden. Only the
        // button in the layout is ever shown.
        addMenuItem.setVisible(false);
        addMenuItem.getActionView().setOnClickListener(this);
    }

    private void animateIn() {
        Debug.info();
        new AnimationBuilder()
                .fadeIn(ANIMATION_DURATION_MS, binding.selectPaymentMethodsScreen, null)
                .perform();
    }

    private void animateAway(AnimationListener listener) {
        Debug.info();
        // The listener is attached to the top animation, so its onAnimationEnd fires after the
        // fade completes.
        new AnimationBuilder()
                .fadeOut(ANIMATION_DURATION_MS, binding.selectPaymentMethodsScreen, null)
                .setTopAnimationListener(listener)
                .perform();
    }

    private void animateAway() {
        animateAway(new BackAnimationListener());
    }

    static class BackAnimationListener extends AnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {
            // The pop happens only if onBackKeyPressed set the manual-pop flag first. If the fade
            // ends without that flag, the fragment stays on the stack.
            if (PresentationController.getInstance().isManualPopBackStack()) {
                PresentationController.getInstance().remotePopBackstack(FRAGMENT_TAG);
            }
        }
    }

    @Override
    public void onBackKeyPressed() {
        Debug.info();
        // Selection handlers also route through here. When the fragment is not visible, neither
        // the flag is set nor the fade started.
        if (isVisible()) {
            mPresentationController.setManualPopBackStack();
            animateAway();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Debug.info();
        super.onActivityCreated(savedInstanceState);
        // The event is only constructed and then discarded, so constructing it is what delivers
        // the title.
        new EVENT_SET_ACTION_BAR_TITLE(getString(R.string.select_payment_methods_screen_title));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Debug.info();
        super.onViewCreated(view, savedInstanceState);

        GratuitySelectionFragment gratuitySelectionFragment = GratuitySelectionFragment.newInstance();
        // The gratuity child fragment is attached in every case. When gratuity does not apply, its
        // holder is collapsed to zero height instead of being left out.
        getChildFragmentManager().beginTransaction().replace(binding.gratuityHolder.getId(), gratuitySelectionFragment).commit();

        Prefs prefs = Prefs.getInstance();
        if(prefs.isGratuityEnabled() && source != PaymentListPageSource.LOYALTY) {
            // A previously stored setting is kept. Otherwise the 15 setting is chosen and written
            // back, so later reads find a defined value.
            AppGlobals.GratuitySetting gratuitySetting = prefs.isGratuitySettingDefined() ?
                    prefs.getGratuitySetting() : AppGlobals.GratuitySetting.GRATUITY_SETTING_15;

            prefs.setGratuitySetting(gratuitySetting);
        } else {
            // Loyalty flows and disabled gratuity both force the stored setting to NONE, which
            // overwrites any earlier choice.
            prefs.setGratuitySetting(AppGlobals.GratuitySetting.GRATUITY_SETTING_NONE);

            ViewGroup.LayoutParams params = binding.gratuityHolder.getLayoutParams();
            params.height = 0;

            binding.gratuityHolder.setLayoutParams(params);
        }

        binding.bttAddPaymentButton.setOnClickListener(this);

        // Setup the Payment List Adapter
        mPaymentMethodListAdapter = new PaymentMethodListRecyclerAdapter(this, allowCash, allowAccount, source);
        binding.paymentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.paymentRecyclerView.setAdapter(mPaymentMethodListAdapter);

        if (source == PaymentListPageSource.BOOKING) {
            binding.selectPaymentMethodsPleaseChoosePaymentMethod.setText(R.string.select_payment_title_booking);
        }

        animateIn();
    }

    @Override
    public void onStart() {
        super.onStart();

        Prefs prefs = Prefs.getInstance();
        // The view and adapter already exist by onStart, so the cached methods can be shown right
        // away without waiting for a network event.
        handlePaymentMethodsAvailable(prefs.producePaymentMethods());
    }

    private void updatePaymentDetails(final GetPaymentMethodsResult getPaymentMethodsResult) {
        Debug.info();

        // A snapshot of the previous list is taken before clearing, so that methods new in this
        // update can be found afterwards.
        List<GetPaymentMethodsContent> oldPayments = new ArrayList<GetPaymentMethodsContent>(mCurrentPaymentMethods);

        mCurrentPaymentMethods.clear();
        mAddablePaymentMethods.clear();

        // Entries not in use are removed from the incoming result list itself. The index is
        // stepped back so the entry that shifts into slot i is still checked.
        for (int i = 0; i < getPaymentMethodsResult.content.size(); i++) {
            GetPaymentMethodsContent getPaymentMethodsContent = getPaymentMethodsResult.content.get(i);

            if (!getPaymentMethodsContent.isInUse) {
                getPaymentMethodsResult.content.remove(i);
                i--;
            }

            // This test runs for every entry, including one just removed, so a non-cash method
            // that is not in use still makes the add button visible.
            if (!getPaymentMethodsContent.getPaymentType().isCash()) {
                mAddablePaymentMethods.add(getPaymentMethodsContent);
            }
        }

        mCurrentPaymentMethods.addAll(getPaymentMethodsResult.content);
        // The cast requires the result's content to be an ArrayList at runtime; any other List
        // type throws ClassCastException.
        mPaymentMethodListAdapter.setPaymentMethods((ArrayList<GetPaymentMethodsContent>) getPaymentMethodsResult.content);

        // An empty snapshot (the first load) never triggers a default change. Otherwise, the first
        // current method whose id is absent from the snapshot is made the default, except for
        // LOYALTY. Example: old ids 4 and 7, new ids 4, 7 and 9, so a set-default request is sent
        // for 9. The set-default response then requests the list again.
        if (oldPayments.size() > 0) {
            for (GetPaymentMethodsContent currentPaymentMethodsContent : mCurrentPaymentMethods) {
                boolean present = false;
                for (GetPaymentMethodsContent oldPayment : oldPayments) {
                    if (oldPayment.paymentMethod.id == currentPaymentMethodsContent.paymentMethod.id) {
                        present = true;
                    }
                }

                if ((source != PaymentListPageSource.LOYALTY) && (!present)) {
                    ServiceAPI.sendSetDefaultPaymentMethod(currentPaymentMethodsContent.paymentMethod.id, currentPaymentMethodsContent.paymentMethod.type);
                    break;
                }
            }
        }

        showAddPaymentButton();
    }

    private void showAddPaymentButton() {
        // The button's visibility tracks the addable list on each update.
        binding.bttAddPaymentButton.setVisibility(mAddablePaymentMethods.size() > 0 ? View.VISIBLE : View.GONE);

        if (addMenuItem != null) {
            addMenuItem.setVisible(false);
        }
    }

    /*EVENT BUS METHODS-------------------------------------------------------------------------*/
    @Subscribe
    public void handlePaymentMethodsUpdated(EVENT_PAYMENT_METHODS_UPDATED event) {
        Debug.info();

        // The waiting screen is dismissed on every path, even when the result is null.
        final GetPaymentMethodsResult getPaymentMethodsResult = event.getPaymentMethodsResult();
        if (getPaymentMethodsResult != null) {
            // Only here is a newly appearing in-use method, matched by method type and payment
            // type (not by id), selected and the screen popped. The method returns before
            // updatePaymentDetails, so the list is not refreshed on that path; the waiting screen
            // is dismissed before returning.
            if (closeOnSelect) {
                ArrayList<GetPaymentMethodsContent> sortList = new ArrayList<>();
                // Only in-use entries are candidates; their order in the result decides which new
                // one is picked first.
                for (GetPaymentMethodsContent content : getPaymentMethodsResult.content) {
                    if (content.isInUse) {
                        sortList.add(content);
                    }
                }

                for (GetPaymentMethodsContent content : sortList) {
                    boolean found = false;
                    for (GetPaymentMethodsContent currentContent : mCurrentPaymentMethods) {
                        // Example: the current list holds one card, and the update adds a second
                        // card with the same method type and payment type. The pair is found, so
                        // nothing is selected and the list is refreshed normally.
                        if ((content.getPaymentMethodType() == currentContent.getPaymentMethodType()) &&
                                (content.getPaymentType() == currentContent.getPaymentType())) {
                            found = true;
                            break;
                        }
                    }

                    if (!found) {
                        // Pop the payment screen back to booking
                        onBackKeyPressed();

                        // This selection event carries only the new entry, without the current
                        // list passed by paymentMethodSelected.
                        new EVENT_PAYMENT_METHOD_SELECTED(content);
                        mPresentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
                        return;
                    }
                }
            }

            updatePaymentDetails(getPaymentMethodsResult);
        }

        mPresentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
    }

    @Subscribe
    public void handlePaymentMethodsAvailable(EVENT_PAYMENT_METHODS_AVAILABLE event) {
        Debug.info();
        final GetPaymentMethodsResult getPaymentMethodsResult = event.getPaymentMethods();
        if (getPaymentMethodsResult != null) {
            updatePaymentDetails(getPaymentMethodsResult);
        }
    }

    @Subscribe
    public void handlePaymentMethodDeleted(EVENT_DELETE_PAYMENT_RESPONSE event) {
        Debug.info();
        // Deleting a method only triggers a refetch; the list changes once the new result arrives.
        ServiceAPI.sendGetPaymentMethodsRequest();
    }

    @Subscribe
    public void handleSaveJudoPayCreditCard(EVENT_SAVE_JUDOPAY_CREDIT_CARD_RESPONSE event) {
        Debug.info();
        // So we know that the Credit card was added fine.
        // Now lets refresh get payment methods so that we know if it was the initial card
        // added or not in which case we would want to perhaps set it as the card in use.
        ServiceAPI.sendGetPaymentMethodsRequest();
    }

    @Subscribe
    public void handleSetDefaultPaymentTypeResponse(EVENT_SET_DEFAULT_PAYMENT_RESPONSE event) {
        Debug.info();
        // Setting a default also triggers a refetch, so the list reflects the server's new
        // default.
        ServiceAPI.sendGetPaymentMethodsRequest();
    }

    // Recycler view stuff:
    @Override
    public void paymentMethodSelected(GetPaymentMethodsContent paymentMethodsContent) {
        // When the screen stays open outside LOYALTY, selecting only sets the server default and
        // refreshes through the response. In every other case the screen is popped. The selection
        // event is sent on both paths.
        if ((source != PaymentListPageSource.LOYALTY) && (!closeOnSelect)) {
            PaymentMethod paymentMethod = paymentMethodsContent.paymentMethod;
            ServiceAPI.sendSetDefaultPaymentMethod(paymentMethod.id, paymentMethod.type);
        } else {
            // Pop the payment screen back to booking
            onBackKeyPressed();
        }

        new EVENT_PAYMENT_METHOD_SELECTED(paymentMethodsContent, mCurrentPaymentMethods);
    }

    @Override
    public void paymentMethodLongPressed(GetPaymentMethodsContent paymentMethodsContent) {
        PaymentMethod paymentMethod = paymentMethodsContent.paymentMethod;
        // The id and type are copied into final locals so the confirm listener can send them after
        // the dialog closes.
        final int methodId = paymentMethod.id;
        final int methodType = paymentMethod.type;

        // Types 1 and 5 get a one-button information dialog. Types 2 to 4 get a yes/no question
        // whose confirm sends the delete request. Any other type does nothing.
        switch (methodType) {
            case 1:
                new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.payment_remove_payment,
                        R.string.payment_remove_cannot_remove_cash,
                        R.string.payment_remove_close,
                        CustomMessageDialogFragment.DIALOG_PURPOSE.INFORMATION);
                break;
            case 2:
            case 3:
            case 4:
                new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.payment_remove_payment,
                        R.string.payment_query_remove_payment,
                        R.string.payment_remove_yes,
                        R.string.payment_remove_no,
                        CustomMessageDialogFragment.DIALOG_STYLE.TWO_BUTTON,
                        CustomMessageDialogFragment.DIALOG_PURPOSE.QUESTION,
                        (byte) 0, 0, 0, -1,
                        new CustomMessageDialogFragment.OnConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                // The delete response is handled by handlePaymentMethodDeleted,
                                // which requests the list again.
                                ServiceAPI.sendDeletePaymentMethod(methodId, methodType);
                            }
                        },
                        null);
                break;
            case 5:
                new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.payment_remove_payment,
                        R.string.payment_remove_cannot_remove_purse_account,
                        R.string.payment_remove_close,
                        CustomMessageDialogFragment.DIALOG_PURPOSE.INFORMATION);
                break;
        }
    }
}
