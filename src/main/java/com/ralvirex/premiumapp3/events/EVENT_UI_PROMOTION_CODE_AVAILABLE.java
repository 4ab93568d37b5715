/*
 * Carries the entered promotion code as given, with no trimming or check; its constructor does not
 * post it.
 */
package com.ralvirex.premiumapp3.events;

/**
 * A promotion code was entered.
 */
public class EVENT_UI_PROMOTION_CODE_AVAILABLE {
    private final String promotionCode;

    public EVENT_UI_PROMOTION_CODE_AVAILABLE(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public String getPromotionCode() {
        return promotionCode;
    }
}
