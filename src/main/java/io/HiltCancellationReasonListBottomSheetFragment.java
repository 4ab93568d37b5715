/*
 * Adds Hilt field injection to the cancellation-reason list bottom sheet. On attach it lazily
 * builds a FragmentComponentManager, wraps the host context in a FragmentContextWrapper and
 * injects the fragment once through CancellationReasonListFragmentInjector. getContext and
 * onGetLayoutInflater hand out wrapped contexts, so lookups and inflated views reach the
 * fragment's component. The default ViewModel factory is routed through Hilt's fragment factory.
 * The injected flag limits injection to one run, even when both onAttach overloads fire.
 */
package io;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.belronex.passengerapp.presentation.screens.booking.cancellationreasons.zalvobex.ZalvoBexCancellationReasonListBottomSheetFragment;

import app.cancellationreason.CancellationReasonDialogFragment;
import base.CancellationReasonListViewModel;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Subclasses must be ZalvoBexCancellationReasonListBottomSheetFragment, because both
 * onAttach overloads cast this to it and otherwise throw ClassCastException.
 */
public abstract class HiltCancellationReasonListBottomSheetFragment<T extends CancellationReasonListViewModel> extends CancellationReasonDialogFragment<T> implements GeneratedComponentManager {

    /**
     * Created lazily by generatedComponent under componentLock; volatile so the unlocked null
     * check sees a fully built instance.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Built once by initializeComponentContext and then reused, so every getContext call returns
     * the same wrapper.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public final Object componentLock = new Object();
    /**
     * When true, getContext keeps returning the stored wrapper even after the base context has
     * become null.
     */
    public boolean contextAttached;
    /**
     * Guards against a second inject call for the life of this instance.
     */
    public boolean injected = false;

    public HiltCancellationReasonListBottomSheetFragment(Class<T> vieModelClazz) {
        super(vieModelClazz);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads from each creating one.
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
            // The flag is read from Hilt's FragmentGetContextFix once, at the same moment the
            // wrapper is created.
            contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before the first attach, both the base context and contextAttached are unset, so this
        // returns null. After detach it also returns null unless contextAttached was set.
        if (super.getContext() == null && !contextAttached) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the base factory so this fragment's ViewModels can be built with
        // injected dependencies.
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
            // Set before injecting, so a later or nested onAttach call skips injection.
            injected = true;
            ((CancellationReasonListFragmentInjector) generatedComponent()).inject((ZalvoBexCancellationReasonListBottomSheetFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call clones the inflater with a fresh wrapper, so inflated views resolve the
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
        // Fails when a later attach brings a different activity than the one the stored wrapper
        // was built from, because the wrapper and injected fields belong to the first host.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((CancellationReasonListFragmentInjector) generatedComponent()).inject((ZalvoBexCancellationReasonListBottomSheetFragment) this);
        }
    }
}
