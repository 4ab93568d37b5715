/*
 * Holds the user's payment methods, with a membership test and list replacement.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's payment methods.
 */
public class GetPaymentMethodsResult extends BaseResult {
    @SerializedName("Content")
    public List<GetPaymentMethodsContent> content;

    public boolean contains(GetPaymentMethodsContent method) {
        // Uses GetPaymentMethodsContent.equals, so membership means a matching id and type; a
        // missing list gives false.
        return content != null && content.contains(method);
    }

    public void updatePaymentMethods(List<GetPaymentMethodsContent> methods) {
        // Copies the list, so the caller's later edits to it don't reach content.
        content = new ArrayList<>(methods);
    }
}
