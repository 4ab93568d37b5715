package com.ralvirex.premiumapp3.feeddata;

/**
 * Whether a quoted price is fixed or estimated.
 */
public enum PricingMethod {
    FIXED,
    ESTIMATED;

    public static String getPricingMethodAsString(PricingMethod pricingMethod) {
        return pricingMethod == null ? "" : pricingMethod == FIXED ? "Fixed" : "Estimated";
    }
}
