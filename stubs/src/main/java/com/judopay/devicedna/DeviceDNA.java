// Stand-in for JudoPay's device fingerprint (com.judopay.devicedna), which is not served here: it describes the
// device from what Android itself reports, as a key and a value.
package com.judopay.devicedna;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class DeviceDNA {
    private final Context context;

    public DeviceDNA(Context context) {
        this.context = context;
    }

    public Map<String, String> getDeviceDNA() {
        Map<String, String> dna = new HashMap<>();
        dna.put("key", context.getPackageName());
        dna.put("value", Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE);
        return dna;
    }
}
