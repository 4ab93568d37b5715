/*
 * Lets the user pick one meeting point of a popular address by scrolling a list, while a child map
 * fragment follows the choice. The address arrives as an AppAddress argument under
 * ENHANCED_POPULAR. Its meeting points feed MeetingPointAdapter, which pads them with two blank
 * rows at each end, and the row crossing the list's vertical centre becomes the selection.
 * Scrolling updates selectedMeetingPoint, the map and the instructions text, and an idle list is
 * nudged so a row's top lines up with the list's top. Confirming wraps the choice in a
 * SelectedAddress, fades the screen out and raises EVENT_ADDRESS_SELECTED when the fade ends; the
 * choice survives recreation through onSaveInstanceState.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.MeetingPointScreenBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_ADDRESS_SELECTED;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_UI_UPDATE_MAP_PADDING;
import com.ralvirex.premiumapp3.feeddata.AppAddress;
import com.ralvirex.premiumapp3.feeddata.EnhancedAddress;
import com.ralvirex.premiumapp3.feeddata.EnhancedPopular;
import com.ralvirex.premiumapp3.feeddata.SelectedAddress;
import com.ralvirex.premiumapp3.utils.AnimationBuilder;
import com.ralvirex.premiumapp3.utils.AnimationListener;

import java.util.List;

public class MeetingPointFragment extends BaseFragment implements ViewTreeObserver.OnGlobalLayoutListener
{
    /**
     * The arguments bundle must hold the AppAddress under this key, and the same bundle is passed
     * on unchanged to the map child fragment.
     */
    public static final String ENHANCED_POPULAR = "ENHANCED_POPULAR";
    private final static String FRAGMENT_TAG = "MeetingPointFragment";

    /**
     * Bundle key under which the current meeting point is saved and then read back in
     * onViewCreated.
     */
    public static final String SELECTED_MEETING_POINT = "SELECTED_MEETING_POINT";

    private MeetingPointScreenBinding binding;
    private AppAddress enhancePopular;
    /**
     * Starts as the restored value or the first meeting point, is changed by onScroll and is read
     * when Confirm is pressed.
     */
    private EnhancedPopular.MeetingPoint selectedMeetingPoint;
    private MeetingPointAdapter adapterMeetingPoints;
    private MeetingPointMapViewChildFragment mMeetingPointMapViewChildFragment;

    // CODE BLOCK: BEGIN LIFECYCLE METHODS ----------------------------------------------------------
    //<editor-fold>
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        Debug.info();
        // Set before super.onCreate so the flag is already in place while the base onCreate runs.
        setBusRegisterBackgroundEvents(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The title event object is created and not kept, so whatever it does comes from its
        // constructor.
        new EVENT_SET_ACTION_BAR_TITLE(getString(R.string.meeting_point_screen_title));
        // Runs here because it animates binding.meetingPointScreen, which onCreateView has already
        // inflated.
        animateIn();

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.meeting_point_screen, container, false);
        mRootView = binding.getRoot();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        // Paired with the removal in onDestroyView, so layout callbacks stop once this view is
        // torn down.
        binding.meetingPointScreen.getViewTreeObserver().addOnGlobalLayoutListener(this);
        enhancePopular = (AppAddress) this.getArguments().getSerializable(ENHANCED_POPULAR);
        if (savedInstanceState != null)
        {
            selectedMeetingPoint = (EnhancedPopular.MeetingPoint) savedInstanceState.getSerializable(SELECTED_MEETING_POINT);
        } else
        {
            // Requires at least one meeting point, since get(0) on an empty list throws.
            selectedMeetingPoint = (EnhancedPopular.MeetingPoint) enhancePopular.getEnhancedAddress().getEnhancedPopular().getMeetingPoints().get(0);
        }
        binding.txtPopularName.setText(enhancePopular.getAddressName());
        binding.bttConfirm.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                EnhancedAddress enhancedAddress = enhancePopular.getEnhancedAddress();
                // When the address is already a SelectedAddress, its inner EnhancedAddress is
                // used, so the new SelectedAddress wraps the underlying address rather than the
                // earlier selection.
                EnhancedAddress baseEnhancedAddress = enhancePopular.isSelectedAddress() ? ((SelectedAddress)enhancePopular.getEnhancedAddress()).getEnhancedAddress() : enhancedAddress;
                SelectedAddress selectedAddress = new SelectedAddress(selectedMeetingPoint, baseEnhancedAddress);
                // The selected address is only sent out once the fade-out finishes, through
                // SelectAnimationListener.onAnimationEnd.
                animateAway(new SelectAnimationListener(new AppAddress(selectedAddress)));
            }
        });
        adapterMeetingPoints = new MeetingPointAdapter(getActivity(), enhancePopular.getEnhancedAddress().getEnhancedPopular().getMeetingPoints());
        binding.listMeetingPoints.setAdapter(adapterMeetingPoints);

        binding.listMeetingPoints.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
                // No first child means the list is not laid out yet, so there is nothing to
                // measure.
                if (view.getChildAt(0) != null)
                {
                    List<EnhancedPopular.MeetingPoint> enhancedPopulars = enhancePopular.getEnhancedAddress().getEnhancedPopular().getMeetingPoints();
                    float centerOfList = view.getHeight() / 2.0f;

                    for (int i = 0; i < visibleItemCount; i++)
                    {
                        Point childPoint = new Point();
                        Rect rect = new Rect();
                        View child = view.getChildAt(i);
                        view.getChildVisibleRect(child, rect, childPoint);
                        // For example, a list 600 px high has its centre at 300; with
                        // firstVisibleItem 3, a 100 px child i=1 spanning 250–350 crosses it and
                        // picks meeting point 1+3-2 = 2.
                        if (childPoint.y < centerOfList && (childPoint.y + child.getHeight()) > centerOfList)
                        {
                            // The adapter has two blank rows before the first meeting point
                            selectedMeetingPoint = enhancedPopulars.get(i + firstVisibleItem - 2);
                            // Runs on every scroll callback that finds a centred row, even when
                            // that row has not changed.
                            mMeetingPointMapViewChildFragment.setSelectedMeetingPoint(selectedMeetingPoint);
                            binding.txtMeetingName.setText(selectedMeetingPoint.getInstructions());
                            break;
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(final AbsListView view, int scrollState)
            {
                if (scrollState == SCROLL_STATE_IDLE)
                {
                    // Snap to the nearer of the first two visible children
                    Point partialVisibleChildPoint = new Point();
                    Rect partialVisibleChildRect = new Rect();
                    Point lastVisibleChildPoint = new Point();
                    Rect lastVisibleChildRect = new Rect();
                    view.getChildVisibleRect(view.getChildAt(0), partialVisibleChildRect, partialVisibleChildPoint);
                    view.getChildVisibleRect(view.getChildAt(1), lastVisibleChildRect, lastVisibleChildPoint);

                    // For example, child 0 at y=-70 and child 1 at y=30 give shiftBy 30, which
                    // brings child 1's top to the list's top; a shift of 0 means already aligned.
                    int shiftBy = (Math.abs(partialVisibleChildPoint.y) > Math.abs(lastVisibleChildPoint.y)) ? lastVisibleChildPoint.y : partialVisibleChildPoint.y;

                    if (shiftBy != 0)
                    {
                        final int scrollBy = shiftBy;
                        view.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // Duration scales at 10 ms per pixel, so a 30 px shift takes 300
                                // ms; posting defers the scroll until the scroll-state callback
                                // has returned.
                                view.smoothScrollBy(scrollBy, scrollBy * 10);
                            }
                        });
                    }
                }
            }
        });
        FragmentManager childFragmentManager = getChildFragmentManager();
        // After recreation the child manager already holds the map fragment, so it is reused
        // rather than added a second time.
        mMeetingPointMapViewChildFragment = (MeetingPointMapViewChildFragment) childFragmentManager.findFragmentById(R.id.location_map);
        if (mMeetingPointMapViewChildFragment == null)
        {
            mMeetingPointMapViewChildFragment = new MeetingPointMapViewChildFragment();
            mMeetingPointMapViewChildFragment.setArguments(getArguments());
            childFragmentManager
                    .beginTransaction()
                    .add(R.id.location_map, mMeetingPointMapViewChildFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView()
    {
        Debug.info();
        binding.meetingPointScreen.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Stores the current pick so onViewCreated restores it instead of resetting to the first
        // meeting point.
        outState.putSerializable(SELECTED_MEETING_POINT, selectedMeetingPoint);
    }
    //</editor-fold>
    // CODE BLOCK: END LIFECYCLE METHODS ------------------------------------------------------------


    // CODE BLOCK: BEGIN GLOBAL LAYOUT LISTENER ---------------------------------------------------
    //<editor-fold>
    @Override
    public void onGlobalLayout()
    {
        // Layout callbacks can arrive while binding is still unset, so padding is only sent when
        // it exists.
        if (binding != null)
        {
            final int markerHeight = getResources().getDimensionPixelSize(R.dimen.tracking_screen_map_centre_marker_height);
            final int point = getResources().getDimensionPixelSize(R.dimen.tracking_screen_map_padding);
            // Left and right padding are each half the marker height, for example 24 px for a 48
            // px marker; the bottom padding equals the footer's current height.
            final int left = (int) (markerHeight * 0.5f);
            final int right = left;
            final int bottom = binding.footer.getHeight();

            new EVENT_UI_UPDATE_MAP_PADDING(left, point, right, bottom);
        }
    }

    //</editor-fold>
    // CODE BLOCK: END GLOBAL LAYOUT LISTENER -----------------------------------------------------

    @Override
    public String getFragmentTag()
    {
        return FRAGMENT_TAG;
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager)
    {
        // Replaces fragment_container and records a back stack entry named FRAGMENT_TAG, with no
        // custom animations.
        return fragmentManager.beginTransaction()
                .addToBackStack(FRAGMENT_TAG)
                .replace(R.id.fragment_container, this, FRAGMENT_TAG);
    }

    @Override
    public void removeFragment(FragmentManager fragmentManager)
    {
        Debug.info();
        fragmentManager.popBackStack();
    }

    private void animateIn()
    {
        Debug.info();
        new AnimationBuilder().animateIn(ANIMATION_DURATION_MS, binding.meetingPointScreen, null).perform();
    }

    private void animateAway(AnimationListener termToSend)
    {
        Debug.info();
        // Set before the fade-out starts, ahead of the address event that the animation end will
        // raise.
        mPresentationController.setManualPopBackStack();
        // The given listener becomes the top animation listener, so its onAnimationEnd fires once
        // the fade-out completes.
        new AnimationBuilder().fadeOut(ANIMATION_DURATION_MS, binding.meetingPointScreen, null).setTopAnimationListener(termToSend).perform();
    }

    @Override
    public Object getBusContext()
    {
        return this;
    }

    // CODE BLOCK: BEGIN HELPER CLASS: AnimationListener ------------------------------------------
    //<editor-fold>
    static class SelectAnimationListener extends AnimationListener
    {
        /**
         * Static, so it holds no reference to the fragment; it keeps only the address to publish.
         */
        private AppAddress address;
        public SelectAnimationListener(AppAddress address)
        {
            this.address = address;
        }

        @Override
        public void onAnimationEnd(Animation animation)
        {
            // The event object is created and not kept, so whatever it does comes from its
            // constructor.
            new EVENT_ADDRESS_SELECTED(address);
        }
    }
    //</editor-fold>
    // CODE BLOCK: END HELPER CLASS: AnimationListener --------------------------------------------

    // CODE BLOCK: BEGIN HELPER CLASS: listAdapter ---------------------------------------------------------------
    //<editor-fold>
    private class MeetingPointAdapter extends ArrayAdapter<EnhancedPopular.MeetingPoint>
    {
        /**
         * The same list the fragment reads in onScroll, so adapter positions and the selection
         * index agree through the 2-row offset.
         */
        private List<EnhancedPopular.MeetingPoint> list;

        MeetingPointAdapter(Context context, List<EnhancedPopular.MeetingPoint> objects)
        {
            super(context, android.R.layout.simple_list_item_1, objects);
            list = objects;
        }

        @NonNull
        @Override
        public View getView(int i, View convertView, @NonNull ViewGroup viewGroup)
        {
            if (convertView == null)
            {
                // Rows are inflated only when no recycled view is offered; otherwise convertView
                // is reused.
                convertView = View.inflate(getContext(), R.layout.meeting_point_list_item, null);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.txtText);
            // Positions 2 to size+1 show names. For example, with 3 meeting points, positions 2, 3
            // and 4 show items 0, 1 and 2, and positions 0, 1, 5 and 6 are blank.
            if (i > 1 && i <= list.size() + 1)    // beyond and before the blanks
            {
                textView.setText(list.get(i - 2).getName());
            } else
            {
                // Blank rows must clear their text explicitly, because a recycled view may still
                // carry a meeting point name.
                textView.setText("");
            }
            return convertView;
        }

        @Override
        public int getCount()
        {
            // With 3 meeting points this gives 7 rows, matching the blank positions handled in
            // getView.
            return list.size() + 4;  // 2 blanks at top and bottom
        }
    }
    //</editor-fold>
    // CODE BLOCK: END HELPER CLASS: listAdapter -----------------------------------------------------------------
}
