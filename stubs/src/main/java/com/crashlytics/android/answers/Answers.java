// Stand-in for Answers (com.crashlytics.android.answers), which is not served here: each event is written to the log
// and sent nowhere.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {
    private static Answers instance;

    public Answers() {
        instance = this;
    }

    public static Answers getInstance() {
        return instance == null ? new Answers() : instance;
    }

    public void logLogin(LoginEvent event) {
        Log.i("Answers", "login " + event);
    }

    public void logCustom(CustomEvent event) {
        Log.i("Answers", "custom " + event);
    }

    public void logPurchase(PurchaseEvent event) {
        Log.i("Answers", "purchase " + event);
    }
}
