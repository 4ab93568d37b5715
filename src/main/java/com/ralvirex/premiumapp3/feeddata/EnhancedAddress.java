package com.ralvirex.premiumapp3.feeddata;

import android.location.Address;

import java.io.Serializable;

/**
 * Common shape for resolved addresses, so callers can read coordinates, an Address and optional
 * popular-place data alike.
 */
public abstract class EnhancedAddress implements Serializable {
    abstract public double getLatitude ();
    abstract public double getLongitude ();
    abstract public Address getAddress ();
    abstract public EnhancedPopular getEnhancedPopular();
}
