package com.ralvirex.premiumapp3.feeddata;

/**
 * The state of a booking as the server names it; Any stands for no booking when filtering.
 */
public enum BookingStatus {
    Unknown,
    Confirmed,
    BookedActive,
    BookedNotActive,
    Dispatched,
    VehicleArrived,
    PassengerOnBoard,
    Completed,
    Cancelled,
    NoFare,
    Stopped,
    Any;

    /**
     * The status as shown to the user: the name with its words spaced out.
     */
    public static String getStatusAsString(BookingStatus status) {
        return status == null ? Unknown.name() : status.name().replaceAll("([a-z])([A-Z])", "$1 $2");
    }
}
