/*
 * Lets the user enter or edit a promotion code. The field is filled from the code given to show.
 * On Apply, the typed text is posted as EVENT_UI_PROMOTION_CODE_AVAILABLE for the booking screen,
 * the keyboard is hidden and the screen is popped.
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
import com.ralvirex.premiumapp3.databinding.PromotionsScreenBinding;
import com.ralvirex.premiumapp3.ui.PresentationController;

import com.ralvirex.premiumapp3.events.EVENT_UI_PROMOTION_CODE_AVAILABLE;

/**
 * Entry of a promotion code for the booking; applying it hands the code to the booking screen.
 */
public class PromotionFragment extends BaseFragment {
    private static final String FRAGMENT_TAG = "PromotionFragment";
    /**
     * The argument key under which show stores the starting code.
     */
    private static final String CODE = "CODE";
    private PromotionsScreenBinding binding;

    public static void show(final PresentationController controller, final String code) {
        PromotionFragment fragment = new PromotionFragment();
        Bundle args = new Bundle();
        args.putString(CODE, code);
        fragment.setArguments(args);
        // The code travels in the arguments bundle, so it survives the fragment being recreated.
        controller.showFragment(fragment);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.promotions_screen, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the CODE value is missing or null, the field starts empty, since a getString with a
        // default gives "" for both.
        binding.txtPromotionCode.setText(getParameters().getString(CODE, ""));
        binding.bttApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posted before the pop, with whatever the field holds, an empty string included,
                // so the booking screen gets the code even when it is cleared.
                mBus.post(new EVENT_UI_PROMOTION_CODE_AVAILABLE(binding.txtPromotionCode.getText().toString()));
                // Hidden while the root view is still attached, before the pop removes it.
                mPresentationController.hideKeyboard(binding.getRoot());
                mPresentationController.popBackstack();
            }
        });
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager) {
        // Replaces the container's screen and adds a back stack entry, with the same fades for
        // enter, exit and both pops.
        return fragmentManager
                .beginTransaction()
                .addToBackStack(FRAGMENT_TAG)
                .setCustomAnimations(R.anim.fade_in2, R.anim.fade_out2, R.anim.fade_in2, R.anim.fade_out2)
                .replace(R.id.fragment_container, this, FRAGMENT_TAG);
    }

    @Override
    public void removeFragment(FragmentManager fragmentManager) {
        // Pops the top back stack entry.
        fragmentManager.popBackStack();
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    public Object getBusContext() {
        // The fragment itself is the bus context.
        return this;
    }
}
