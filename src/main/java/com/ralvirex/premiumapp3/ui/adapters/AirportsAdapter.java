/*
 * Filters one list of bound rows, either airlines or flight details, by the text typed and shows
 * the matches in a list. The setters replace the full list and the filter fills the shown list
 * from it, so rows appear only after a filter pass publishes them. Each item supplies its own
 * layout, view type and drawing through BoundData.
 */
package com.ralvirex.premiumapp3.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.ralvirex.premiumapp3.feeddata.BoundData;
import com.ralvirex.premiumapp3.feeddata.FlightAirline;
import com.ralvirex.premiumapp3.feeddata.FlightDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * The flight search results: the flights of the chosen airline, else the airlines, that contain the
 * text typed. Each row draws itself into its own layout.
 */
public class AirportsAdapter extends BaseAdapter implements Filterable {
    private final Context mContext;
    /**
     * Everything set last; mShown is the filtered subset the list actually displays.
     */
    private final List<BoundData> mAll = new ArrayList<>();
    private List<BoundData> mShown = new ArrayList<>();

    public AirportsAdapter(Context context) {
        mContext = context;
    }

    public void setAirlines(List<FlightAirline> airlines) {
        mAll.clear();
        if (airlines != null) {
            mAll.addAll(airlines);
        }
    }

    public void setFlightDetails(List<FlightDetails> flights) {
        mAll.clear();
        if (flights != null) {
            mAll.addAll(flights);
        }
    }

    public void clearData() {
        mAll.clear();
    }

    @Override
    public int getCount() {
        return mShown.size();
    }

    @Override
    public BoundData getItem(int position) {
        return mShown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Each item's view type must fall between 0 and 2 for the list to recycle views by type.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return mShown.get(position).getViewType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BoundData item = mShown.get(position);
        // The list passes back a recycled view only of this item's view type, so reusing it for
        // the item's layout stays consistent.
        View view = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(item.getViewResource(), parent, false);
        item.writeData(view);
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A null or empty constraint becomes "", which every non-null filter text
                // contains, so all rows match.
                String typed = constraint == null ? "" : constraint.toString().toLowerCase();
                List<BoundData> matches = new ArrayList<>();
                for (BoundData item : new ArrayList<>(mAll)) {
                    // Matching ignores case and looks anywhere in the text: typed "Y1" matches
                    // filter text "xy12"; items with no filter text never match.
                    if (item.filterText() != null && item.filterText().toLowerCase().contains(typed)) {
                        matches.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread, swapping in the matches and redrawing the list.
                mShown = (List<BoundData>) results.values;
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // The text a chosen row is turned into, the same text the filter matches on.
                return ((BoundData) resultValue).filterText();
            }
        };
    }
}
