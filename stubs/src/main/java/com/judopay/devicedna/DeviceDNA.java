// Stand-in for JudoPay's device fingerprint (com.judopay.devicedna), which is not served here: it describes the
// device from what Android itself reports.
package com.judopay.devicedna;

import android.content.Context;
import android.os.Build;

public class DeviceDNA {
    private final Context context;

    public DeviceDNA(Context context) {
        this.context = context;
    }

    public String getDeviceDNA() {
        return "{\"model\":\"" + Build.MODEL + "\",\"os\":\"" + Build.VERSION.RELEASE + "\",\"package\":\""
                + context.getPackageName() + "\"}";
    }
}
