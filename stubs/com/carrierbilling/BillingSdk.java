/*
 * Stand-in for the China Mobile, China Telecom and China Unicom billing SDKs (billing services),
 * one instance per carrier. Every purchase is answered unpaid unless a test's own call sets the
 * carrier paid; the exit dialog and the more-games page are kept as shown, and the user confirms
 * the exit through confirmExit(). Answers come on the main looper. The carrier whose SDK needs the
 * game's keys ("cu") refuses init without "appId" and "appKey".
 */
package com.carrierbilling;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class BillingSdk {
    public interface PayCallback {
        void onResult(int code, String info);
    }

    public interface ExitCallback {
        void onExitConfirmed();
    }

    public static final int RESULT_PAID = 0;
    public static final int RESULT_UNPAID = 1;

    private static final Map<String, BillingSdk> sdks = new HashMap<String, BillingSdk>();

    private final String carrier;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean paid;
    private ExitCallback exitDialog;
    public boolean initialized;
    public int moreGamesOpened;

    private BillingSdk(String carrier) {
        this.carrier = carrier;
    }

    public static synchronized BillingSdk forCarrier(String carrier) {
        BillingSdk sdk = sdks.get(carrier);
        if (sdk == null) {
            sdk = new BillingSdk(carrier);
            sdks.put(carrier, sdk);
        }
        return sdk;
    }

    public void init(Activity activity, Map<String, String> keys) {
        if (carrier.equals("cu") && !(keys.containsKey("appId") && keys.containsKey("appKey"))) {
            throw new IllegalStateException("cu billing needs appId and appKey");
        }
        initialized = true;
    }

    /** Only a test's own call sets purchases paid. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void pay(Activity activity, final String productId, final PayCallback callback) {
        final boolean isPaid = initialized && paid;
        main.post(new Runnable() {
            public void run() {
                callback.onResult(isPaid ? RESULT_PAID : RESULT_UNPAID, isPaid ? productId : "unpaid " + productId);
            }
        });
    }

    public void openMoreGames(Activity activity) {
        moreGamesOpened++;
    }

    public void showExitDialog(Activity activity, ExitCallback callback) {
        exitDialog = callback;
    }

    /** The user confirms the exit dialog on screen. */
    public void confirmExit() {
        final ExitCallback callback = exitDialog;
        exitDialog = null;
        if (callback != null) {
            main.post(new Runnable() {
                public void run() {
                    callback.onExitConfirmed();
                }
            });
        }
    }
}
