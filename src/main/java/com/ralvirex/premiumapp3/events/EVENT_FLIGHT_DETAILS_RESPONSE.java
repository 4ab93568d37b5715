/*
 * Wraps a list of flights for bus delivery. The getter returns the stored reference, so
 * subscribers share one list.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feeddata.FlightDetails;
import java.util.List;

/**
 * The flights of an airline.
 */
public class EVENT_FLIGHT_DETAILS_RESPONSE {
    private final List<FlightDetails> flightDetails;

    public EVENT_FLIGHT_DETAILS_RESPONSE(List<FlightDetails> flightDetails) {
        this.flightDetails = flightDetails;
    }

    public List<FlightDetails> getFlightDetails() {
        return flightDetails;
    }
}
