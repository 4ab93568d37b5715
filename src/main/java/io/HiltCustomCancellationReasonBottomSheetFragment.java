/*
 * Gives the custom cancellation-reason bottom sheet Hilt field injection. The first onAttach
 * builds a FragmentComponentManager on demand and wraps the host context in a
 * FragmentContextWrapper. It then injects the fragment a single time through
 * CustomCancellationReasonFragmentInjector. getContext and onGetLayoutInflater return wrapped
 * contexts, so views and lookups see the fragment's component. The default ViewModel factory is
 * routed through Hilt's fragment factory. The injected flag keeps injection to one pass across
 * both onAttach overloads.
 */
package io;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.belronex.passengerapp.presentation.screens.booking.cancellationreasons.zalvobex.ZalvoBexCustomCancellationReasonBottomSheetFragment;

import app.cancellationreason.ComposeCancellationReasonFragment;
import app.cancellationreason.CustomCancellationReasonViewModel;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Subclasses must be ZalvoBexCustomCancellationReasonBottomSheetFragment. Both onAttach
 * overloads cast this to it and throw ClassCastException otherwise.
 */
public abstract class HiltCustomCancellationReasonBottomSheetFragment<T extends CustomCancellationReasonViewModel> extends ComposeCancellationReasonFragment<T> implements GeneratedComponentManager {

    /**
     * Created on first use by generatedComponent while holding componentLock; volatile so the
     * lock-free null check sees a complete object.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Set a single time by initializeComponentContext and reused afterwards.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public final Object componentLock = new Object();
    /**
     * If true, getContext still returns the existing wrapper once the base context is gone.
     */
    public boolean contextAttached;
    /**
     * Ensures inject runs only once for this instance.
     */
    public boolean injected = false;

    public HiltCustomCancellationReasonBottomSheetFragment(Class<T> viewModelClazz) {
        super(viewModelClazz);
    }

    @Override
    public final Object generatedComponent() {
        // The outer check avoids locking after creation, and the inner check prevents two racing
        // threads from each building a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            // The FragmentGetContextFix flag is captured from the base context once, together with
            // the wrapper.
            contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null before attach, because the base context is null and contextAttached is
        // still false. After detach it also returns null unless contextAttached was set.
        if (super.getContext() == null && !contextAttached) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wrapping the base factory in Hilt's factory lets this fragment's ViewModels be created
        // with injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Called when a fragment is first attached to its context.
     * {@link #onCreate(Bundle)} will be called after this.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            // Flipped before the inject call, so any later onAttach skips injection.
            injected = true;
            ((CustomCancellationReasonFragmentInjector) generatedComponent()).inject((ZalvoBexCustomCancellationReasonBottomSheetFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is made on every call, so views inflated from the clone reach the
        // fragment's component through their context.
        return layoutInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(layoutInflater, this));
    }

    /**
     * Called when a fragment is first attached to its activity.
     * {@link #onCreate(Bundle)} will be called after this.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
        // Rejects a repeat attach to a different activity than the one the stored wrapper came
        // from, since the wrapper and injected fields belong to the first host.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((CustomCancellationReasonFragmentInjector) generatedComponent()).inject((ZalvoBexCustomCancellationReasonBottomSheetFragment) this);
        }
    }
}
