/*
 * Checks the AdColony wrapper over the com.jirbo.adcolony SDK, whose static calls list records
 * each SDK call as text. setUp sets the package versionName to 1.4 because configure passes it on.
 * A video ad answers availability and launches as futures. A launch ends with a Reward or fails
 * with a message naming the ending and the zone.
 */
package com.nordanix.plugins.aads.video;

import static com.nordanix.plugins.GameHost.idle;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.common.util.concurrent.ListenableFuture;
import com.jirbo.adcolony.AdColony.Ending;
import com.nordanix.plugins.GameHost;
import com.nordanix.plugins.aads.Reward;
import com.nordanix.plugins.aads.unity.UnityPlatformEnvironment;

import java.util.concurrent.ExecutionException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdColonyTest {
  private final UnityPlatformEnvironment env = new UnityPlatformEnvironment();

  @Before
  public void setUp() {
    Activity activity = GameHost.start();
    shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = "1.4";
    com.jirbo.adcolony.AdColony.calls.clear();
  }

  @Test
  public void createConfiguresTheSdkBeforePauseAndResume() {
    AdColony adColony = AdColony.create(env, "app", asList("z1", "z2"), "player-7");
    adColony.pause();
    adColony.resume();
    // The SDK calls are held back until idle(). After it they appear in call order, with setup
    // before pause and resume.
    assertTrue(com.jirbo.adcolony.AdColony.calls.isEmpty());
    idle();
    // setCustomID precedes configure only when a player id is given; the empty id in the next
    // create records configure alone.
    assertEquals(asList("setCustomID(player-7)", "configure(version=1.4, app, [z1, z2])", "pause()", "resume()"),
        com.jirbo.adcolony.AdColony.calls);

    com.jirbo.adcolony.AdColony.calls.clear();
    AdColony.create(env, "app", asList("z1"), "");
    idle();
    assertEquals(asList("configure(version=1.4, app, [z1])"), com.jirbo.adcolony.AdColony.calls);
  }

  @Test
  public void aWatchedVideoGivesTheZonesRewardAndOthersFail() throws Exception {
    AdColony adColony = AdColony.create(env, "app", asList("z1"), null);
    // serveZone sets what z1 answers. Its 25 is the reward amount read back below, and a 0 second
    // argument later means no fill.
    com.jirbo.adcolony.AdColony.serveZone("z1", 1, 25, Ending.WATCHED);
    VideoAd ad = adColony.createVideoAd("z1", "gems");
    ListenableFuture<Boolean> available = ad.queryVideoAds();
    idle();
    assertTrue(available.get());

    ListenableFuture<Reward> watched = ad.launch();
    com.jirbo.adcolony.AdColony.serveZone("z1", 1, 25, Ending.SKIPPED);
    // Both launches finish after the same idle(), yet the first still ends WATCHED while this one
    // ends SKIPPED. Each launch therefore keeps the serving in force when it was made.
    ListenableFuture<Reward> skipped = ad.launch();
    idle();
    Reward reward = watched.get();
    assertEquals("adcolony 25 gems", reward.getSource() + " " + reward.getAmount() + " " + reward.getItem());
    assertFailsWith(skipped, "Skipped ad z1");

    com.jirbo.adcolony.AdColony.serveZone("z1", 1, 25, Ending.CANCELED);
    ListenableFuture<Reward> canceled = ad.launch();
    idle();
    assertFailsWith(canceled, "Cancelled ad z1");

    // With 0 as the second argument, the query answers false and the launch fails with "No fill -
    // ad z1".
    com.jirbo.adcolony.AdColony.serveZone("z1", 0, 25, Ending.WATCHED);
    available = ad.queryVideoAds();
    ListenableFuture<Reward> noFill = ad.launch();
    idle();
    assertFalse(available.get());
    assertFailsWith(noFill, "No fill - ad z1");

    try {
      // z2 was not among this create's zones, so asking for its video ad throws at once.
      adColony.createVideoAd("z2", "gems");
      fail();
    } catch (IllegalArgumentException expected) {
    }
  }

  @Test
  public void confirmRunsConfirmCoreOnce() {
    // A one-element array lets the anonymous subclass count calls, since a captured local must be
    // final.
    final int[] confirmed = new int[1];
    Reward reward = new Reward("adcolony", 5, "gems") {
      @Override
      protected void confirmCore() {
        confirmed[0]++;
      }
    };
    // Only the first confirm reaches confirmCore; the second leaves the count at 1.
    reward.confirm();
    reward.confirm();
    assertEquals(1, confirmed[0]);
  }

  /**
   * Unwraps the ExecutionException from get() and compares its cause's message. It fails if the
   * future completed normally.
   */
  private static void assertFailsWith(ListenableFuture<Reward> future, String message) throws InterruptedException {
    try {
      future.get();
      fail();
    } catch (ExecutionException e) {
      assertEquals(message, e.getCause().getMessage());
    }
  }
}
