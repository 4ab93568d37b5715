// Stand-in for Firebase Cloud Messaging's message (com.google.firebase:firebase-messaging, not served for the app's
// support library 28 and Play services 16; see FirebaseMessagingService beside it), with only what premiumapp3 calls:
// a message as the device delivers it, a bundle whose notification body is under "gcm.n.body", as the real one reads it.
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The message's notification, or null for a message without one. */
    public Notification getNotification() {
        return bundle.containsKey("gcm.n.body") ? new Notification(bundle.getString("gcm.n.body")) : null;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
