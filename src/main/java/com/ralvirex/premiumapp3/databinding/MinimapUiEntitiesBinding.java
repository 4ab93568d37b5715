/*
 * Defines the typed handle for the minimap_ui_entities layout. It holds two RelativeLayout button
 * panels, five buttons, the location map frame, a RelativeLayout named locationTransistioner, two
 * map tile images, two text views and the binding of an included job-connector layout. All
 * fourteen fields are final and set once by the protected constructor. The static inflate
 * overloads pass R.layout.minimap_ui_entities to DataBindingUtil.inflate, and bind wraps a view
 * already inflated from that layout. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;

/**
 * Binding for the minimap_ui_entities layout. Each public field is a view (or an included
 * layout's binding) from that layout, fixed once at construction.
 */
public abstract class MinimapUiEntitiesBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final RelativeLayout bookingConfirmedButtonLayout;
    @NonNull
    public final RelativeLayout bookingListButtonLayout;
    @NonNull
    public final Button bttBookingConfirmedCancelBooking;
    @NonNull
    public final Button bttBookingConfirmedProblemCallUs;
    @NonNull
    public final Button bttBookingListCancelBooking;
    @NonNull
    public final Button bttBookingListProblemCallUs;
    @NonNull
    public final Button bttBookingListTrack;
    /**
     * Unlike the other fields, this holds a whole binding for the included layout rather than a
     * view, so the included views are reached through its own fields.
     */
    @NonNull
    public final BookingListJobConnectorBinding jobConnector;
    @NonNull
    public final FrameLayout locationMap;
    @NonNull
    public final RelativeLayout locationTransistioner;
    @NonNull
    public final ImageView mapTile;
    @NonNull
    public final ImageView mapTile2;
    @NonNull
    public final TextView miniMapDetailsTitle;
    @NonNull
    public final TextView txtTimeToday;

    /**
     * Parameters arrive in alphabetical field order, not in the slot order the subclass maps them
     * from; each is stored unchanged after the base class receives the component, root and
     * localFieldCount.
     */
    protected MinimapUiEntitiesBinding(android.databinding.DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            RelativeLayout bookingConfirmedButtonLayout,
            RelativeLayout bookingListButtonLayout,
            Button bttBookingConfirmedCancelBooking,
            Button bttBookingConfirmedProblemCallUs,
            Button bttBookingListCancelBooking,
            Button bttBookingListProblemCallUs,
            Button bttBookingListTrack,
            BookingListJobConnectorBinding jobConnector,
            FrameLayout locationMap,
            RelativeLayout locationTransistioner,
            ImageView mapTile,
            ImageView mapTile2,
            TextView miniMapDetailsTitle,
            TextView txtTimeToday) {
        super(bindingComponent, root, localFieldCount);
        this.bookingConfirmedButtonLayout = bookingConfirmedButtonLayout;
        this.bookingListButtonLayout = bookingListButtonLayout;
        this.bttBookingConfirmedCancelBooking = bttBookingConfirmedCancelBooking;
        this.bttBookingConfirmedProblemCallUs = bttBookingConfirmedProblemCallUs;
        this.bttBookingListCancelBooking = bttBookingListCancelBooking;
        this.bttBookingListProblemCallUs = bttBookingListProblemCallUs;
        this.bttBookingListTrack = bttBookingListTrack;
        this.jobConnector = jobConnector;
        this.locationMap = locationMap;
        this.locationTransistioner = locationTransistioner;
        this.mapTile = mapTile;
        this.mapTile2 = mapTile2;
        this.miniMapDetailsTitle = miniMapDetailsTitle;
        this.txtTimeToday = txtTimeToday;
    }

    /**
     * attachToRoot true adds the inflated panel to root; false uses root only for layout
     * parameters.
     */
    @NonNull
    public static MinimapUiEntitiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MinimapUiEntitiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The library resolves the subclass from the layout id and builds it, including the nested
        // job-connector binding.
        return android.databinding.DataBindingUtil.<MinimapUiEntitiesBinding>inflate(inflater, R.layout.minimap_ui_entities, root, attachToRoot, bindingComponent);
    }

    /**
     * No parent and no attachment: the caller receives a detached root and must place it.
     */
    @NonNull
    public static MinimapUiEntitiesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MinimapUiEntitiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MinimapUiEntitiesBinding>inflate(inflater, R.layout.minimap_ui_entities, null, false, bindingComponent);
    }

    /**
     * The view must come from minimap_ui_entities, because the result is cast to this type.
     */
    public static MinimapUiEntitiesBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static MinimapUiEntitiesBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (MinimapUiEntitiesBinding)bind(bindingComponent, view, R.layout.minimap_ui_entities);
    }
}
