/*
 * Stand-in for the Chartboost SDK (an ad service). No ad server is reached: it keeps its session
 * and the interstitial on screen, which the back key closes.
 */
package com.chartboost.sdk;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Chartboost {
    private static final Chartboost shared = new Chartboost();

    public String appId;
    public boolean sessionStarted;
    public boolean destroyed;
    public String showing;
    public final List<String> shown = new CopyOnWriteArrayList<String>();

    public static Chartboost sharedChartboost() {
        return shared;
    }

    public void onCreate(Activity activity, String appId, String appSignature, Object delegate) {
        this.appId = appId;
        destroyed = false;
    }

    public void onStart(Activity activity) {
    }

    public void startSession() {
        sessionStarted = true;
    }

    public void showInterstitial(String location) {
        showing = location;
        shown.add(location);
    }

    /** Closes the interstitial on screen and returns true; false when none is shown. */
    public boolean onBackPressed() {
        if (showing == null) {
            return false;
        }
        showing = null;
        return true;
    }

    public void onDestroy(Activity activity) {
        showing = null;
        destroyed = true;
    }
}
