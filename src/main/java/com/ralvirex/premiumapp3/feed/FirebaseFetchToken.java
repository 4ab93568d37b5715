package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;

import com.google.firebase.iid.FirebaseInstanceId;
import com.ralvirex.premiumapp3.services.ServiceAPI;

/**
 * Not a server call: fetches this app instance's push token in the background, then asks the
 * server to register the device for notifications with it.
 */
public class FirebaseFetchToken {

    public static AsyncTask performDownload() {
        return new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                return FirebaseInstanceId.getInstance().getToken();
            }

            @Override
            protected void onPostExecute(String token) {
                if (token != null) {
                    ServiceAPI.sendRegisterForNotifications(token);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
