/*
 * Draws a copy of the header for the first visible row over a RecyclerView, so the current
 * section's title stays pinned at the top. On each draw pass it asks the StickyHeaderInterface for
 * that row's header position, then inflates and binds the header layout afresh and measures it to
 * the list's width. It then checks the row under the header's bottom edge. When that row is itself
 * a header, the pinned copy is shifted up, so the incoming header seems to push it off.
 */
package com.ralvirex.premiumapp3.ui.adapters;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps the header of the section at the top of a list drawn over the list's top edge, pushed up by
 * the next section's header as it arrives.
 */
public class StickHeaderItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Supplied by the adapter: it maps any row to the adapter position of its section's header,
     * gives that header's layout, binds its data and says whether a row is a header.
     */
    public interface StickyHeaderInterface {
        int getHeaderPositionForItem(int itemPosition);

        int getHeaderLayout(int headerPosition);

        void bindHeaderData(ViewDataBinding binding, int headerPosition);

        boolean isHeader(int itemPosition);
    }

    private final StickyHeaderInterface mListener;

    public StickHeaderItemDecoration(@NonNull StickyHeaderInterface listener) {
        mListener = listener;
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        View topChild = parent.getChildAt(0);
        if (topChild == null) {
            return;
        }
        int topPosition = parent.getChildAdapterPosition(topChild);
        // A child that is being removed or animated has no adapter position, so nothing is drawn
        // on this pass.
        if (topPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int headerPosition = mListener.getHeaderPositionForItem(topPosition);
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                mListener.getHeaderLayout(headerPosition), parent, false);
        mListener.bindHeaderData(binding, headerPosition);
        View header = binding.getRoot();
        fixLayoutSize(parent, header);

        int offset = 0;
        View next = childInContact(parent, header.getBottom());
        if (next != null && mListener.isHeader(parent.getChildAdapterPosition(next))) {
            // Example: a header 60px tall with the next header's top at 40px gives an offset of
            // -20, lifting the copy 20px. The contact test needs top <= 60, so the offset is never
            // positive.
            offset = next.getTop() - header.getHeight();
        }
        // Saving and restoring the canvas keeps the translation from leaking into later drawing.
        canvas.save();
        canvas.translate(0, offset);
        header.draw(canvas);
        canvas.restore();
    }

    private static View childInContact(RecyclerView parent, int contactPoint) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getBottom() > contactPoint && child.getTop() <= contactPoint) {
                return child;
            }
        }
        return null;
    }

    private static void fixLayoutSize(ViewGroup parent, View view) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        // Padding is taken off the parent's size. For example, a match_parent width in a 1080px
        // list with 16px padding on each side measures as exactly 1048px.
        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), view.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), view.getLayoutParams().height);
        view.measure(childWidth, childHeight);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
