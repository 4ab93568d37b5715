// Stands for generated code: the binding class that the data binding compiler makes from
// res/layout/activity_onboarding.xml (no such compiler runs in this build): the onboarding flow's nav
// host and its loader, its one variable the screen's view model.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import app.launch.LaunchViewModel;
import com.ralvirex.taxibooker.lataxis.newcastle.BR;
import com.ralvirex.taxibooker.lataxis.newcastle.R;

/**
 * The nav host and the loader are looked up by id under the root. The launch view model is held
 * for callers without being written to any view.
 */
public class ActivityOnboardingBinding extends ViewDataBinding {
    @NonNull public final FragmentContainerView activityOnboardingNavHost;
    @NonNull public final ProgressBar activityOnboardingLoader;
    @Nullable private LaunchViewModel mViewModel;
    /**
     * All bits are set at first. The constructor's invalidateAll then sets a smaller nonzero
     * value, and executeBindings sets it back to zero.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityOnboardingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Both views come from findViewById under root, so bind must be given a view that contains
        // these ids.
        this.activityOnboardingNavHost = root.findViewById(R.id.activity_onboarding_nav_host);
        this.activityOnboardingLoader = root.findViewById(R.id.activity_onboarding_loader);
        setRootTag(root);
        // Marks the binding dirty and schedules its first pass, so hasPendingBindings is true
        // until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Accepts only the viewModel id and casts the value to LaunchViewModel. A value of another
        // type throws ClassCastException, and any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((LaunchViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable LaunchViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Nullable
    public LaunchViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given zero observed fields, so no field change ever calls for
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates activity_onboarding into root, attaching it only when attachToRoot is true,
        // with no binding component.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_onboarding, root, attachToRoot, null);
    }

    @NonNull
    public static ActivityOnboardingBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return new ActivityOnboardingBinding(component, view);
    }
}
