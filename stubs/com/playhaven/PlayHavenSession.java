/*
 * Stand-in for the PlayHaven SDK (an ad and content service). No content server is reached: the
 * content shown for a placement is recorded, and the user's pick of a purchase in it is made by a
 * test or the example through pickPurchase(), reported on the main looper as the SDK would.
 */
package com.playhaven;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayHavenSession {
    public interface PurchaseListener {
        void onPurchase(String productId);
    }

    /** The session opened last, and the placements whose content it showed. */
    public static volatile PlayHavenSession current;
    public final List<String> shownContent = new CopyOnWriteArrayList<String>();
    public final String token;

    private final PurchaseListener listener;

    private PlayHavenSession(String token, PurchaseListener listener) {
        this.token = token;
        this.listener = listener;
    }

    public static PlayHavenSession open(Context context, String token, String secret, PurchaseListener listener) {
        current = new PlayHavenSession(token, listener);
        return current;
    }

    public void showContent(String placement) {
        shownContent.add(placement);
    }

    /** The user picks a purchase in the content on screen. */
    public void pickPurchase(final String productId) {
        if (shownContent.isEmpty()) {
            throw new IllegalStateException("no content shown");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onPurchase(productId);
            }
        });
    }
}
