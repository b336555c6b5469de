/*
 * Stand-in for the AdColony SDK (a rewarded video ad service): an ad of a zone and how its last
 * show ended.
 */
package com.jirbo.adcolony;

public abstract class AdColonyAd {
    final String zone;
    AdColony.Ending ending;

    AdColonyAd(String zone) {
        this.zone = zone;
    }

    public int getAvailableViews() {
        AdColony.Zone z = AdColony.zone(zone);
        return z == null ? 0 : z.views;
    }

    public boolean shown() {
        return ending == AdColony.Ending.WATCHED || ending == AdColony.Ending.SKIPPED;
    }

    public boolean skipped() {
        return ending == AdColony.Ending.SKIPPED;
    }

    public boolean noFill() {
        return ending == AdColony.Ending.NO_FILL;
    }

    public boolean canceled() {
        return ending == AdColony.Ending.CANCELED;
    }

    public boolean notShown() {
        return !shown();
    }
}
