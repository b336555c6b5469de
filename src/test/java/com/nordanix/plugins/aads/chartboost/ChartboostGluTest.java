/*
 * Checks ChartboostGlu, the static bridge to the Chartboost SDK, by reading the public fields of
 * the shared Chartboost and CBAnalytics singletons that record what reached them. Each test starts
 * the host activity and resets ChartboostGlu's static "cb" first, so an init from an earlier test
 * cannot carry over. The singletons' records are cleared for the same reason.
 */
package com.nordanix.plugins.aads.chartboost;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import com.chartboost.sdk.Analytics.CBAnalytics;
import com.chartboost.sdk.Chartboost;
import com.nordanix.plugins.GameHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChartboostGluTest {
	/**
	 * sharedChartboost() returns one process-wide instance, so this field is the same object
	 * ChartboostGlu calls.
	 */
	private final Chartboost chartboost = Chartboost.sharedChartboost();
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		activity = GameHost.start();
		GameHost.resetStatics(ChartboostGlu.class, "cb");
		chartboost.shown.clear();
		chartboost.sessionStarted = false;
		chartboost.destroyed = false;
		CBAnalytics.sharedAnalytics().events.clear();
	}

	@Test
	public void afterInitCallsReachChartboost() {
		ChartboostGlu.init("app-id", "secret");
		assertEquals("app-id", chartboost.appId);
		assertTrue(chartboost.sessionStarted);
		ChartboostGlu.show("level_end");
		ChartboostGlu.sendEvent("level_done");
		assertEquals(asList("level_end"), chartboost.shown);
		assertEquals(asList("level_done"), CBAnalytics.sharedAnalytics().events);
		ChartboostGlu.onDestroy();
		assertTrue(chartboost.destroyed);
	}

	@Test
	public void withoutIdOrSecretItStaysDisabled() {
		// An empty secret and then a null id both leave the bridge off. Every later call,
		// onBackPressed included, must then do nothing and not throw.
		ChartboostGlu.init("app-id", "");
		ChartboostGlu.init(null, "secret");
		ChartboostGlu.show("level_end");
		ChartboostGlu.sendEvent("level_done");
		ChartboostGlu.onDestroy();
		assertFalse(chartboost.sessionStarted);
		assertTrue(chartboost.shown.isEmpty());
		assertTrue(CBAnalytics.sharedAnalytics().events.isEmpty());
		assertFalse(chartboost.destroyed);
		assertFalse(ChartboostGlu.onBackPressed());
	}

	@Test
	public void theBackKeyClosesAShownInterstitial() {
		ChartboostGlu.init("app-id", "secret");
		ChartboostGluActivityListener listener = new ChartboostGluActivityListener();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// Before any show, no interstitial is on screen, so the listener lets the back key through
		// on both down and up.
		assertFalse(listener.onKeyDown(activity, KeyEvent.KEYCODE_BACK, back));
		assertFalse(listener.onKeyUp(activity, KeyEvent.KEYCODE_BACK, back));

		ChartboostGlu.show("level_end");
		// Only KEYCODE_BACK is taken; a menu key still passes on while an ad is shown.
		assertFalse(listener.onKeyDown(activity, KeyEvent.KEYCODE_MENU, back));
		assertTrue(listener.onKeyDown(activity, KeyEvent.KEYCODE_BACK, back));
		// The down closed the ad and was consumed, so its matching up is consumed too. The next
		// down finds nothing shown and returns false.
		assertTrue(listener.onKeyUp(activity, KeyEvent.KEYCODE_BACK, back));
		assertFalse(listener.onKeyDown(activity, KeyEvent.KEYCODE_BACK, back));

		ChartboostGlu.show("level_end");
		assertTrue(listener.onKeyDown(activity, KeyEvent.KEYCODE_BACK, back));
		// onResume drops the pending back press, so the up after it is not consumed.
		listener.onResume(activity);
		assertFalse(listener.onKeyUp(activity, KeyEvent.KEYCODE_BACK, back));
	}
}
