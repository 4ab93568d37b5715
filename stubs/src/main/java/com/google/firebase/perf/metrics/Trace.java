// Stand-in for a Firebase Performance trace (com.google.firebase.perf.metrics); not served here. It times itself and
// writes its attributes to the log when stopped.
package com.google.firebase.perf.metrics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Trace {
    private final String name;
    private final Map<String, String> attributes = new LinkedHashMap<>();
    private long start;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        start = System.currentTimeMillis();
    }

    public void putAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void stop() {
        Log.i("Trace", name + " " + (System.currentTimeMillis() - start) + " ms " + attributes);
    }
}
