/*
 * Shared base for the feed requests. It holds one thread pool on which every subclass starts its
 * download, writes the client, agent and user-token entries into a request bundle, and declares
 * the hooks that turn a parsed reply into an event object. The error, timeout and cancelled hooks
 * return null here, and subclasses override only the ones they report.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.Bundle;

import com.ralvirex.premiumapp3.feeddata.UserProfile;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BaseClass {

    protected static final String CLIENT_APPLICATION = "YOUR_CLIENT_APPLICATION";
    protected static final String AGENT_ID = "YOUR_AGENT_ID";

    /**
     * A cached pool creates threads as needed and reuses idle ones, so concurrent requests do not
     * wait behind one another.
     */
    protected final static ExecutorService executorService;
    static {
        executorService = Executors.newCachedThreadPool();
    }

    /**
     * These fields are bundle keys, such as "agentId". The outer constants with the same names are
     * the values stored under them. These keys are not final, so they can be reassigned.
     */
    public static class MetaData {
        public static String AGENT_ID = "agentId";
        public static String CLIENT_APPLICATION = "clientApplication";
        public static String TOKEN = "token";
    }

    protected static Bundle getDefaults(Bundle data) {
        data.putString( MetaData.CLIENT_APPLICATION, CLIENT_APPLICATION);
        data.putString( MetaData.AGENT_ID, AGENT_ID);
        return data;
    }

    protected static void putToken(Bundle data) {
        // Overwrites any token already in the bundle with the current user's token.
        data.putString(BaseClass.MetaData.TOKEN, UserProfile.getInstance().getToken());
    }

    public abstract Object getEventTypeSuccess( Bundle data );
    public abstract boolean isSuccess();

    public Object getEventTypeError( Bundle data ) {
        return null;
    }

    public Object getEventTypeTimeout( Bundle data ) {
        return null;
    }

    public Object getEventTypeCancelled( Bundle data ) {
        return null;
    }
}
