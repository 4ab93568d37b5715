/*
 * Downloads the operator's coverage list and hands it to ServiceAPI rather than posting an event.
 * Success passes this instance to handleCabXCoverageUpdate. An error or a timeout calls
 * retryGetCabXOperatorCoverage. Every handler returns null instead of an event.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;
import com.google.gson.annotations.SerializedName;
import com.ralvirex.premiumapp3.feeddata.BaseResult;
import com.ralvirex.premiumapp3.feeddata.CabXCoverageElement;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import java.util.List;

/**
 * The operator's coverage circles; kept by SystemProfile, and asked again later when the request fails.
 */
public class GetCabXOperatorCoverage extends BaseClass {

    public static class MetaData extends BaseClass.MetaData {
        public static final String URL = Utility.getUri("GetCabXOperatorCoverage");
    }

    /**
     * The reply envelope: BaseResult's status plus the coverage elements under "Content".
     */
    public static class Result extends BaseResult {
        @SerializedName("Content")
        public List<CabXCoverageElement> content;
    }

    @SerializedName("GetCabXOperatorCoverageResult")
    public Result payload;

    public static AsyncTask performDownload(Bundle data, ServiceAPI.CompleteInterface callback) {
        return new Tasks.Download<>(GetCabXOperatorCoverage.class, data, callback, MetaData.URL, getDefaults(data))
                .executeOnExecutor(executorService);
    }

    /**
     * Unlike every other request here, no token is added, only the base defaults.
     */
    public static Bundle getDefaults(Bundle data) {
        BaseClass.getDefaults(data);
        return data;
    }

    @Override
    public boolean isSuccess() {
        // A reply without GetCabXOperatorCoverageResult counts as a failure and so leads to a
        // retry.
        return payload != null && payload.isSuccess();
    }

    @Override
    public Object getEventTypeSuccess(Bundle data) {
        // The whole instance, payload included, goes to ServiceAPI.
        ServiceAPI.handleCabXCoverageUpdate(this);
        return null;
    }

    @Override
    public Object getEventTypeError(Bundle data) {
        // An error and a timeout take the same retry path.
        ServiceAPI.retryGetCabXOperatorCoverage();
        return null;
    }

    @Override
    public Object getEventTypeTimeout(Bundle data) {
        ServiceAPI.retryGetCabXOperatorCoverage();
        return null;
    }
}
