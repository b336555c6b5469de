/*
 * Stand-in for the SponsorPay SDK and its currency server (an offer wall service). The server's
 * side is kept here: earn() credits a user's coins as the server would after an offer, and each
 * ask answers the coins earned since the last ask, on the main looper. The user closes the offer
 * wall through closeOfferWall().
 */
package com.sponsorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SponsorPaySdk {
    public interface OfferWallListener {
        void onOfferWallClosed();
    }

    public interface CoinsListener {
        void onCoins(int coins);
    }

    private static final Map<String, Integer> earned = new HashMap<String, Integer>();
    private static final Map<String, Integer> delivered = new HashMap<String, Integer>();
    private static String userId;
    private static OfferWallListener openWall;
    public static int offerWallOpens;

    public static synchronized void start(Context context, String appId, String user) {
        userId = user;
    }

    public static synchronized void showOfferWall(Activity activity, OfferWallListener listener) {
        openWall = listener;
        offerWallOpens++;
    }

    public static synchronized void requestNewCoins(String securityToken, final CoinsListener listener) {
        int total = earned.getOrDefault(userId, 0);
        final int coins = total - delivered.getOrDefault(userId, 0);
        delivered.put(userId, total);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onCoins(coins);
            }
        });
    }

    /** The currency server credits the user with coins. */
    public static synchronized void earn(String user, int coins) {
        earned.merge(user, coins, Integer::sum);
    }

    /** The user closes the open offer wall. */
    public static void closeOfferWall() {
        OfferWallListener listener;
        synchronized (SponsorPaySdk.class) {
            listener = openWall;
            openWall = null;
        }
        if (listener != null) {
            listener.onOfferWallClosed();
        }
    }
}
