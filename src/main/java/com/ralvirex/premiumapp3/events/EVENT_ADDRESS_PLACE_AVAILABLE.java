/*
 * Carries autocomplete predictions to bus subscribers. Unlike the self-posting events, its
 * constructor only stores the list, so whoever creates it must post it.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feeddata.AutocompleteAddress;
import java.util.List;

/**
 * Autocomplete predictions for the address search.
 */
public class EVENT_ADDRESS_PLACE_AVAILABLE {
    private final List<AutocompleteAddress> addresses;

    public EVENT_ADDRESS_PLACE_AVAILABLE(List<AutocompleteAddress> addresses) {
        this.addresses = addresses;
    }

    public List<AutocompleteAddress> getAddresses() {
        return addresses;
    }
}
