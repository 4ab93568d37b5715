package com.google.android.gms.wallet;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google Pay's client (see {@link Wallet}). No Google Pay account is on this device: it answers that the
 * user is not ready to pay unless a test's own call ({@link #setReadyToPay}) said the user is; no Google Pay sheet
 * runs here, so a payment data request ends cancelled, as when the user closes the sheet.
 */
public final class PaymentsClient {
    private static volatile boolean readyToPay;

    PaymentsClient() {
    }

    /** For tests: whether the device's Google Pay says the user can pay. */
    public static void setReadyToPay(boolean ready) {
        readyToPay = ready;
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(readyToPay);
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        return Tasks.forCanceled();
    }
}
