// Stand-in for the JudoPay SDK's card screen (com.judopay), which is not served here, and a payment provider is not
// rebuilt: it answers like a card screen that the user left, with RESULT_CANCELED and no receipt.
package com.judopay;

import android.app.Activity;
import android.os.Bundle;

public class RegisterCardActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
