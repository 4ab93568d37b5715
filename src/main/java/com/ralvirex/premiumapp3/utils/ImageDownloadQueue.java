/*
 * A singleton list of entries, one per distinct preference name. Each entry moves from PENDING to
 * DOWNLOADING to DONE or FAILED. Entries are added first, then startDownload requests every
 * pending one. resetAllDownloadEntriesToPending lets a later start fetch everything again. A
 * completion check runs after each start and after each result, and it reports the stage complete
 * each time no entry is pending or downloading.
 */
package com.ralvirex.premiumapp3.utils;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.feeddata.AppPreferencesResult;
import com.ralvirex.premiumapp3.feeddata.ImagePreference;
import com.ralvirex.premiumapp3.services.ServiceAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * Downloads the images that the app preferences of stages 2 and 3 name (the second bootstrap
 * stage) through the app's image loader, which keeps them. When every entry has been tried it
 * reports the stage complete; the progress counts the images that arrived.
 */
public class ImageDownloadQueue {
    /**
     * FAILED, like DONE, counts as finished for completion.
     */
    private enum State { PENDING, DOWNLOADING, DONE, FAILED }

    private static class Entry {
        /**
         * The signature is set once, to the time the entry was added, and kept through resets.
         */
        final ImagePreference image = new ImagePreference();
        State state = State.PENDING;
    }

    private static ImageDownloadQueue sInstance;

    private final List<Entry> mEntries = new ArrayList<>();

    public static synchronized ImageDownloadQueue getInstance() {
        if (sInstance == null) {
            sInstance = new ImageDownloadQueue();
        }
        return sInstance;
    }

    /**
     * A name already queued is ignored, so the first entry for that name stays.
     */
    public synchronized void addDownload(AppPreferencesResult.Preference preference) {
        for (Entry entry : mEntries) {
            if (entry.image.name.equals(preference.name)) {
                return;
            }
        }
        Entry entry = new Entry();
        entry.image.name = preference.name;
        entry.image.signature = System.currentTimeMillis();
        mEntries.add(entry);
    }

    /**
     * Every entry is reset, including DONE ones, so progress drops to zero until the next
     * startDownload.
     */
    public synchronized void resetAllDownloadEntriesToPending() {
        for (Entry entry : mEntries) {
            entry.state = State.PENDING;
        }
    }

    public synchronized int getTotalDownloadItems() {
        return mEntries.size();
    }

    /**
     * Only DONE entries count. With 4 done and 1 failed, progress is 4 of 5 even though completion
     * is already reported.
     */
    public synchronized int getDownloadProgress() {
        int done = 0;
        for (Entry entry : mEntries) {
            if (entry.state == State.DONE) {
                done++;
            }
        }
        return done;
    }

    public synchronized void startDownload() {
        DisplayMetrics metrics = Utility.getDisplayMetrics(ApplicationInstance.getContext());
        for (final Entry entry : mEntries) {
            if (entry.state != State.PENDING) {
                continue;
            }
            // The entry is marked before the request, so checks made meanwhile treat it as in
            // flight and another startDownload skips it.
            entry.state = State.DOWNLOADING;
            Utility.LoadImageFromWeb(ApplicationInstance.getContext(), entry.image, metrics.widthPixels, metrics.heightPixels, 0,
                    Utility.Gravity.CENTRE, new Utility.ImageLoadInterface() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            finished(entry, State.DONE);
                        }

                        @Override
                        public void onFailure() {
                            finished(entry, State.FAILED);
                        }
                    });
        }
        // With no entries, or none pending, this check reports completion straight away.
        checkComplete();
    }

    /**
     * The method is synchronized, so a result cannot interleave with add, reset or start on the
     * entry list.
     */
    private synchronized void finished(Entry entry, State state) {
        entry.state = state;
        checkComplete();
    }

    /**
     * This method is not synchronized itself. Every caller already holds the lock.
     */
    private void checkComplete() {
        for (Entry entry : mEntries) {
            if (entry.state == State.PENDING || entry.state == State.DOWNLOADING) {
                return;
            }
        }
        ServiceAPI.sendAppPreferencesStage2DownloadsComplete();
    }
}
