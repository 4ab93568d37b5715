/*
 * Gives typed access to the views of the meeting_point_screen layout: a map frame, a picker with a
 * centre marker and a list, two name labels, two separators, a footer and a confirm button. The
 * root view itself has no field here. Static inflate methods build the tree through
 * DataBindingUtil from R.layout.meeting_point_screen and return the binding, and bind wraps a tree
 * that already exists. Overloads without a DataBindingComponent supply the default component, and
 * a subclass such as MeetingPointScreenBindingImpl finds the views and passes them to the
 * protected constructor.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CustomButton;
import com.ralvirex.premiumapp3.ui.controls.CustomTextView;

public abstract class MeetingPointScreenBinding extends android.databinding.ViewDataBinding {

    /**
     * bottomSep and topSep are typed as plain View, so only View methods are available on them
     * without a cast.
     */
    @NonNull
    public final View bottomSep;
    @NonNull
    public final CustomButton bttConfirm;
    @NonNull
    public final RelativeLayout centreMarker;
    @NonNull
    public final LinearLayout footer;
    /**
     * This binding never sets the list's adapter or items; it only exposes the ListView.
     */
    @NonNull
    public final ListView listMeetingPoints;
    @NonNull
    public final FrameLayout locationMap;
    @NonNull
    public final RelativeLayout meetingPointScreen;
    @NonNull
    public final RelativeLayout picker;
    @NonNull
    public final View topSep;
    @NonNull
    public final CustomTextView txtMeetingName;
    @NonNull
    public final CustomTextView txtPopularName;

    /**
     * Parameters come in the same alphabetical order as the fields, not in the order of the slots
     * in the mapped array, so the subclass does the reordering when it calls this constructor.
     */
    protected MeetingPointScreenBinding(android.databinding.DataBindingComponent bindingComponent,
                                        View root,
                                        int localFieldCount,
                                        View bottomSep,
                                        CustomButton bttConfirm,
                                        RelativeLayout centreMarker,
                                        LinearLayout footer,
                                        ListView listMeetingPoints,
                                        FrameLayout locationMap,
                                        RelativeLayout meetingPointScreen,
                                        RelativeLayout picker,
                                        View topSep,
                                        CustomTextView txtMeetingName,
                                        CustomTextView txtPopularName) {
        super(bindingComponent, root, localFieldCount);
        this.bottomSep = bottomSep;
        this.bttConfirm = bttConfirm;
        this.centreMarker = centreMarker;
        this.footer = footer;
        this.listMeetingPoints = listMeetingPoints;
        this.locationMap = locationMap;
        this.meetingPointScreen = meetingPointScreen;
        this.picker = picker;
        this.topSep = topSep;
        this.txtMeetingName = txtMeetingName;
        this.txtPopularName = txtPopularName;
    }

    @NonNull
    public static MeetingPointScreenBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root,
                                                    boolean attachToRoot) {
        // Delegates with the default component, so callers without their own DataBindingComponent
        // use the one DataBindingUtil holds.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MeetingPointScreenBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root,
                                                    boolean attachToRoot,
                                                    @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MeetingPointScreenBinding>inflate(inflater, R.layout.meeting_point_screen, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MeetingPointScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MeetingPointScreenBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes a null parent and attachToRoot false, so the caller must add the returned root to
        // a container.
        return android.databinding.DataBindingUtil.<MeetingPointScreenBinding>inflate(inflater, R.layout.meeting_point_screen, null, false, bindingComponent);
    }

    public static MeetingPointScreenBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static MeetingPointScreenBinding bind(@NonNull View view,
                                                 @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds only for a tree inflated from meeting_point_screen, whose layout id is
        // passed so the library can choose the matching binding.
        return (MeetingPointScreenBinding)bind(bindingComponent, view, R.layout.meeting_point_screen);
    }
}
