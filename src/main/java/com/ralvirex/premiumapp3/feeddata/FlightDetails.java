/*
 * Gson-mapped flight record that acts both as an autocomplete row and as an EnhancedAddress for
 * its arrival side. Its coordinates are not in the JSON. setEnhancedAddress fills them from a
 * meeting point matching the arrival terminal, or else from the supplied address, and getAddress
 * combines them with the arrival airport and terminal. writeData fills a result row with the
 * flight code, the airport codes and times cut from the date strings.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.location.Address;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FlightDetails extends EnhancedAddress implements BoundData {

    /**
     * Captures the HH:mm that follows a yyyy-MM-dd date and a space. Because find() searches
     * anywhere in the string, leading text is allowed, and anything after the time is ignored.
     */
    private static final Pattern TIME_PATTERN = Pattern.compile("\\d{4}-\\d{2}-\\d{2} (\\d{2}:\\d{2}).*");

    private static final int VIEW_TYPE = 1;

    @SerializedName("Airline")
    public FlightAirline flightAirline;
    @SerializedName("ArrivalAirport")
    public FlightAirport arrivalAirport;
    @SerializedName("ArrivalAirportCode")
    public String arrivalAirportCode;
    @SerializedName("ArrivalDate")
    public String arrivalDate;
    @SerializedName("ArrivalDateLocal")
    public String arrivalDateLocal;
    @SerializedName("ArrivalDateUtc")
    public String arrivalDateUtc;
    @SerializedName("ArrivalGate")
    public String arrivalGate;
    @SerializedName("ArrivalTerminal")
    public String arrivalTerminal;
    @SerializedName("DepartureAirport")
    public FlightAirport departureAirport;
    @SerializedName("DepartureAirportCode")
    public String departureAirportCode;
    @SerializedName("DepartureDate")
    public String departureDate;
    @SerializedName("DepartureDateLocal")
    public String departureDateLocal;
    @SerializedName("DepartureDateUtc")
    public String departureDateUtc;
    @SerializedName("DepartureGate")
    public String departureGate;
    @SerializedName("DepartureTerminal")
    public String departureTerminal;
    @SerializedName("FlightDirection")
    public String flightDirection;
    @SerializedName("FlightId")
    public String flightId;
    @SerializedName("FlightNumber")
    public String flightNumber;
    @SerializedName("ReferenceCode")
    public String referenceCode;
    @SerializedName("Status")
    public String status;

    /**
     * Set only through setEnhancedAddress; getEnhancedPopular dereferences it, so that method must
     * first have been called with a non-null address.
     */
    public EnhancedAddress enhancedAddress;
    /**
     * These stay 0.0 until setEnhancedAddress assigns them; getLatitude, getLongitude and
     * getAddress all read them.
     */
    private double latitude;
    private double longitude;

    /**
     * Returns the HH:mm part of departureDate, or an empty string when the text does not fit
     * TIME_PATTERN. departureDate must be non-null, because Pattern.matcher rejects null.
     */
    public String getDepartureTime() {
        final Matcher matcher = TIME_PATTERN.matcher(departureDate);
        return matcher.find() ? matcher.group(1) : "";
    }

    public String getArrivalTime() {
        final Matcher matcher = TIME_PATTERN.matcher(arrivalDate);
        return matcher.find() ? matcher.group(1) : "";
    }

    @Override
    public void writeData(View layout) {
        final TextView flightNumberView = layout.findViewById(R.id.txtFlightNumber);
        final TextView departureAirportView = layout.findViewById(R.id.txtDepartureAirport);
        final TextView departureTimeView = layout.findViewById(R.id.txtDepartureTime);
        final TextView arrivalAirportView = layout.findViewById(R.id.txtArrivalAirport);
        final TextView arrivalTimeView = layout.findViewById(R.id.txtArrivalTime);

        // filterText joins airline code and flight number; for example, code XY and number 123
        // show as XY123.
        flightNumberView.setText(filterText());
        departureAirportView.setText(departureAirportCode);
        departureTimeView.setText(getDepartureTime());
        arrivalAirportView.setText(arrivalAirportCode);
        arrivalTimeView.setText(getArrivalTime());
    }

    @Override
    public String filterText() {
        return flightAirline.code + flightNumber;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    @Override
    public EnhancedPopular getEnhancedPopular() {
        return enhancedAddress.getEnhancedPopular();
    }

    @Override
    public Address getAddress() {
        Address address = new Address(Locale.getDefault());

        address.setAddressLine(0, arrivalAirport.name  + (Utility.StringIsNullOrEmpty(arrivalTerminal) ? "" : " Terminal " + arrivalTerminal));
        address.setAddressLine(1, arrivalAirport.cityName + ", " + arrivalAirport.countryName);
        address.setLatitude(latitude);
        address.setLongitude(longitude);

        return address;
    }

    public void setEnhancedAddress(EnhancedAddress enhancedAddress) {
        this.enhancedAddress = enhancedAddress;

        // Meeting points are searched only when the arrival terminal has non-blank text and the
        // address supplies a meeting-point list.
        if (arrivalTerminal != null
                && !arrivalTerminal.trim().isEmpty()
                && enhancedAddress != null
                && enhancedAddress.getEnhancedPopular() != null
                && enhancedAddress.getEnhancedPopular().getMeetingPoints() != null) {

            for (EnhancedPopular.MeetingPoint meetingPoint : enhancedAddress.getEnhancedPopular().getMeetingPoints()) {
                // Terminal ids are compared with equals and are not trimmed, so terminal id "5"
                // matches arrival terminal "5" but not " 5". The first match wins and the method
                // returns at once.
                if (meetingPoint != null
                        && meetingPoint.getTerminalId() != null
                        && !meetingPoint.getTerminalId().trim().isEmpty()
                        && meetingPoint.getLocation() != null
                        && arrivalTerminal.equals(meetingPoint.getTerminalId())) {

                    latitude = meetingPoint.getLocation().latitude;
                    longitude = meetingPoint.getLocation().longitude;
                    return;
                }
            }
        }

        // Falls back to the address's own coordinates. With a null address, the previous values
        // are kept, which are 0.0 if they were never set.
        if (enhancedAddress != null) {
            latitude = enhancedAddress.getLatitude();
            longitude = enhancedAddress.getLongitude();
        }
    }

    @Override
    @NonNull
    public String toString() {
        return filterText();
    }

    public EnhancedAddress getEnhancedAddress() {
        return enhancedAddress;
    }

    @Override
    public int getViewResource() {
        return R.layout.flight_pickup_autocomplete_result;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
