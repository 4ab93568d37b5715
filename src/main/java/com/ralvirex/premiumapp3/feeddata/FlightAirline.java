/*
 * Gson-mapped airline with a code and a name that also binds itself to an autocomplete result row.
 * The name serves as the filter text and is also the text written into the row's airline label.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.view.View;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FlightAirline implements BoundData, Serializable {

    /**
     * View type 2, distinct from the 1 returned by FlightDetails.
     */
    private static final int VIEW_TYPE = 2;

    @SerializedName("Code")
    public String code;
    @SerializedName("Name")
    public String name;

    @Override
    public String filterText() {
        return name;
    }

    @Override
    public void writeData(View layout) {
        TextView txtAirlineName = layout.findViewById(R.id.txtAirlineName);
        txtAirlineName.setText(name);
    }

    @Override
    public int getViewResource() {
        return R.layout.flight_pickup_airline_auto_complete_result;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

}
