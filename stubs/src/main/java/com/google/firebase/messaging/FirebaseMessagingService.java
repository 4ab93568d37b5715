// Stand-in for Firebase Cloud Messaging's service (com.google.firebase:firebase-messaging), with only what premiumapp3
// calls: no 17.x release is served here, and the served 18+ are built on AndroidX and Play services 17 while the app
// is on support library 28 and Play services 16 (as with Instance ID, beside it); no push service reaches a run here.
// The device hands each message to the app's subclass, declared in its manifest, through onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
