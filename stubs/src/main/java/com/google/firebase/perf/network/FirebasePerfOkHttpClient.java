// Stand-in for Firebase Performance's OkHttp wrapper (com.google.firebase.perf.network); not served here. It runs the
// call with OkHttp and measures nothing.
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class FirebasePerfOkHttpClient {
    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
