package com.ralvirex.premiumapp3.feeddata;

/**
 * The kind of place an address is.
 */
public enum LocationCategory {
    ADDRESS,
    AIRPORT
}
