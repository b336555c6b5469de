/*
 * Stand-in for the AdColony SDK (a rewarded video ad service). No ad server is reached: what the
 * service holds for a zone (its views, its reward amount and how a show ends) is set by a test or
 * the example through serveZone(); only zones passed to configure() have any. Calls are logged.
 */
package com.jirbo.adcolony;

import android.app.Activity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdColony {
    public enum Ending { WATCHED, SKIPPED, NO_FILL, CANCELED }

    static class Zone {
        int views;
        int rewardAmount;
        Ending ending;
    }

    /** The calls made, in order, such as "configure(version=1.0, app, [z1])". */
    public static final List<String> calls = new CopyOnWriteArrayList<String>();
    private static final Map<String, Zone> served = new HashMap<String, Zone>();
    private static List<String> configuredZones = Arrays.asList();

    public static void configure(Activity activity, String clientOptions, String appId, String... zones) {
        configuredZones = Arrays.asList(zones);
        calls.add("configure(" + clientOptions + ", " + appId + ", " + configuredZones + ")");
    }

    public static void setCustomID(String customId) {
        calls.add("setCustomID(" + customId + ")");
    }

    public static void pause() {
        calls.add("pause()");
    }

    public static void resume(Activity activity) {
        calls.add("resume()");
    }

    /** What the service holds for a zone: its views, its reward and how its shows end. */
    public static synchronized void serveZone(String zone, int views, int rewardAmount, Ending ending) {
        Zone z = new Zone();
        z.views = views;
        z.rewardAmount = rewardAmount;
        z.ending = ending;
        served.put(zone, z);
    }

    static synchronized Zone zone(String zone) {
        return configuredZones.contains(zone) ? served.get(zone) : null;
    }
}
