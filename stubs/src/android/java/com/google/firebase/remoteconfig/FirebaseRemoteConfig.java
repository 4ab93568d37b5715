package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config (not served here), with the members the app calls. There is
 * no Firebase project to fetch from, so a fetch finds nothing new and the app's defaults stay
 * active. It is compiled with the passenger module (stubs/src/android), as it names Play services
 * tasks.
 */
public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Completes with false: no fetched values were activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    private final Map<String, Object> defaults = new HashMap<>();

    /** The values the app (or a test, as the app's defaults) gives before any fetch; they replace the earlier ones. */
    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        defaults.clear();
        defaults.putAll(values);
        return Tasks.forResult(null);
    }

    /** The active value of the key: its default, as nothing is ever fetched; "" when it has none. */
    public String getString(String key) {
        Object value = defaults.get(key);
        return value == null ? "" : value.toString();
    }
}
