package com.ralvirex.premiumapp3.feeddata;

/**
 * A city the national app serves, by name.
 */
public class CityEntry {
    private final String name;

    public CityEntry(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
