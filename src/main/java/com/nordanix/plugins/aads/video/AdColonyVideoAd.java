/*
 * Implements VideoAd for one AdColony rewarded-video zone, and the same object also acts as that
 * ad's listener. The constructor builds the library ad object through
 * AndroidUtils.runFutureOnUIThread, and both queryVideoAds and launch chain onto that future. Each
 * launch queues an unset result future before showing the ad. Each attempt-finished callback takes
 * the oldest queued future and fails or completes it, so callbacks are matched to launches in
 * first-in, first-out order.
 */
package com.nordanix.plugins.aads.video;

import com.nordanix.plugins.aads.Reward;
import com.nordanix.plugins.aads.util.AndroidUtils;
import com.google.common.base.Function;
import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.Callable;

import org.slf4j.ext.XLogger;
import org.slf4j.ext.XLoggerFactory;

class AdColonyVideoAd implements VideoAd, AdColonyAdListener {

  private final ListenableFuture<AdColonyV4VCAd> mAdFuture;
  private final XLogger mLog = XLoggerFactory.getXLogger(getClass());
  private final String mItem;
  /**
   * Holds one pending result per launch that has not been answered yet. The LinkedList queue gives
   * first-in, first-out order.
   */
  private final Queue<SettableFuture<Reward> > mPromises;
  /** The ad colony zone identifier we target. */
  private final String mZone;

  public AdColonyVideoAd(String zone, String item) {
    mZone = Preconditions.checkNotNull(zone, "zone == null");
    mItem = item;
    mPromises = new LinkedList<SettableFuture<Reward> >();
    mAdFuture = AndroidUtils.runFutureOnUIThread(new Callable<AdColonyV4VCAd>() {
      public AdColonyV4VCAd call() throws Exception {
        // The listener is this object, so attempt-finished callbacks for this ad reach the promise
        // queue.
        return new AdColonyV4VCAd(mZone).withListener(AdColonyVideoAd.this);
      }
    });
  }

  @Override
  public ListenableFuture<Boolean> queryVideoAds() {
    return Futures.transform(mAdFuture,
        new Function<AdColonyAd, Boolean>() {
          @Override
          public Boolean apply(AdColonyAd input) {
            // Returns true only when at least one view is available. A count of zero gives false.
            return input.getAvailableViews() > 0;
          }

        }, MoreExecutors.directExecutor());
  }

  @Override
  public ListenableFuture<Reward> launch() {
    return Futures.transformAsync(mAdFuture, new AsyncFunction<AdColonyV4VCAd, Reward>() {

      @Override
      public ListenableFuture<Reward> apply(AdColonyV4VCAd ad) {
        mLog.debug("Available views in zone {}: {}", mZone, ad.getAvailableViews());
        SettableFuture<Reward> ret = SettableFuture.create();
        // The future is queued before show, so a callback that arrives during show still finds it.
        mPromises.add(ret);
        ad.show();
        return ret;
      }
    }, MoreExecutors.directExecutor());
  }

  @Override
  public void onAdColonyAdAttemptFinished(AdColonyAd adColonyAd) {
    mLog.entry(adColonyAd);
    // poll returns null rather than throwing when the queue is empty. That case, a callback with
    // no launch pending, is logged and dropped.
    SettableFuture<Reward> p = mPromises.poll();
    if (p == null) {
      mLog.warn("No queued promises - ignore");
      return;
    }
    // An ad that was shown but skipped also counts as a failure, so it pays no reward.
    if (!adColonyAd.shown() || adColonyAd.skipped()) {

      String m;
      // The checks run in this order, so skipped takes precedence. For example, an ad that is both
      // skipped and not shown reports Skipped.
      if (adColonyAd.skipped()) {
        m = "Skipped ad %s";
      }
      else if (adColonyAd.noFill()) {
        m = "No fill - ad %s";
      }
      else if (adColonyAd.canceled()) {
        m = "Cancelled ad %s";
      }
      else if (adColonyAd.notShown()) {
        m = "Not shown ad %s";
      }
      else {
        m = "Failed to show ad %s";
      }
      // Example: a skipped ad in zone z1 gives the message Skipped ad z1.
      m = String.format(m, mZone);

      p.setException(new Exception(m));
      return;
    }

    // The cast relies on the callback object being the V4VC ad this instance created and
    // registered.
    AdColonyV4VCAd v4vcAd = (AdColonyV4VCAd) adColonyAd;

    // The reward carries the fixed source name adcolony, the library's reward amount and the item
    // given at construction.
    Reward r = new Reward("adcolony", v4vcAd.getRewardAmount(), mItem);
    p.set(r);
  }

  @Override
  public void onAdColonyAdStarted(AdColonyAd adColonyAd) {
    mLog.entry(adColonyAd);

  }

}
