package com.ralvirex.premiumapp3.debug;

import android.content.res.Resources;
import android.util.Log;

import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * Logging helpers. info() with no message logs the class and method that called it.
 */
public class Debug {
    private static final String TAG = "premiumapp3";

    private static String caller() {
        // [0] getStackTrace, [1] caller(), [2] the Debug method, [3] its caller
        StackTraceElement element = Thread.currentThread().getStackTrace()[4];
        String className = element.getClassName();
        return className.substring(className.lastIndexOf('.') + 1) + "." + element.getMethodName() + ": ";
    }

    public static void info() {
        Log.i(TAG, caller());
    }

    public static void info(String message) {
        Log.i(TAG, caller() + message);
    }

    public static void warn(String message) {
        Log.w(TAG, caller() + message);
    }

    public static void error(String message) {
        Log.e(TAG, caller() + message);
    }

    public static long StopWatchStart() {
        return System.currentTimeMillis();
    }

    public static void StopWatchStop(String message, long startTime) {
        Log.i(TAG, caller() + message + (System.currentTimeMillis() - startTime));
    }

    /**
     * Logs the resource name of a view id, or the bare number when it has none.
     */
    public static void dumpResourceId(int id) {
        String name;
        try {
            name = ApplicationInstance.getContext().getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException | NullPointerException e) {
            name = String.valueOf(id);
        }
        Log.i(TAG, caller() + name);
    }
}
