/*
 * Gives typed access to the five views of the delivery_overlay layout. The static inflate methods
 * build that view tree through DataBindingUtil and return the binding, while bind wraps a view
 * tree that already exists. Overloads without a DataBindingComponent fill in
 * DataBindingUtil.getDefaultComponent(). A subclass such as DeliveryOverlayBindingImpl finds the
 * views and passes them to the protected constructor.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CustomButton;
import com.ralvirex.premiumapp3.ui.controls.CustomTextView;

public abstract class DeliveryOverlayBinding extends android.databinding.ViewDataBinding {

    /**
     * The view fields are final and set once by the constructor, so each one keeps pointing at the
     * same view for as long as the binding lives.
     */
    @NonNull
    public final CustomButton btnDelivery;
    @NonNull
    public final RelativeLayout deliveryBackground;
    @NonNull
    public final CustomTextView deliveryHintClose;
    @NonNull
    public final LinearLayout deliveryHintContainer;
    @NonNull
    public final TextView deliveryHintDontShow;

    /**
     * Callers never look up views here: a subclass resolves them and passes them in, and
     * localFieldCount goes to ViewDataBinding as the number of observable fields that subclass
     * watches.
     */
    protected DeliveryOverlayBinding(android.databinding.DataBindingComponent bindingComponent,
                                     View root,
                                     int localFieldCount,
                                     CustomButton btnDelivery,
                                     RelativeLayout deliveryBackground,
                                     CustomTextView deliveryHintClose,
                                     LinearLayout deliveryHintContainer,
                                     TextView deliveryHintDontShow) {
        super(bindingComponent, root, localFieldCount);
        this.btnDelivery = btnDelivery;
        this.deliveryBackground = deliveryBackground;
        this.deliveryHintClose = deliveryHintClose;
        this.deliveryHintContainer = deliveryHintContainer;
        this.deliveryHintDontShow = deliveryHintDontShow;
    }

    @NonNull
    public static DeliveryOverlayBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root,
                                                 boolean attachToRoot) {
        // Same as the four-argument form, using whatever component DataBindingUtil currently holds
        // as its default.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DeliveryOverlayBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root,
                                                 boolean attachToRoot,
                                                 @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DeliveryOverlayBinding>inflate(inflater, R.layout.delivery_overlay, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DeliveryOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DeliveryOverlayBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // to a container.
        return android.databinding.DataBindingUtil.<DeliveryOverlayBinding>inflate(inflater, R.layout.delivery_overlay, null, false, bindingComponent);
    }

    public static DeliveryOverlayBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static DeliveryOverlayBinding bind(@NonNull View view,
                                              @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds only for a tree inflated from delivery_overlay, whose layout id is passed
        // so the library can choose the matching binding.
        return (DeliveryOverlayBinding)bind(bindingComponent, view, R.layout.delivery_overlay);
    }
}
