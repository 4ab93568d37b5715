// Stands for generated code: the binding class that the data binding compiler makes from
// res/layout/activity_manage_coupons_flow.xml (no such compiler runs in this build). Its root is the
// promotion codes flow's nav host, its one variable the screen's view model.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import ui.SimpleScreenViewModel;
import com.ralvirex.taxibooker.lataxis.newcastle.BR;
import com.ralvirex.taxibooker.lataxis.newcastle.R;

/**
 * The view model stored here is read by no view: executeBindings only clears the dirty flags, so
 * setting the model never changes the layout.
 */
public class ActivityManageCouponsFlowBinding extends ViewDataBinding {
    @NonNull public final FragmentContainerView activityManageCouponsFlowNavHost;
    @Nullable private SimpleScreenViewModel mViewModel;
    /**
     * This field starts with all bits set, but the constructor's invalidateAll replaces that value
     * before any binding pass. A nonzero value means a pass is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityManageCouponsFlowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The nav host is the root itself rather than a child found by id, so a root of any other
        // view type throws ClassCastException here.
        this.activityManageCouponsFlowNavHost = (FragmentContainerView) root;
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings clears it.
            // requestRebind then schedules that pass.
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
        // Only the viewModel variable is accepted, and a value that is not a SimpleScreenViewModel
        // throws ClassCastException. Any other id returns false, telling the caller that nothing
        // was set.
        if (BR.viewModel == variableId) {
            setViewModel((SimpleScreenViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable SimpleScreenViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Nullable
    public SimpleScreenViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityManageCouponsFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_manage_coupons_flow, root, attachToRoot, null);
    }

    @NonNull
    public static ActivityManageCouponsFlowBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return new ActivityManageCouponsFlowBinding(component, view);
    }
}
