// Stands for generated code: the binding class that the data binding compiler makes from
// res/layout/fragment_tip_post_trip.xml (no such compiler runs in this build). Its one field is the
// layout's Compose view; it has no variables.
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentTipPostTripBinding extends ViewDataBinding {
    @NonNull public final ComposeView composeView;

    public FragmentTipPostTripBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.composeView = (ComposeView) root;
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {}

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {}

    @NonNull
    public static FragmentTipPostTripBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return new FragmentTipPostTripBinding(component, view);
    }
}
