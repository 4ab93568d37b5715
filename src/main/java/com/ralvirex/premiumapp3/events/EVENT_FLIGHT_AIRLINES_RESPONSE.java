/*
 * Wraps the airline list for bus delivery. The getter returns the stored reference, so subscribers
 * share one list.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feeddata.FlightAirline;
import java.util.List;

/**
 * The airlines that fly to an airport.
 */
public class EVENT_FLIGHT_AIRLINES_RESPONSE {
    private final List<FlightAirline> airlines;

    public EVENT_FLIGHT_AIRLINES_RESPONSE(List<FlightAirline> airlines) {
        this.airlines = airlines;
    }

    public List<FlightAirline> getAirlines() {
        return airlines;
    }
}
