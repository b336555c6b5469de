/*
 * Stand-in for the Facebook Audience Network SDK (an ad service). No ad server is reached: whether
 * a load fills is the service's state (loadError), which a test or the example sets. Loads answer
 * later on the main looper, as the SDK's network answer would; the user closes the shown ad with
 * dismissShown().
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class InterstitialAd implements Ad {
    /** The service's answer to the next loads: null fills them, else they fail with it. */
    public static volatile AdError loadError;
    /** The placement ids of each load asked for and of each ad displayed, in order. */
    public static final List<String> loads = new CopyOnWriteArrayList<String>();
    public static final List<String> displays = new CopyOnWriteArrayList<String>();
    private static InterstitialAd shown;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loads.add(placementId);
        final AdError error = loadError;
        handler.post(new Runnable() {
            public void run() {
                if (error != null) {
                    listener.onError(InterstitialAd.this, error);
                } else {
                    loaded = true;
                    listener.onAdLoaded(InterstitialAd.this);
                }
            }
        });
    }

    /** Displays a loaded ad; returns false when none is loaded. */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        shown = this;
        displays.add(placementId);
        handler.post(new Runnable() {
            public void run() {
                listener.onInterstitialDisplayed(InterstitialAd.this);
            }
        });
        return true;
    }

    public void destroy() {
        loaded = false;
        if (shown == this) {
            shown = null;
        }
    }

    /** The user closes the ad on screen, if any. */
    public static void dismissShown() {
        InterstitialAd ad = shown;
        shown = null;
        if (ad != null) {
            ad.listener.onInterstitialDismissed(ad);
        }
    }
}
