/*
 * Writes analytics calls to Android's log under the Analytics tag instead of sending them to a
 * service.
 */
package com.velreria.majalahwanita.mvc.model.proxy;

import android.util.Log;

import com.velreria.majalahwanita.mvc.model.common.TrackEventDataEntity;

/**
 * Records screen views and events in the log; no analytics service is called.
 */
public class AnalyticsProxy {
    private static final String TAG = "Analytics";

    public void trackScreenView(String screenName) {
        Log.i(TAG, "screen " + screenName);
    }

    public void trackEvent(TrackEventDataEntity event) {
        // A null value is left out, so an event without one logs as "event screen: action".
        Log.i(TAG, String.format("event %s: %s%s", event.screen, event.action,
                event.value == null ? "" : " = " + event.value));
    }
}
