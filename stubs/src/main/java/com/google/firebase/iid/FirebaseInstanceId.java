// Stand-in for Firebase Instance ID (com.google.firebase.iid), whose 17.x release is not served here and whose push
// service can't be reached: it issues one random token per app process, as the service issues one per app instance.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
