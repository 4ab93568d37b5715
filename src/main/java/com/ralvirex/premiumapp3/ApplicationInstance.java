/*
 * Application object that publishes itself as a static singleton when created and keeps
 * process-wide login, registration and settings flags plus a start timestamp, all reached through
 * static methods. onCreate sets the instance first, then registers on the main-thread bus, starts
 * crash reporting, and attaches the user's identity when a user id is present. It then creates
 * notification channels and requests operator coverage. The static accessors dereference
 * mInstance, so they work only after onCreate has run.
 */
package com.ralvirex.premiumapp3;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDexApplication;

import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.utils.MainThreadBus;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;

import io.fabric.sdk.android.Fabric;

public class ApplicationInstance extends MultiDexApplication {
    /**
     * Assigned in onCreate and never cleared; the static accessors read their state through it.
     */
    public static ApplicationInstance mInstance;

    private boolean isUpdatedSettings;

    private boolean isLogin;

    private boolean isRegistration;
	
	/**
	 * Millisecond timestamp set at app start and again on login, and read as 0 after
	 * clearStartTime.
	 */
	private long startTime;
    public static long getStartTime() {
        return mInstance.startTime;
    }

    public static void clearStartTime() {
        mInstance.startTime = 0;
    }

    /**
     * Each setter clears the other flag, so isLogin and isRegistration are never both true; both
     * start false.
     */
    public static void setRegistration() {
        mInstance.isLogin = false;
        mInstance.isRegistration = true;
    }

    public static boolean isRegistration() {
        return mInstance.isRegistration;
    }

    /**
     * Unlike setRegistration, this also restarts the timestamp returned by getStartTime.
     */
    public static void setLogin() {
        mInstance.startTime = System.currentTimeMillis();
        mInstance.isRegistration = false;
        mInstance.isLogin = true;
    }

    public static boolean isLogin() {
        return mInstance.isLogin;
    }
    public static void setUpdatedSettings() {
        mInstance.isUpdatedSettings = true;
    }

    public static boolean isUpdatedSettings() {
        return mInstance.isUpdatedSettings;
    }
    public static MainThreadBus mBus = MainThreadBus.getInstance();

    /**
     * Logs when called before onCreate but still returns null in that case.
     */
    public static Context getContext() {
        if (mInstance == null) {
            Debug.info("bad context");
        }
        return mInstance;
    }

    @Override
    public void onCreate() {
        // Set first so the static accessors work for everything run later in this method.
        mInstance = this;
        Debug.info();
	
	startTime = System.currentTimeMillis();
	long stopWatch = Debug.StopWatchStart();
        super.onCreate();

        mBus.register(this);

        Fabric.with(this, new Answers(), new Crashlytics());
        Crashlytics.setString("AGENT_ID", BuildConfig.AGENT_ID);
        Crashlytics.setString("FLAVOR", BuildConfig.FLAVOR);
        UserProfile userProfile = UserProfile.getInstance();
        // Identity is attached only for a positive user id; with 0 or a negative id, crash reports
        // carry no user details.
        if (userProfile.getUserId() > 0) {
            Crashlytics.setUserIdentifier(String.valueOf(userProfile.getUserId()));
            Crashlytics.setUserEmail(userProfile.getUserName());
            Crashlytics.setUserName(userProfile.getFullName());
        }

        createNotificationChannel();

        ServiceAPI.sendGetCabXOperatorCoverage();
	
	Debug.StopWatchStop("application init took ", stopWatch);
    }
    
    
	private void createNotificationChannel() {
		// Create the NotificationChannels, only on API 26+
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager notificationManager =
					getSystemService(NotificationManager.class);

			if (notificationManager != null) {
				CharSequence nameEventChannel = getString(R.string.event_channel_name);

				// Channel ids are string literals, so notifications must post with the identical
				// id. The event channel uses high importance and the marketing channel uses
				// default importance.
				NotificationChannel channelEvent = new NotificationChannel("EVENT_SERVICE_CHANNEL_ID", nameEventChannel, NotificationManager.IMPORTANCE_HIGH);
				notificationManager.createNotificationChannel(channelEvent);


				CharSequence nameMarketing = getString(R.string.market_channel_name);

				NotificationChannel channelMarketing = new NotificationChannel("MARKETING_SERVICE_CHANNEL_ID", nameMarketing, NotificationManager.IMPORTANCE_DEFAULT);
				notificationManager.createNotificationChannel(channelMarketing);
			}
		}
	}

}
