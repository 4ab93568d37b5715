package com.google.android.gms.wallet;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Google Pay's result helper (see {@link Wallet}): once the task ends, the activity gets its result under
 * the request code: the payment data with RESULT_OK, or RESULT_CANCELED when the task brought none.
 */
public final class AutoResolveHelper {
    private AutoResolveHelper() {
    }

    public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
        task.addOnCompleteListener(activity, done -> {
            Intent data = new Intent();
            boolean paid = done.isSuccessful() && done.getResult() instanceof PaymentData;
            if (paid) data.putExtra(PaymentData.EXTRA_PAYMENT_DATA, ((PaymentData) done.getResult()).toJson());
            try {
                activity.createPendingResult(requestCode, data, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE)
                    .send(activity, paid ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
            } catch (PendingIntent.CanceledException e) {
                // The activity is gone: nothing waits for the result.
            }
        });
    }
}
