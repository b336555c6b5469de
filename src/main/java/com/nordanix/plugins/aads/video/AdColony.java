/*
 * Sets up the AdColony library for the ad plugin and hands out video ads for the zones it was set
 * up with. The factory builds an instance that reads the app's version name and passes the
 * library's configure call to AndroidUtils.runFutureOnUIThread, keeping the returned future. pause
 * and resume are chained onto that future, so they run only once configuration has finished: on
 * the thread that completes it, or right away on the caller's thread if it is already done.
 * createVideoAd accepts only zones given at construction.
 */
package com.nordanix.plugins.aads.video;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.nordanix.plugins.aads.AAdsPlatformEnvironment;
import com.nordanix.plugins.aads.util.AndroidUtils;
import com.google.common.base.Function;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public class AdColony {

  /**
   * Completes when the configure task finishes. pause and resume wait on it, but createVideoAd
   * does not.
   */
  private final ListenableFuture<?> mInitFuture;

  /**
   * Set copy of the registered zones, used only to validate createVideoAd arguments. Duplicate
   * zones collapse into one entry.
   */
  private final Collection<String> mZones;

  private final AAdsPlatformEnvironment mPlatformEnvironment;

  private AdColony(
      final AAdsPlatformEnvironment platformEnvironment,
      final String appId,
      final List<String> zones,
      final String customId) {

    Preconditions.checkNotNull(platformEnvironment, "platformEnvironment == null");
    Preconditions.checkNotNull(appId, "appId == null");
    Preconditions.checkNotNull(zones, "zones == null");

    mPlatformEnvironment = platformEnvironment;

    // The current activity serves as the Context for reading package info. The task fetches it
    // again when it calls configure.
    Context ctx = platformEnvironment.getCurrentActivity();
    PackageManager pm = ctx.getPackageManager();
    PackageInfo pi;
    try {
      // Flag 0 asks for no extra package details, since only versionName is read. A missing
      // package becomes IllegalStateException, so creation fails.
      pi = pm.getPackageInfo(ctx.getPackageName(), 0);
    }
    catch (PackageManager.NameNotFoundException e) {
      throw new IllegalStateException("Failed to get version name");
    }

    // Example: a versionName of 1.4 gives the option string version=1.4.
    final String clientOptions = String.format("version=%s", pi.versionName);

    // The array is copied now, in list order, so configure sees the zones as they were at
    // construction even if the caller's list changes later.
    final String[] zonesArray = new String[zones.size()];
    zones.toArray(zonesArray);
    mZones = new HashSet<String>(zones);
    mInitFuture = AndroidUtils.runFutureOnUIThread(new Runnable() {
      @Override
      public void run() {
        // The custom ID must be set before configure runs, and it is skipped when null or empty.
        if (!Strings.isNullOrEmpty(customId)) {
          com.jirbo.adcolony.AdColony.setCustomID(customId);
        }
        com.jirbo.adcolony.AdColony.configure(
            platformEnvironment.getCurrentActivity(),
            clientOptions,
            appId,
            zonesArray);
      }
    });
  }

  public static AdColony create(
      AAdsPlatformEnvironment platformEnvironment,
      String appId,
      List<String> zones,
      String customId) {
    return new AdColony(platformEnvironment, appId, zones, customId);
  }

  public void pause() {
    Futures.transform(mInitFuture, new Function<Object, Object>() {
      @Override
      public Object apply(Object input) {
        com.jirbo.adcolony.AdColony.pause();
        return null;
      }
    }, MoreExecutors.directExecutor());
  }

  public void resume() {
    Futures.transform(mInitFuture, new Function<Object, Object>() {
      @Override
      public Object apply(Object input) {
        com.jirbo.adcolony.AdColony.resume(mPlatformEnvironment.getCurrentActivity());
        return null;
      }
    }, MoreExecutors.directExecutor());
  }

  /**
   * Throws NullPointerException for a null zone and IllegalArgumentException for a zone not given
   * at construction. item is passed on unchecked.
   */
  public VideoAd createVideoAd(String zone, String item) {
    Preconditions.checkNotNull(zone, "zone == null");
    Preconditions.checkArgument(mZones.contains(zone), "zone has not been registered");
    return new AdColonyVideoAd(zone, item);
  }

}
