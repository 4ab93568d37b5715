/*
 * Exposes one typed, non-null reference for each view with an id in the booking_no_available_cars
 * layout, plus static factories that either inflate that layout or bind an existing view of it.
 * Every factory goes through DataBindingUtil with that layout id, and the overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). The fields are final and are set once in
 * the protected constructor, which a concrete subclass calls with views already looked up from the
 * inflated tree.
 */
package com.ralvirex.premiumapp3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvirex.premiumapp3.ui.controls.CustomButton;
import com.ralvirex.premiumapp3.ui.controls.CustomTextView;

public abstract class BookingNoAvailableCarsBinding extends ViewDataBinding {
    /**
     * The root view of the layout; BookingNoAvailableCarsBindingImpl fills it from slot 0.
     */
    @NonNull
    public final RelativeLayout bookingNoAvailableCars;
    @NonNull
    public final CustomButton bttDuplicateNo;
    @NonNull
    public final CustomButton bttDuplicateYes;
    @NonNull
    public final CustomButton bttNo;
    @NonNull
    public final CustomButton bttNoCall;
    @NonNull
    public final CustomButton bttYes;
    @NonNull
    public final CustomButton bttYesCall;
    @NonNull
    public final RelativeLayout duplicateButtonPanel;
    /**
     * The three gear cogs are CustomTextView, while the title and message texts below are plain
     * TextView, so the subclass casts must keep these exact types.
     */
    @NonNull
    public final CustomTextView gearCog1;
    @NonNull
    public final CustomTextView gearCog2;
    @NonNull
    public final CustomTextView gearCog3;
    @NonNull
    public final RelativeLayout gearsPanel;
    @NonNull
    public final RelativeLayout noAvailableCarsButtonPanel;
    @NonNull
    public final RelativeLayout noAvailableCarsMakeCallButtonPanel;
    @NonNull
    public final RelativeLayout textPanel;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView titleTextLong;
    @NonNull
    public final TextView txtBookingAnywayCallText;
    @NonNull
    public final TextView txtBookingAnywayText;
    @NonNull
    public final TextView txtDuplicateAnywayText;
    @NonNull
    public final TextView txtWaitingTimeText;

    /**
     * Views arrive in field-name order, not layout order, so a subclass must pass them in exactly
     * this sequence or views end up in the wrong fields.
     */
    protected BookingNoAvailableCarsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RelativeLayout bookingNoAvailableCars, CustomButton bttDuplicateNo, CustomButton bttDuplicateYes, CustomButton bttNo, CustomButton bttNoCall, CustomButton bttYes, CustomButton bttYesCall, RelativeLayout duplicateButtonPanel, CustomTextView gearCog1, CustomTextView gearCog2, CustomTextView gearCog3, RelativeLayout gearsPanel, RelativeLayout noAvailableCarsButtonPanel, RelativeLayout noAvailableCarsMakeCallButtonPanel, RelativeLayout textPanel, TextView titleText, TextView titleTextLong, TextView txtBookingAnywayCallText, TextView txtBookingAnywayText, TextView txtDuplicateAnywayText, TextView txtWaitingTimeText) {
        // The observed-field count passes through unchanged; BookingNoAvailableCarsBindingImpl
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.bookingNoAvailableCars = bookingNoAvailableCars;
        this.bttDuplicateNo = bttDuplicateNo;
        this.bttDuplicateYes = bttDuplicateYes;
        this.bttNo = bttNo;
        this.bttNoCall = bttNoCall;
        this.bttYes = bttYes;
        this.bttYesCall = bttYesCall;
        this.duplicateButtonPanel = duplicateButtonPanel;
        this.gearCog1 = gearCog1;
        this.gearCog2 = gearCog2;
        this.gearCog3 = gearCog3;
        this.gearsPanel = gearsPanel;
        this.noAvailableCarsButtonPanel = noAvailableCarsButtonPanel;
        this.noAvailableCarsMakeCallButtonPanel = noAvailableCarsMakeCallButtonPanel;
        this.textPanel = textPanel;
        this.titleText = titleText;
        this.titleTextLong = titleTextLong;
        this.txtBookingAnywayCallText = txtBookingAnywayCallText;
        this.txtBookingAnywayText = txtBookingAnywayText;
        this.txtDuplicateAnywayText = txtDuplicateAnywayText;
        this.txtWaitingTimeText = txtWaitingTimeText;
    }

    @NonNull
    public static BookingNoAvailableCarsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BookingNoAvailableCarsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds its binding, and the result is cast to
        // this type.
        return (BookingNoAvailableCarsBinding)DataBindingUtil.<BookingNoAvailableCarsBinding>inflate(inflater, com.ralvirex.premiumapp3.R.layout.booking_no_available_cars, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BookingNoAvailableCarsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BookingNoAvailableCarsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passing null and false leaves the new view detached and without parent layout
        // parameters.
        return (BookingNoAvailableCarsBinding)DataBindingUtil.<BookingNoAvailableCarsBinding>inflate(inflater, com.ralvirex.premiumapp3.R.layout.booking_no_available_cars, null, false, bindingComponent);
    }
    public static BookingNoAvailableCarsBinding bind(@NonNull View view) {
        // For a view that already holds this layout's tree; uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static BookingNoAvailableCarsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to ViewDataBinding.bind with this layout's id and casts the result.
        return (BookingNoAvailableCarsBinding)bind(bindingComponent, view, com.ralvirex.premiumapp3.R.layout.booking_no_available_cars);
    }
}
