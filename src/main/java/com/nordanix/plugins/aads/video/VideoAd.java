/*
 * Asynchronous contract for a rewarded video ad: check availability, then launch and await the
 * reward.
 */
package com.nordanix.plugins.aads.video;

import com.nordanix.plugins.aads.Reward;
import com.google.common.util.concurrent.ListenableFuture;

public interface VideoAd {

  ListenableFuture<Boolean> queryVideoAds();

  ListenableFuture<Reward> launch();

}
