package com.ralvirex.premiumapp3.services;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.events.EVENT_MARKETING_MESSAGE_RECEIVED;

/**
 * Receives the push messages sent to this device (registered with the server on log in); a
 * marketing message's text is shown by MainActivity.handlePushMessage.
 */
public class PushMessageService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        if (notification != null) {
            ApplicationInstance.mBus.post(new EVENT_MARKETING_MESSAGE_RECEIVED(notification.getBody()));
        }
    }
}
