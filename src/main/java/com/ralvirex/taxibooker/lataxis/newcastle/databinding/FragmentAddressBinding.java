// Stands for generated code: the binding class that the data binding compiler makes from
// res/layout/fragment_address.xml (no such compiler runs in this build). Its fields are the
// layout's views with ids, its one variable the address screen's view model.
package com.ralvirex.taxibooker.lataxis.newcastle.databinding;

import addresssearch.AddressViewModel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ralvirex.taxibooker.lataxis.newcastle.BR;
import com.ralvirex.taxibooker.lataxis.newcastle.R;

/**
 * No view reads the view model: the binding only stores it, tracks a dirty flag and exposes the
 * four views.
 */
public class FragmentAddressBinding extends ViewDataBinding {
    @NonNull public final ComposeView routeCompose;
    @NonNull public final ScrollView scrollView;
    @NonNull public final ComposeView suggestionsCompose;
    @NonNull public final ComposeView toolbarCompose;
    @Nullable private AddressViewModel mViewModel;
    /**
     * A nonzero value means a rebind is pending. invalidateAll sets it in the constructor and
     * executeBindings clears it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentAddressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable fields are tracked, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0);
        this.routeCompose = root.findViewById(R.id.route_compose);
        this.scrollView = root.findViewById(R.id.scroll_view);
        this.suggestionsCompose = root.findViewById(R.id.suggestions_compose);
        this.toolbarCompose = root.findViewById(R.id.toolbar_compose);
        // The root view is tagged with this binding so the binding can be found again from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value here makes hasPendingBindings true until executeBindings runs.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the viewModel id is accepted. Other ids return false, and an object that is not an
        // AddressViewModel fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((AddressViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable AddressViewModel viewModel) {
        // The setter neither marks the binding dirty nor requests a rebind, since no expression
        // depends on the view model.
        this.mViewModel = viewModel;
    }

    @Nullable
    public AddressViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is all a rebind does here.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The fragment_address layout is inflated with no binding component, and the binding comes
        // from the layout id.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_address, root, attachToRoot, null);
    }

    @NonNull
    public static FragmentAddressBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // This wraps an already inflated view, looking up its four views by id.
        return new FragmentAddressBinding(component, view);
    }
}
