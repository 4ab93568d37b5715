package com.ralvirex.premiumapp3.utils;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * The app's single event bus: greenrobot EventBus, with every post delivered from the main thread.
 * Objects may register without any @Subscribe method (the application and several fragments do);
 * such a registration is accepted and receives nothing.
 */
public class MainThreadBus {
    private static MainThreadBus sInstance;

    private final EventBus mBus = EventBus.builder().logNoSubscriberMessages(false).sendNoSubscriberEvent(false).build();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static synchronized MainThreadBus getInstance() {
        if (sInstance == null) {
            sInstance = new MainThreadBus();
        }
        return sInstance;
    }

    public void register(Object subscriber) {
        try {
            mBus.register(subscriber);
        } catch (EventBusException e) {
            // a class with no @Subscribe method is accepted and receives nothing; other errors stand
            if (!String.valueOf(e.getMessage()).contains("no public methods with the @Subscribe annotation")) {
                throw e;
            }
        }
    }

    public void unregister(Object subscriber) {
        mBus.unregister(subscriber);
    }

    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mBus.post(event);
        } else {
            mHandler.post(() -> mBus.post(event));
        }
    }

    public void postDelayed(final Object event, long delayMillis) {
        mHandler.postDelayed(() -> mBus.post(event), delayMillis);
    }
}
