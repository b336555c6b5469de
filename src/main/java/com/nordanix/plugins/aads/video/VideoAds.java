/*
 * Records video-ad network settings, launches a VideoAdsActivity with them, and relays reward and
 * close events back to a Unity game object. Calls must come in order: init first, then
 * initAdColony and initFlurry at most once each if wanted, then launch. Every method except init
 * and destroy requires the initialized flag and throws IllegalStateException without it. All state
 * lives in static fields shared by these methods. AdColony is configured on a dedicated looper
 * thread that initAdColony waits for, and launch passes the settings to the activity as Intent
 * extras.
 */
package com.nordanix.plugins.aads.video;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.nordanix.plugins.aads._amiscutils.ExceptionUtils;
import com.nordanix.plugins.aads._amiscutils.ObjectUtils;
import com.nordanix.plugins.aads.video.dependencies.Dependencies;
import com.jirbo.adcolony.AdColony;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class VideoAds {
    private static Logger log = Logger.getLogger(VideoAds.class.getName());
    
    /**
     * Set by init and cleared by destroy; assertInitialized checks it.
     */
    private static boolean initialized;
    private static String gameObject;
    
    private static boolean adColonyInitialized;
    /**
     * Kept from initAdColony so launch can pass them to the activity.
     */
    private static String[] adColonyZones;
    private static Looper adColonyLooper;
    
    private static boolean flurryInitialized;
    private static String flurryAdSpace;
    private static int flurryRewardAmount;

    /**
     * A second call while already initialized is only logged as a warning. Otherwise it clears
     * both network flags, so after a destroy and init cycle each network must be initialized again
     * before launch sends its settings.
     */
    public static void init(String gameObject) {
        log = Logger.getLogger(VideoAds.class.getName());
        
        if (log.isLoggable(Level.FINER)) {
            String m = String.format("init(gameObject=%s)", ObjectUtils.repr(gameObject));
            log.finer(m);
        }
        
        if (initialized) {
            log.warning("Already initialized - ignore");
            return;
        }

        ExceptionUtils.argumentNotNull(gameObject, "gameObject");
        
        VideoAds.gameObject = gameObject;
        adColonyZones = null;
        adColonyInitialized = false;
        // The previous AdColony looper thread ends here, so repeated cycles leave no threads behind.
        if (adColonyLooper != null) {
            adColonyLooper.quit();
            adColonyLooper = null;
        }
        flurryInitialized = false;
        
        initialized = true;
    }

    /**
     * Clears only the flag; network settings and the AdColony looper stay until the next init
     * resets them.
     */
    public static void destroy() {
        if (log.isLoggable(Level.FINER)) {
            log.finer("destroy()");
        }
        
        if (!initialized) {
            log.warning("Not initialized - ignore");
            return;
        }
        
        initialized = false;
    }

    public static void initAdColony(final String appID, final String appVersion, final String[] zones) {
        if (log.isLoggable(Level.FINER)) {
            String m = String.format("initAdColony(appID=%s, appVersion=%s, zones=%s)", ObjectUtils.repr(appID),
                    ObjectUtils.repr(appVersion), ObjectUtils.repr(zones));
            log.finer(m);
        }
        
        assertInitialized();
        
        if (adColonyInitialized) {
            String m = "AdColony already initialized";
            log.severe(m);
            throw new IllegalStateException(m);
        }
        
        ExceptionUtils.argumentNotNull(appID, "appID");
        ExceptionUtils.argumentNotNull(appVersion, "appVersion");
        ExceptionUtils.argumentNotNull(zones, "zones");
        
        adColonyZones = zones;
        // The configure arguments are the app ID followed by the zones. For example, appID "app"
        // and zones {"z1","z2"} give {"app","z1","z2"}.
        final String[] args = new String[zones.length + 1];
        args[0] = appID;
        System.arraycopy(zones, 0, args, 1, zones.length);
        
        // Monitor that the caller waits on until the looper thread signals through done.
        final Object init = new Object();
        // Set under the lock once the looper thread has finished configuring
        final boolean[] done = new boolean[1];
        
        // AdColony is configured on its own thread with a Looper. After configuring, the thread
        // stays in Looper.loop until the next init.
        new Thread("AdColony looper") {
            @Override
            public void run() {
                try {
                    // The looper is prepared before configure runs, so AdColony is set up on a
                    // thread that has a Looper.
                    Looper.prepare();
                    adColonyLooper = Looper.myLooper();
                    AdColony.configure(Dependencies.getUnity().currentActivity(), appVersion, args);
                    AdColony.pause();
                    adColonyInitialized = true;
                } finally {
                    // The signal sits in finally, so the waiting caller wakes even if configure
                    // throws; in that case adColonyInitialized stays false and the thread ends
                    // before Looper.loop.
                    synchronized (init) {
                        done[0] = true;
                        init.notify();
                    }
                }
                
                Looper.loop();
            }
        }.start();

        try {
            // Waits until done is set. The loop covers spurious wakeups, and a notify sent before
            // the wait starts, since done is then already true. An interrupt is only logged, so
            // the method can return before configuration has finished.
            synchronized (init) {
                while (!done[0]) {
                    init.wait();
                }
            }
        } catch (InterruptedException e) {
            log.severe(e.toString());
        }
    }
    
    /**
     * Only stores the ad space and a non-negative reward amount; launch passes them to the
     * activity as extras.
     */
    public static void initFlurry(String adSpace, int rewardAmount) {
        if (log.isLoggable(Level.FINER)) {
            String m = String.format(Locale.ENGLISH, "initFlurry(adSpace=%s, rewardAmount=%d)", ObjectUtils.repr(adSpace), rewardAmount);
            log.finer(m);
        }
        
        assertInitialized();
        
        if (flurryInitialized) {
            String m = "Flurry already initialized";
            log.severe(m);
            throw new IllegalStateException(m);
        }
        
        ExceptionUtils.argumentNotNull(adSpace, "adSpace");
        
        if (rewardAmount < 0) {
            throw new IllegalArgumentException("rewardAmount < 0");
        }
        
        flurryAdSpace = adSpace;
        flurryRewardAmount = rewardAmount;
        flurryInitialized = true;
    }
    
    public static void launch() throws IllegalStateException {
        if (log.isLoggable(Level.FINER)) {
            log.finer("launch()");
        }
        
        assertInitialized();
        
        // The current Unity activity is the context that starts VideoAdsActivity.
        Context context = Dependencies.getUnity().currentActivity();
        Intent intent = new Intent(context, VideoAdsActivity.class);
        
        // Each network's enabled flag is always sent, but its settings are added only when that
        // network was initialized.
        intent.putExtra("adcolony_enabled", adColonyInitialized);
        if (adColonyInitialized && adColonyZones != null) {
            ArrayList<String> zones = new ArrayList<String>(Arrays.asList(adColonyZones));
            intent.putStringArrayListExtra("adcolony_zones", zones);
        }

        intent.putExtra("flurry_enabled", flurryInitialized);
        if (flurryInitialized) {
            intent.putExtra("flurry_ad_space", flurryAdSpace);
            intent.putExtra("flurry_reward_amount", flurryRewardAmount);
        }
        
        context.startActivity(intent);
    }
    
    //
    // Callbacks
    //
    static void onAwardCurrency(String from, String currency, int amount) {
        // Logged at info on every call. The reward goes to HandleVideoAdsReward as
        // from|currency|amount. A null currency becomes an empty field, so "adcolony", null and 5
        // give adcolony||5. A null from or a negative amount throws before anything is sent.
        String m = String.format(Locale.ENGLISH, "onAwardCurrency(from=%s, currency=%s, amount=%d)",
                ObjectUtils.repr(from), ObjectUtils.repr(currency), amount);
        log.info(m);
        
        assertInitialized();

        ExceptionUtils.argumentNotNull(from, "from");
        if (amount < 0) throw new IllegalArgumentException("amount < 0");
        
        m = String.format(Locale.ENGLISH, "%s|%s|%d", from, currency == null ? "" : currency, amount);
        unitySendMessage(gameObject, "HandleVideoAdsReward", m);
    }
    
    /**
     * Tells the game object the activity closed, through HandleVideoAdsClosed with an empty
     * message.
     */
    static void onCloseVideoAds() {
        log.info("onCloseVideoAds()");
        
        assertInitialized();
        
        unitySendMessage(gameObject, "HandleVideoAdsClosed", "");
    }
    
    private static void unitySendMessage(String gameObject, String callback, String message) {
        Dependencies.getUnity().sendMessage(gameObject, callback, message);
    }

    /**
     * Logs at severe before throwing, so the failure is recorded even if the caller catches the
     * exception.
     */
    private static void assertInitialized() throws IllegalStateException {
        if (!initialized) {
            String m = String.format("%s is not initialized", VideoAds.class.getSimpleName());
            log.severe(m);
            throw new IllegalStateException(m);
        }
    }
}
