/*
 * Pairs an address with a meeting point picked for it. Position comes from the meeting point,
 * enhanced data comes from the wrapped address, and the built Address combines both.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.location.Address;

/**
 * Used to store and show a before and after address, for when a meeting point has been selected for the parent enhanced address
 */
public class SelectedAddress extends EnhancedAddress {

    EnhancedPopular.MeetingPoint selected;
    EnhancedAddress enhancedAddress;

    /**
     * Both references are stored as given, and the getters below dereference them, so neither may
     * be null when a getter is called.
     */
    public SelectedAddress(EnhancedPopular.MeetingPoint selected, EnhancedAddress enhancedAddress) {
        this.selected = selected;
        this.enhancedAddress = enhancedAddress;
    }

    public EnhancedPopular.MeetingPoint getSelected() {
        return selected;
    }

    public EnhancedAddress getEnhancedAddress() {
        return enhancedAddress;
    }

    @Override
    public double getLatitude() {
        return selected.location.latitude;
    }

    @Override
    public double getLongitude() {
        return selected.location.longitude;
    }

    @Override
    public EnhancedPopular getEnhancedPopular() {
        return enhancedAddress.getEnhancedPopular();
    }

    @Override
    public Address getAddress() {
        // Takes the Address of the wrapped address and puts the meeting point name in front of its
        // first line, so Gate B with 1 High St gives Gate B: 1 High St. It then sets the
        // coordinates to the meeting point.
        Address address = enhancedAddress.getAddress();
        address.setAddressLine(0, selected.name + ": " + address.getAddressLine(0));
        address.setLatitude(getLatitude());
        address.setLongitude(getLongitude());
        return address;
    }
}
