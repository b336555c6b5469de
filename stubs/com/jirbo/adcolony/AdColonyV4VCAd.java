/*
 * Stand-in for the AdColony SDK (a rewarded video ad service): a video that gives its zone's
 * reward when watched. show() plays the zone's next view and reports on the main looper.
 */
package com.jirbo.adcolony;

import android.os.Handler;
import android.os.Looper;

public class AdColonyV4VCAd extends AdColonyAd {
    private AdColonyAdListener listener;

    public AdColonyV4VCAd(String zone) {
        super(zone);
    }

    public AdColonyV4VCAd withListener(AdColonyAdListener listener) {
        this.listener = listener;
        return this;
    }

    public int getRewardAmount() {
        AdColony.Zone z = AdColony.zone(zone);
        return z == null ? 0 : z.rewardAmount;
    }

    public void show() {
        AdColony.Zone z = AdColony.zone(zone);
        final AdColony.Ending end = z == null || z.views == 0 ? AdColony.Ending.NO_FILL : z.ending;
        if (end == AdColony.Ending.WATCHED || end == AdColony.Ending.SKIPPED) {
            z.views--;
        }
        Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            public void run() {
                ending = end;
                if (shown()) {
                    listener.onAdColonyAdStarted(AdColonyV4VCAd.this);
                }
                listener.onAdColonyAdAttemptFinished(AdColonyV4VCAd.this);
            }
        });
    }
}
