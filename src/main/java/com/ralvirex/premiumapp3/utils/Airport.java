package com.ralvirex.premiumapp3.utils;

/**
 * Describes an airport.
 */
public class Airport {
    /**
     * The airport code.
     */
    private String mCode;

    /**
     * The airport name.
     */
    private String mAirport;

    /**
     * Constructor.
     *
     * @param airport the airport name.
     * @param code the airport code.
     */
    public Airport(String airport, String code) {
        // Both values are stored as given; null is accepted for either and returned unchanged by
        // the getters.
        mAirport = airport;
        mCode = code;
    }

    /**
     * The airport code.
     *
     * @return the airport code.
     */
    public String getCode() {
        return mCode;
    }

    /**
     * The airport name.
     *
     * @return the airport name.
     */
    public String getName() {
        return mAirport;
    }

}
