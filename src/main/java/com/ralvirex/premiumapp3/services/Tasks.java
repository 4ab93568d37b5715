/*
 * Runs JSON web-service POSTs off the main thread with AsyncTask and hands the decoded result to a
 * completion callback. DownloadJSON builds a per-task OkHttp client whose interceptor retries
 * failed attempts. Its doInBackground serializes the parameter bundle into a JSON body, decodes a
 * 200 reply with Gson into the requested class, and folds every other outcome into HTTP 408.
 * Download then routes that result and code on the main thread to complete, timeout, error or
 * cancelled on ServiceAPI.CompleteInterface, and can log timing. A static running average of
 * round-trip times is shared by all tasks in the process.
 */
package com.ralvirex.premiumapp3.services;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.feed.BaseClass;
import com.ralvirex.premiumapp3.feeddata.Update;
import com.ralvirex.premiumapp3.utils.Utility;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class Tasks extends Object
{
	/**
	 * Event name under which Download logs elapsed seconds when a logName is given.
	 */
	public static final String PERFORMANCE_MONITORING = "Performance Monitoring";

	/**
	 * Base for background work that takes no parameters and returns no result. Subclasses supply
	 * doInBackground, and the post-execute step does nothing.
	 */
	public static abstract class BackgroundTask extends AsyncTask<Void, Void, Void>
	{
		@Override
		protected void onPostExecute(Void result) {}
		
		@Override
		abstract protected Void doInBackground(Void... params);
    }

	/**
	 * True for any 2xx code: 200 and 204 pass, 199 and 300 fail.
	 */
	static private boolean isSuccessful(int httpErrorCode)
	{
		return httpErrorCode >= HttpURLConnection.HTTP_OK && httpErrorCode < HttpURLConnection.HTTP_MULT_CHOICE;
	}
	
	/**
	 * Adds callback routing to DownloadJSON for result types extending BaseClass. parameters is
	 * handed back unchanged to each callback.
	 */
	public static class Download<T extends BaseClass> extends DownloadJSON<T>
    {
		private final Bundle parameters;
		private final ServiceAPI.CompleteInterface completeInterface;
		private long startTime;
		private final String logName;
		
		/**
		 * The constructors differ only in logging and retry settings. Without retryOnTimeout,
		 * retries are on; without retryTimeout, the limit is 10 seconds; a null logName turns
		 * timing logs off.
		 */
		public Download(Class<T> classtype, Bundle parameters, ServiceAPI.CompleteInterface completeInterface, String url, Bundle parameterBundle)
        {
        	super(classtype, url, parameterBundle);
        	this.parameters = parameters;
        	this.completeInterface = completeInterface;
        	logName = null;
        }

		public Download(Class<T> classtype, Bundle parameters, ServiceAPI.CompleteInterface completeInterface, String url, Bundle parameterBundle, boolean retryOnTimeout)
		{
			super(classtype, url, parameterBundle, retryOnTimeout);
			this.parameters = parameters;
			this.completeInterface = completeInterface;
			logName = null;
		}

		public Download(Class<T> classtype, Bundle parameters, ServiceAPI.CompleteInterface completeInterface, String url, Bundle parameterBundle, String logName)
        {
        	super(classtype, url, parameterBundle);
        	this.parameters = parameters;
        	this.completeInterface = completeInterface;
        	this.logName = logName;
        }
		
		public Download(Class<T> classtype, Bundle parameters, ServiceAPI.CompleteInterface completeInterface, String url, Bundle parameterBundle, String logName, boolean retryOnTimeout)
		{
			super(classtype, url, parameterBundle, retryOnTimeout);
			this.parameters = parameters;
			this.completeInterface = completeInterface;
			this.logName = logName;
		}

		public Download(Class<T> classtype, Bundle parameters, ServiceAPI.CompleteInterface completeInterface, String url, Bundle parameterBundle, String logName, boolean retryOnTimeout, int retryTimeout)
		{
			super(classtype, url, parameterBundle, retryOnTimeout, retryTimeout);
			this.parameters = parameters;
			this.completeInterface = completeInterface;
			this.logName = logName;
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// Recorded on the main thread before the background work starts, so the logged time
			// includes waiting to run, retries and decoding.
			startTime = System.currentTimeMillis();
		}
		
		@Override
		protected void onPostExecute(T result, int httpErrorCode)
        {
			// Milliseconds are divided by 1000D so the attribute is in seconds as a double; 2500
			// ms is logged as 2.5.
			if (logName != null)
				Answers.getInstance().logCustom(new CustomEvent(PERFORMANCE_MONITORING).putCustomAttribute(logName, (System.currentTimeMillis() - startTime) / 1000D));		

            Debug.info("http response = " + httpErrorCode);

            // doInBackground turns any code other than 200, and any exception, into 408, so almost
            // every failure reaches timeout. error is reached when a 200 body decodes to null or
            // to a result whose isSuccess is false. When no result exists, the callbacks receive a
            // new empty instance, which is null if reflection fails.
            if (isSuccessful(httpErrorCode) && result != null && result.isSuccess())
            	completeInterface.complete(result, parameters);
            else if (httpErrorCode == HttpURLConnection.HTTP_CLIENT_TIMEOUT)
            	completeInterface.timeout(getClassInstance(), parameters);
            else if (result != null)
            	completeInterface.error(result, parameters);
            else
            	completeInterface.error(getClassInstance(), parameters);
        }
		
		@Override
        protected void onCancelled()
        {
			// Reports cancellation with a new empty instance of the result class.
			completeInterface.cancelled(getClassInstance(), parameters);
        }
    }

    /**
     * Shared by all tasks in the process. The first holds a running average of successful
     * round-trip times as returned by Utility.stopWatchStop; the second holds how many samples it
     * weighs, capped at 10.
     */
    private static float mAverageWebServiceRTT = 0.0f;
    private static int   mConnectionCount      = 0;

    /**
     * POSTs the parameter bundle as JSON and decodes the reply into T. Subclasses receive the
     * result with its HTTP code through the two-argument onPostExecute.
     */
    public abstract static class DownloadJSON<T> extends AsyncTask<Void, Update, T>
    {

        private final Class<T> mClassType;
        private final OkHttpClient mClient;

        private final String downloadURL;
        private final Bundle parameterBundle;

        /**
         * Extra attempts after the first, so a request is sent at most three times. RETRY_TIMEOUT
         * is the default per-phase timeout in seconds.
         */
        private static final int RETRY_ATTEMPTS = 2;
        private static final int RETRY_TIMEOUT  = 10;

        /**
         * Set just before execution in doInBackground, so that onCancelled can cancel the request
         * in flight.
         */
        private Call call;

        /**
         * HTTP code of the final response. It becomes 408 when the request threw, the code was not
         * 200, the body was missing or decoding failed.
         */
        protected int mHttpErrorCode;

        DownloadJSON(Class<T> classtype, String url, Bundle parameterBundle)
        {
            // Defaults to retries on and the 10 second timeout.
            this(classtype,url,parameterBundle,true);
        }

        DownloadJSON(Class<T> classtype, String url, Bundle parameterBundle, boolean retryOnTimeout)
        {
            this(classtype, url, parameterBundle, retryOnTimeout, RETRY_TIMEOUT);
        }

        DownloadJSON(final Class<T> classtype, String url, Bundle parameterBundle, final boolean retryOnTimeout, int retryTimeout)
        {
			this.mClassType = classtype;
            this.downloadURL = url;
            this.parameterBundle = parameterBundle;

            // Each task builds its own client. retryTimeout seconds applies separately to
            // connecting, reading and writing.
            mClient = new OkHttpClient().newBuilder().connectTimeout(retryTimeout, TimeUnit.SECONDS)
                    .readTimeout(retryTimeout, TimeUnit.SECONDS)
                    .writeTimeout(retryTimeout, TimeUnit.SECONDS)
                    .addInterceptor(chain ->
                    {
                        Response response = null;
                        Request request = chain.request();
                        boolean success = false;

                        // try the request
                        try
                        {
                            response = chain.proceed(request);
                            success = response.isSuccessful();
                            // A 403 is returned at once, without retrying.
                            if (!success && response.code() == HttpURLConnection.HTTP_FORBIDDEN)
                                return response;
                        }
                        catch (SocketTimeoutException ste)
                        {
                            // With retries off, a first-attempt timeout is rethrown, and
                            // doInBackground maps it to 408. Other IOExceptions are never caught
                            // here and propagate.
                            if (!retryOnTimeout)
                                throw ste;
                        }

                        int tryCount = 0;
                        // retryOnTimeout gates every retry, not only retries after timeouts; with
                        // it false, a failed response is returned as it is. With it true and three
                        // 500 replies, tryCount goes to 1 and then 2, the loop stops, and the
                        // third 500 is returned.
                        while (!success && retryOnTimeout && tryCount < RETRY_ATTEMPTS)
                        {
                            Debug.info("intercept: Request failed - " + tryCount);

                            tryCount++;

                            if (response != null)
                            {
                                // Closes the previous failed response before replacing it, so its
                                // connection is released.
                                response.close();
                                response = null;
                            }

                            try
                            {
                                // retry the request
                                response = chain.proceed(request);
                                success = response.isSuccessful();
                            }
                            catch (SocketTimeoutException ste)
                            {
                                // A timeout on the first retry moves on to the second; a timeout
                                // on the second is rethrown.
                                if (tryCount < RETRY_ATTEMPTS)
                                    continue;

                                throw ste;
                            }
                        }

                        // pass the last response on
                        return response;

                    }).build();
        }

        @Override
        protected void onCancelled()
        {
            // Cancelling the call makes the blocking execute in doInBackground end with an
            // exception, which is mapped to 408.
            if (call != null)
                call.cancel();
        }

        @Override
        protected void onProgressUpdate(Update... progress)
        {
            // Reads only the first Update, so at least one argument must be passed.
            Debug.info("Routes Length = " + progress[0].contentLength + " index = " + progress[0].index);
        }
        
        @Override
        protected T doInBackground(Void...params1)
        {
            T tS = null;

            // The bundle is converted to a map and serialized by Gson as the JSON request body;
            // the request is tagged with the result class.
            Map<String, Object> dataString = Utility.bundleToMap(parameterBundle);

            RequestBody data = null;

            if (dataString != null)
                data = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(dataString));

            Request request = new Request.Builder().url(downloadURL).post(data).tag(mClassType).build();

            try
            {
                ResponseBody responseBody = null;

                Debug.info();

                long startTime = Utility.stopWatchStart();

                call = mClient.newCall(request);
                // Runs synchronously on the background thread through Firebase Performance's
                // OkHttp wrapper, which records the request as a network trace. The interceptor's
                // retries happen inside this call.
                Response response = FirebasePerfOkHttpClient.execute(call);

                mHttpErrorCode = response.code();

                Debug.info("code =" + response.code());

                responseBody = response.body();

                // Only an exact 200 with a body is decoded. Other 2xx codes fall to the else
                // branch and become 408.
                if (mHttpErrorCode == HttpURLConnection.HTTP_OK && responseBody != null)
                {
                    long endTime = Utility.stopWatchStop(startTime);

                    float currentAverage = endTime;

                    // Weights the old average by the sample count. An average of 100 over 10
                    // samples plus a new 210 gives (1000 + 210) / 11 = 110; with the count held at
                    // 10, each later sample has weight 1/11.
                    mAverageWebServiceRTT = ((mAverageWebServiceRTT * mConnectionCount) + currentAverage) / (mConnectionCount + 1);

                    mConnectionCount = Math.min(10, mConnectionCount + 1);

                    Debug.info(" Connection Count = "+mConnectionCount);

                    Debug.info("Average Round Trip Time "+mAverageWebServiceRTT);
                    Debug.info("Webservice Fetch from URL " + downloadURL + " Took :" + endTime + " ms");

                    long jsonPayloadStart = Utility.stopWatchStart();

                    String backToString = responseBody.string();

                    // Gson decodes the whole body string into the requested class. A syntax error
                    // is caught below and becomes 408 with a null result.
                    tS = new Gson().fromJson(backToString, mClassType);

                    Debug.info("Decoding JSON Payload from URL:  " + downloadURL + " using GSON took :" + Utility.stopWatchStop(jsonPayloadStart) + " ms");
                }
                else
                {
                    Debug.info("There was some sort of error...");

                    mHttpErrorCode = HttpURLConnection.HTTP_CLIENT_TIMEOUT;
                }

                // Closed on both branches, so the connection is released even when the body was
                // not read.
                if (responseBody != null)
                    responseBody.close();
            }
            catch (SocketTimeoutException e)
            {
                // Every exception path, including timeouts, cancellation and malformed JSON, is
                // reported as 408 with a null result.
                mHttpErrorCode = HttpURLConnection.HTTP_CLIENT_TIMEOUT;
            }
            catch (IOException | JsonIOException | JsonSyntaxException e)
            {
                mHttpErrorCode = HttpURLConnection.HTTP_CLIENT_TIMEOUT;
            }
            catch (Exception e)
            {
                mHttpErrorCode = HttpURLConnection.HTTP_CLIENT_TIMEOUT;
            }

            Debug.info();
            return tS;
        }
        
		@Override
		protected void onPostExecute(final T result)
		{
			Debug.info();
		    // Runs on the main thread and forwards the code that doInBackground stored.
		    onPostExecute(result, mHttpErrorCode);
		}
		
		protected abstract void onPostExecute(T result, int httpErrorCode);
		
		/**
		 * Creates an empty T through its no-argument constructor, for callbacks that need an
		 * object when no result exists. Returns null when reflection throws InstantiationException
		 * or IllegalAccessException.
		 */
		protected T getClassInstance()
		{
			try
			{
				return mClassType.newInstance();
			}
			catch (InstantiationException ie)
			{
				return null;
			}
			catch (IllegalAccessException iae)
			{
				return null;
			}			
		}
    }
}
