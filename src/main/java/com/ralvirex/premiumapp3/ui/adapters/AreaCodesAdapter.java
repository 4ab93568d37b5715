/*
 * Lists country ids with their telephone codes as one-line text rows, taking the map's entries in
 * its iteration order.
 */
package com.ralvirex.premiumapp3.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The telephone area codes to pick from: each item is a country id with its code, shown as
 * "id code".
 */
public class AreaCodesAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<Map.Entry<String, String>> mEntries;

    public AreaCodesAdapter(Context context, Map<String, String> areaCodes) {
        mContext = context;
        // A null map gives an empty list; the entries are copied into a list so rows can be read
        // by position.
        mEntries = areaCodes == null ? new ArrayList<Map.Entry<String, String>>() : new ArrayList<>(areaCodes.entrySet());
    }

    @Override
    public int getCount() {
        return mEntries.size();
    }

    @Override
    public Object getItem(int position) {
        return mEntries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The root of simple_list_item_1 is a TextView, so both a new and a recycled view can be
        // cast.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false));
        Map.Entry<String, String> entry = mEntries.get(position);
        // For example, key "FR" with value "33" shows as "FR 33".
        view.setText(entry.getKey() + " " + entry.getValue());
        return view;
    }
}
