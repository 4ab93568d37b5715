package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feed.GetCarLocation;

/**
 * The position of a booking's car.
 */
public class EVENT_GET_CAR_LOCATION {
    private final GetCarLocation carLocation;

    public EVENT_GET_CAR_LOCATION(GetCarLocation carLocation) {
        this.carLocation = carLocation;
    }

    public GetCarLocation getCarLocation() {
        return carLocation;
    }
}
