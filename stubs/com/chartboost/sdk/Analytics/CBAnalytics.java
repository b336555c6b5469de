/*
 * Stand-in for the Chartboost SDK's analytics (an ad service): it keeps the events tracked.
 */
package com.chartboost.sdk.Analytics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CBAnalytics {
    private static final CBAnalytics shared = new CBAnalytics();

    public final List<String> events = new CopyOnWriteArrayList<String>();

    public static CBAnalytics sharedAnalytics() {
        return shared;
    }

    public void trackEvent(String eventName) {
        events.add(eventName);
    }
}
