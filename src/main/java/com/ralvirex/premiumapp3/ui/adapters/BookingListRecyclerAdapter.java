/*
 * Turns a booking list into rows of section headers and bookings, active bookings first and past
 * ones after, and binds each row through data binding. The same row list answers the sticky-header
 * decoration, which walks back from any row to its header. While building the rows it also picks a
 * past booking that can still be rated. Taps go to the listener with the booking of that row.
 */
package com.ralvirex.premiumapp3.ui.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.BookingListItemBinding;
import com.ralvirex.premiumapp3.databinding.RecyclerHeaderItemBinding;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.feeddata.BookingStatus;
import com.ralvirex.premiumapp3.utils.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * The booking list in two sections under sticky headers: the active bookings, then the past ones.
 * A tap opens a booking.
 */
public class BookingListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickHeaderItemDecoration.StickyHeaderInterface {

    /**
     * Told which booking a row stands for when that row is tapped.
     */
    public interface BookingListListener {
        void bookingSelected(BookingContent booking);
    }

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_BOOKING = 1;

    private final Context mContext;
    private final BookingListListener mListener;
    /** Rows: a String is a section header, a BookingContent a booking. */
    private final List<Object> mRows = new ArrayList<>();
    private BookingContent mLastRatableBooking;

    public BookingListRecyclerAdapter(Context context, BookingListListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * Active bookings keep the order they arrive in; past ones are gathered and appended after
     * their own header. For example, [past A, active B, past C] becomes [new-bookings header, B,
     * old-bookings header, A, C], and A is the ratable booking if both A and C can be rated.
     */
    public void setBookingList(List<BookingContent> bookings) {
        mRows.clear();
        mLastRatableBooking = null;
        List<BookingContent> past = new ArrayList<>();
        for (BookingContent booking : bookings) {
            if (booking.isActive()) {
                // The list is empty only before the first active booking, so this header is added
                // once, ahead of it.
                if (mRows.isEmpty()) {
                    mRows.add(mContext.getString(R.string.booking_list_section_new_bookings_title));
                }
                mRows.add(booking);
            } else {
                past.add(booking);
                // Only the first rateable past booking in input order is kept.
                if (mLastRatableBooking == null && booking.isRateAbleState()) {
                    mLastRatableBooking = booking;
                }
            }
        }
        if (!past.isEmpty()) {
            mRows.add(mContext.getString(R.string.booking_list_section_old_bookings_title));
            mRows.addAll(past);
        }
        notifyDataSetChanged();
    }

    /**
     * The most recent past booking that can still be rated, or null.
     */
    public BookingContent getLastRatableBooking() {
        return mLastRatableBooking;
    }

    @Override
    public int getItemViewType(int position) {
        return mRows.get(position) instanceof String ? VIEW_TYPE_HEADER : VIEW_TYPE_BOOKING;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Each view type gets its own layout; the binding is kept generic and cast when bound.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, viewType == VIEW_TYPE_HEADER ? R.layout.recycler_header_item : R.layout.booking_list_item, parent, false);
        return new RowHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewDataBinding binding = ((RowHolder) holder).binding;
        // Header rows reuse the sticky header's binding code, so both show the same title.
        if (getItemViewType(position) == VIEW_TYPE_HEADER) {
            bindHeaderData(binding, position);
            return;
        }
        final BookingContent booking = (BookingContent) mRows.get(position);
        BookingListItemBinding row = (BookingListItemBinding) binding;
        row.txtPickup.setText(booking.getFromAddress() == null ? "" : booking.getFromAddress().getAddressFirstLine());
        row.txtDate.setText(Utility.getFriendlyDate(booking.getPickupDate()));
        row.txtStatus.setText(BookingStatus.getStatusAsString(booking.getBookingStatus()));
        // The listener is set on every bind, so a recycled view always reports its current
        // booking.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.bookingSelected(booking);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }

    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        // Row 0 is always a header when there are rows, because a header is the first row added
        // either way; the fallback 0 covers an empty list.
        for (int position = itemPosition; position >= 0; position--) {
            if (isHeader(position)) {
                return position;
            }
        }
        return 0;
    }

    @Override
    public int getHeaderLayout(int headerPosition) {
        // The same layout as the header rows, so the sticky copy matches them.
        return R.layout.recycler_header_item;
    }

    @Override
    public void bindHeaderData(ViewDataBinding binding, int headerPosition) {
        ((RecyclerHeaderItemBinding) binding).headerTextView.setText(mRows.isEmpty() ? "" : (String) mRows.get(headerPosition));
    }

    @Override
    public boolean isHeader(int itemPosition) {
        // Positions past the end count as no header instead of throwing.
        return itemPosition < mRows.size() && mRows.get(itemPosition) instanceof String;
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        RowHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
