/*
 * Holds the operator's coverage in one shared instance, caching it in memory and writing it
 * through to Prefs; saving updates both, and reading falls back to Prefs on first use.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.feed.GetCabXOperatorCoverage;

/**
 * What the app knows about the operator's system: its coverage, kept in the preferences.
 */
public class SystemProfile {
    private static SystemProfile sInstance;

    private GetCabXOperatorCoverage mCoverage;

    public static synchronized SystemProfile getInstance() {
        if (sInstance == null) {
            sInstance = new SystemProfile();
        }
        return sInstance;
    }

    public void saveAgentCoverageArea(GetCabXOperatorCoverage coverage) {
        mCoverage = coverage;
        Prefs.getInstance().saveCabXOperatorCoverage(coverage);
    }

    public GetCabXOperatorCoverage getCabXOperatorCoverage() {
        // A null result from Prefs leaves the cache empty, so the next call asks Prefs again.
        if (mCoverage == null) {
            mCoverage = Prefs.getInstance().loadCabXOperatorCoverage();
        }
        return mCoverage;
    }
}
