/*
 * Stand-in for the Tapjoy SDK (an ad and offer wall service). No server is reached: what it was
 * asked to show is recorded, the offer wall as "offerwall".
 */
package com.tapjoy;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Tapjoy {
    public static final List<String> shown = new CopyOnWriteArrayList<String>();

    public static void showOfferwall(Activity activity) {
        shown.add("offerwall");
    }

    public static void showPlacement(Activity activity, String placement) {
        shown.add(placement);
    }
}
