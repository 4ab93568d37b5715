package com.ralvirex.premiumapp3.utils;

import static org.junit.Assert.assertEquals;

import com.ralvirex.premiumapp3.utils.Utility.CreditCardTypes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.EnumSet;

/** The card form's check (job 33): a number is valid only when its Luhn sum passes and its length fits its brand. */
@RunWith(RobolectricTestRunner.class)
public class LuhnCheckTest {
    @Test
    public void acceptsAPassingNumberOfItsBrandsLengthOnly() {
        assertEquals(EnumSet.of(CreditCardTypes.VISA, CreditCardTypes.VALID), Utility.luhnCheck("4111111111111111"));
        assertEquals(EnumSet.of(CreditCardTypes.VISA, CreditCardTypes.INVALID), Utility.luhnCheck("4111111111111112"));
        assertEquals(EnumSet.of(CreditCardTypes.VISA), Utility.luhnCheck("411111111111116"));
    }
}
