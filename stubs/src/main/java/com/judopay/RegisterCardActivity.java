// Stand-in for the JudoPay SDK's card screen (com.judopay), which is not served here, and a payment provider is not
// rebuilt: it answers like a card screen that the user left, with RESULT_CANCELED and no receipt, unless a test's own
// call has entered a card for it (enterCard), which it then registers: RESULT_OK with a receipt for that card.
package com.judopay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.judopay.model.Receipt;

import java.util.UUID;

public class RegisterCardActivity extends Activity {
    private static String enteredNumber, enteredExpiry;

    /** The card that the user types on the next card screen (number, expiry MMYY); only a test calls this. */
    public static synchronized void enterCard(String number, String expiry) {
        enteredNumber = number;
        enteredExpiry = expiry;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (RegisterCardActivity.class) {
            if (enteredNumber == null) {
                setResult(RESULT_CANCELED);
            } else {
                Judo judo = getIntent().getParcelableExtra("Judo");
                setResult(RESULT_OK, new Intent().putExtra("JudoReceipt", new Receipt(judo.currency(), UUID.randomUUID().toString(),
                        UUID.randomUUID().toString(), enteredExpiry, enteredNumber.substring(enteredNumber.length() - 4), 1)));
                enteredNumber = null;
            }
        }
        finish();
    }
}
