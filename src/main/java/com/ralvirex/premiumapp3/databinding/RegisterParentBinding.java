/*
 * Gives typed access to the four identified views of the register_parent layout, either by
 * inflating that layout or by binding a view that is already inflated. The views are an image, a
 * PageIndicator, a support-library ViewPager and a RelativeLayout. Each inflate and bind path ends
 * in a DataBindingUtil or ViewDataBinding call keyed by R.layout.register_parent. Overloads
 * without a component use DataBindingUtil.getDefaultComponent(). Fields are assigned once in the
 * constructor from views that a concrete subclass has already cast.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.ralvirex.premiumapp3.ui.controls.PageIndicator;

import com.ralvirex.premiumapp3.R;

/**
 * Binding for the register_parent layout. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class RegisterParentBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final ImageView cityImage;
    /**
     * A custom control from the ui.controls package; the concrete subclass casts slot 2 to this
     * type, so the layout must use this class.
     */
    @NonNull
    public final PageIndicator indicator;
    /**
     * The support-library ViewPager rather than any other pager class, because the concrete
     * subclass casts its slot to exactly this type.
     */
    @NonNull
    public final ViewPager pager;
    /**
     * A RelativeLayout found by its own id, separate from the root view that the base class holds.
     */
    @NonNull
    public final RelativeLayout registerScreen;

    /**
     * The parameters follow the alphabetical order of the field names, matching slots 1 to 4 in
     * the concrete subclass.
     */
    protected RegisterParentBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            ImageView cityImage,
            PageIndicator indicator,
            ViewPager pager,
            RelativeLayout registerScreen) {
        super(bindingComponent, root, localFieldCount);
        this.cityImage = cityImage;
        this.indicator = indicator;
        this.pager = pager;
        this.registerScreen = registerScreen;
    }

    @NonNull
    public static RegisterParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, using the default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RegisterParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When attachToRoot is true and root is non-null, the layout is added to root; the binding
        // returned belongs to the layout's own root view.
        return android.databinding.DataBindingUtil.<RegisterParentBinding>inflate(inflater, R.layout.register_parent, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RegisterParentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RegisterParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes a null parent and attachToRoot false, so the returned root view is left detached.
        return android.databinding.DataBindingUtil.<RegisterParentBinding>inflate(inflater, R.layout.register_parent, null, false, bindingComponent);
    }

    public static RegisterParentBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static RegisterParentBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The result is cast to this type, so the view must come from the register_parent layout.
        return (RegisterParentBinding)bind(bindingComponent, view, R.layout.register_parent);
    }
}
