// Stand-in for Crashlytics (com.crashlytics.android), which is not served here: it writes what the app reports to the
// log and sends nothing anywhere.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    private static final String TAG = "Crashlytics";

    public static void setString(String key, String value) {
        Log.i(TAG, key + " = " + value);
    }

    public static void setUserIdentifier(String id) {
        setString("userIdentifier", id);
    }

    public static void setUserEmail(String email) {
        setString("userEmail", email);
    }

    public static void setUserName(String name) {
        setString("userName", name);
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, throwable);
    }
}
