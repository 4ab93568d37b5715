// Stands for generated code: the binding class that the data binding compiler makes from
// res/layout/fragment_pickup_address.xml (no such compiler runs in this build). Its fields are the
// layout's views with ids, its one variable the sheet's view model.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressViewModel;
import com.ralvirex.taxibooker.lataxis.newcastle.BR;
import com.ralvirex.taxibooker.lataxis.newcastle.R;

/**
 * The MotionLayout root holds a scroll view and six Compose views, each exposed as a public field.
 * The sheet's view model is stored, but executeBindings writes it to no view.
 */
public class FragmentPickupAddressBinding extends ViewDataBinding {
    @NonNull public final ComposeView bodyContent;
    @NonNull public final ComposeView favouritesContent;
    @NonNull public final ComposeView listContent;
    @NonNull public final MotionLayout motionLayout;
    @NonNull public final ComposeView primaryContent;
    @NonNull public final NestedScrollView scrollView;
    @NonNull public final ComposeView sheetContent;
    @NonNull public final ComposeView topContent;
    @Nullable private PickupAddressViewModel mViewModel;
    /**
     * The constructor's invalidateAll overwrites this value. It stays nonzero until
     * executeBindings runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentPickupAddressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each child is found by id under root, so the view passed to bind must contain all six
        // Compose views and the scroll view.
        this.bodyContent = root.findViewById(R.id.body_content);
        this.favouritesContent = root.findViewById(R.id.favourites_content);
        this.listContent = root.findViewById(R.id.list_content);
        // The root itself is the MotionLayout, so a root of any other type throws
        // ClassCastException.
        this.motionLayout = (MotionLayout) root;
        this.primaryContent = root.findViewById(R.id.primary_content);
        this.scrollView = root.findViewById(R.id.scroll_view);
        this.sheetContent = root.findViewById(R.id.sheet_content);
        this.topContent = root.findViewById(R.id.top_content);
        setRootTag(root);
        // Runs after every field is set: it marks the binding dirty and schedules its first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the lock so that it does not interleave with hasPendingBindings or
            // executeBindings on the same binding.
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
        if (BR.viewModel == variableId) {
            // Stores a PickupAddressViewModel for the viewModel id. A value of another type throws
            // ClassCastException, and other ids return false.
            setViewModel((PickupAddressViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Holds the model for getViewModel only: no flag is set and no rebind is requested.
     */
    public void setViewModel(@Nullable PickupAddressViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Nullable
    public PickupAddressViewModel getViewModel() {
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
    public static FragmentPickupAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_pickup_address into root, attaching it only when attachToRoot is true,
        // with no binding component.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pickup_address, root, attachToRoot, null);
    }

    @NonNull
    public static FragmentPickupAddressBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return new FragmentPickupAddressBinding(component, view);
    }
}
