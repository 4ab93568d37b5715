package com.ralvirex.premiumapp3.ui.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.events.EVENT_CHANGE_SHOWN_CAR_TYPE_MAIN_MAP;
import com.ralvirex.premiumapp3.feeddata.TranslatedSettings;
import com.ralvirex.premiumapp3.utils.Settings;

import java.util.List;

/**
 * The vehicle type slider under the main map: one label per vehicle specification from the
 * settings, the chosen one in the selected colour with the thumb under it. Choosing a type posts
 * EVENT_CHANGE_SHOWN_CAR_TYPE_MAIN_MAP with its index.
 */
public class VehicleSelector extends LinearLayout {
    private int mThumbLayout;
    private int mSelectedLabelColour;
    private int mSelectedIndex;

    public VehicleSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setThumbLayout(int layout) {
        mThumbLayout = layout;
    }

    public void setSelectedLabelColour(int colour) {
        mSelectedLabelColour = colour;
    }

    public void setSelectedIndex(int index) {
        mSelectedIndex = index;
        refreshSelectedIndex();
        // The type shown as selected is the one in force, as a tap makes it.
        ApplicationInstance.mBus.post(new EVENT_CHANGE_SHOWN_CAR_TYPE_MAIN_MAP(index));
    }

    /**
     * Lays the labels out again for the current settings and selection.
     */
    public void refreshSelectedIndex() {
        removeAllViews();
        List<TranslatedSettings.VehicleSpecifications> specifications = Settings.getInstance().isSystemReady()
                ? Settings.getInstance().getVehicleSpecifications() : null;
        if (specifications == null) {
            return;
        }
        for (int i = 0; i < specifications.size(); i++) {
            final int index = i;
            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(VERTICAL);
            column.setGravity(Gravity.CENTER_HORIZONTAL);
            TextView label = new TextView(getContext());
            label.setText(specifications.get(i).getName());
            label.setGravity(Gravity.CENTER);
            column.addView(label);
            if (i == mSelectedIndex) {
                label.setTextColor(mSelectedLabelColour);
                if (mThumbLayout != 0) {
                    column.addView(LayoutInflater.from(getContext()).inflate(mThumbLayout, column, false));
                }
            }
            column.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSelectedIndex = index;
                    refreshSelectedIndex();
                    ApplicationInstance.mBus.post(new EVENT_CHANGE_SHOWN_CAR_TYPE_MAIN_MAP(index));
                }
            });
            addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
