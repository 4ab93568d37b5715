package com.ralvirex.premiumapp3.feeddata;

/**
 * What happened to a booking, as the server's events say.
 */
public enum AppEventType {
    BookingDispatched,
    VehicleArrived,
    PassengerOnBoard,
    BookingCompleted,
    BookingCancelled,
    Stopped,
    NoFare,
    LocationUpdate
}
