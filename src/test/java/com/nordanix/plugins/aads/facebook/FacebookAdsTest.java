/*
 * Checks FacebookAds as built by AdsFactory from string properties: placement-to-id mapping, the
 * display timeout that outlives an instance, preload, failed loads and the show broadcast.
 * InterstitialAd answers loads and displays through posts to the main looper, so each test calls
 * idle() before reading its static loads and displays lists. setUp clears those lists and
 * loadError so that tests do not see each other's ads.
 */
package com.nordanix.plugins.aads.facebook;

import static com.nordanix.plugins.GameHost.idle;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;

import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.nordanix.plugins.GameHost;
import com.nordanix.plugins.aads.AdsFactory;
import com.nordanix.plugins.aads.unity.UnityPlatformEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FacebookAdsTest {
	private Activity activity;
	private AdsFactory factory;
	private final Map<String, String> props = new HashMap<String, String>();

	@Before
	public void setUp() {
		activity = GameHost.start();
		factory = new AdsFactory(new UnityPlatformEnvironment());
		InterstitialAd.loads.clear();
		InterstitialAd.displays.clear();
		InterstitialAd.loadError = null;
		// "level_end" maps to ID_END and "*" covers any other placement with ID_ANY, as the "menu"
		// show below proves. The one-second timeout keeps the sleep short.
		props.put("AADS_FACEBOOK_INTERSTITIAL_PLACEMENT_MAPPING", "level_end = ID_END, * = ID_ANY");
		props.put("AADS_FACEBOOK_INTERSTITIAL_TIMEOUT_SECONDS", "1");
	}

	@Test
	public void showLoadsTheMappedAdAndTheTimeoutDropsRepeats() throws Exception {
		FacebookAds ads = factory.createFacebookAds(props, "device-1");
		// The extra argument becomes the only test device in AdSettings.
		assertEquals(Collections.singleton("device-1"), AdSettings.testDevices);
		ads.show("level_end");
		idle();
		assertEquals(asList("ID_END"), InterstitialAd.loads);
		assertEquals(asList("ID_END"), InterstitialAd.displays);
		// The display leaves one entry in the "aads" shared preferences, which is how a later
		// FacebookAds still sees the timer.
		assertTrue(activity.getSharedPreferences("aads", 0).getAll().size() == 1);

		InterstitialAd.dismissShown();
		ads.show("level_end");
		idle();
		// Dismissing and showing again within one second adds no display.
		assertEquals("within the timeout", asList("ID_END"), InterstitialAd.displays);

		// A new FacebookAds (a restart) still sees the timer's state.
		ads.destroy();
		ads = factory.createFacebookAds(props);
		ads.show("level_end");
		idle();
		assertEquals(asList("ID_END"), InterstitialAd.displays);

		// 1100 ms passes the one-second timeout, so level_end displays a second time, and menu,
		// mapped through "*" to ID_ANY, displays as well.
		Thread.sleep(1100);
		ads.show("level_end");
		ads.show("menu");
		idle();
		assertEquals(asList("ID_END", "ID_END", "ID_ANY"), InterstitialAd.displays);
	}

	@Test
	public void badPropertiesAndUnmappedPlacementsAreRefused() {
		// Without a "*" entry, an unmapped placement is refused with IllegalArgumentException,
		// both by show and by broadcastShow, whose caller receives it.
		props.put("AADS_FACEBOOK_INTERSTITIAL_PLACEMENT_MAPPING", "level_end=ID_END");
		FacebookAds ads = factory.createFacebookAds(props);
		try {
			ads.show("menu");
			fail();
		} catch (IllegalArgumentException expected) {
		}
		try {
			FacebookAds.broadcastShow(activity, "menu");
			fail("the broadcast's caller gets the refusal");
		} catch (IllegalArgumentException expected) {
		}
		idle();
		// A timeout that is not a number, and a mapping entry without "=", each fail at creation
		// with a message naming its property.
		props.put("AADS_FACEBOOK_INTERSTITIAL_TIMEOUT_SECONDS", "soon");
		try {
			factory.createFacebookAds(props);
			fail();
		} catch (IllegalArgumentException expected) {
			assertTrue(expected.getMessage().contains("AADS_FACEBOOK_INTERSTITIAL_TIMEOUT_SECONDS"));
		}
		props.put("AADS_FACEBOOK_INTERSTITIAL_TIMEOUT_SECONDS", "1");
		props.put("AADS_FACEBOOK_INTERSTITIAL_PLACEMENT_MAPPING", "level_end");
		try {
			factory.createFacebookAds(props);
			fail();
		} catch (IllegalArgumentException expected) {
			assertTrue(expected.getMessage().contains("AADS_FACEBOOK_INTERSTITIAL_PLACEMENT_MAPPING"));
		}
	}

	@Test
	public void aFailedLoadLetsTheNextShowLoadAgain() {
		FacebookAds ads = factory.createFacebookAds(props);
		// The load fails with "No fill" and nothing is displayed. The next show then issues a
		// second load, which fills and displays.
		InterstitialAd.loadError = new AdError(1001, "No fill");
		ads.show("level_end");
		idle();
		InterstitialAd.loadError = null;
		ads.show("level_end");
		idle();
		assertEquals(asList("ID_END", "ID_END"), InterstitialAd.loads);
		assertEquals(asList("ID_END"), InterstitialAd.displays);
	}

	@Test
	public void preloadedAdsDisplayWithoutASecondLoad() {
		FacebookAds ads = factory.createFacebookAds(props);
		ads.preload("level_end");
		idle();
		// level_end was already preloaded, so this show displays it without a second load.
		ads.show("level_end");
		// A show while the ad loads displays once the load completes.
		ads.preload("menu");
		ads.show("menu");
		idle();
		assertEquals(asList("ID_END", "ID_ANY"), InterstitialAd.loads);
		assertEquals(asList("ID_END", "ID_ANY"), InterstitialAd.displays);
	}

	@Test
	public void broadcastShowReachesTheRegisteredAdsUntilDestroy() {
		// This first instance is never destroyed, yet the broadcast below yields a single load. A
		// second createFacebookAds therefore leaves one receiver, not two.
		factory.createFacebookAds(props);
		FacebookAds ads = factory.createFacebookAds(props);
		FacebookAds.broadcastShow(activity, "level_end");
		idle();
		assertEquals("one receiver after a second init", asList("ID_END"), InterstitialAd.loads);

		// After destroy, no receiver is left, so the menu broadcast loads nothing.
		ads.destroy();
		FacebookAds.broadcastShow(activity, "menu");
		idle();
		assertEquals(asList("ID_END"), InterstitialAd.loads);
	}
}
