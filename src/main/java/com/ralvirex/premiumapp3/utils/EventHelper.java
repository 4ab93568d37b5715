package com.ralvirex.premiumapp3.utils;

import android.os.Handler;
import android.os.Looper;

import com.ralvirex.premiumapp3.feeddata.AppEvent;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

/**
 * Turns booking events into screen changes while processing is on and the app is in the foreground:
 * a car dispatched to (or arrived for) a booking made in this run opens its tracking, a cancelled
 * booking leaves tracking, and a completed booking opens its rating. Events wait in the queue while
 * the app is hidden.
 */
public class EventHelper {

    public interface EventInterface {
        void performOK();

        void enterTracking(AppEvent appEvent);

        void exitTracking();

        void bookingCompleted(AppEvent appEvent);

        boolean isAppInForeground();
    }

    private static EventHelper sInstance;

    private final Queue<AppEvent> mQueue = new LinkedList<>();
    private final Set<Integer> mNewBookings = new HashSet<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private EventInterface mInterface;
    private boolean mProcessing;

    public static synchronized EventHelper getInstance() {
        if (sInstance == null) {
            sInstance = new EventHelper();
        }
        return sInstance;
    }

    public void setInterface(EventInterface eventInterface) {
        mInterface = eventInterface;
        process();
    }

    public void startEventProcessing() {
        mProcessing = true;
        process();
    }

    public void stopEventProcessing() {
        mProcessing = false;
    }

    public void newBookingMade(int bookingId) {
        mNewBookings.add(bookingId);
    }

    public void addToQueue(AppEvent event) {
        if (event != null) {
            mQueue.add(event);
            process();
        }
    }

    private void process() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                while (mProcessing && mInterface != null && mInterface.isAppInForeground() && !mQueue.isEmpty()) {
                    handle(mQueue.poll());
                }
            }
        });
    }

    private void handle(AppEvent event) {
        switch (event.getEventType()) {
            case BookingDispatched:
            case VehicleArrived:
                if (mNewBookings.contains(event.getBookingId())) {
                    mInterface.enterTracking(event);
                }
                break;
            case BookingCancelled:
            case Stopped:
            case NoFare:
                mNewBookings.remove(event.getBookingId());
                mInterface.exitTracking();
                break;
            case BookingCompleted:
                mNewBookings.remove(event.getBookingId());
                mInterface.bookingCompleted(event);
                break;
            default:
                break;
        }
    }
}
