// Stands for generated code: the binding class that the data binding compiler makes from
// res/layout/fragment_offer.xml (no such compiler runs in this build). Its one field is the
// layout's Compose view, which draws the offer screen; the layout has no variables.
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ralvirex.taxibooker.lataxis.newcastle.R;

public class FragmentOfferBinding extends ViewDataBinding {
    @NonNull public final ComposeView composeView;

    public FragmentOfferBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.composeView = (ComposeView) root;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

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
    protected void executeBindings() {
    }

    @NonNull
    public static FragmentOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_offer, root, attachToRoot, null);
    }

    @NonNull
    public static FragmentOfferBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return new FragmentOfferBinding(component, view);
    }
}
