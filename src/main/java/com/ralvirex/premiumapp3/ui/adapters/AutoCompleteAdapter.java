/*
 * Narrows a fixed list of account e-mail strings to those that start with the typed text, ignoring
 * case, and shows each match as a one-line text row. The filter computes matches in the
 * background, and the publish step replaces the list the rows are read from.
 */
package com.ralvirex.premiumapp3.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggests the e-mail addresses of the device's accounts that start with what was typed.
 */
public class AutoCompleteAdapter extends BaseAdapter implements Filterable {
    private final List<String> mEmails;
    /**
     * Only the published matches are shown; it starts empty, so nothing appears before the first
     * filter pass.
     */
    private List<String> mMatches = new ArrayList<>();

    public AutoCompleteAdapter(List<String> emails) {
        mEmails = emails;
    }

    @Override
    public int getCount() {
        return mMatches.size();
    }

    @Override
    public Object getItem(int position) {
        return mMatches.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
        view.setText(mMatches.get(position));
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<String> matches = new ArrayList<>();
                // A null constraint becomes "", which every entry starts with, so all entries
                // match.
                String typed = constraint == null ? "" : constraint.toString().toLowerCase();
                for (String email : mEmails) {
                    // Both sides are lowercased: typed "AB" matches an entry beginning "ab" or
                    // "Ab".
                    if (email.toLowerCase().startsWith(typed)) {
                        matches.add(email);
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
                // Runs on the main thread after filtering; the adapter then redraws with the new
                // matches.
                mMatches = (List<String>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
