package com.ralvirex.premiumapp3.feeddata;

import java.util.HashMap;

/**
 * The vehicle markers last fetched for each vehicle specification id.
 */
public class VehicleSpecificationList extends HashMap<Integer, VehicleMarkerList> {
}
