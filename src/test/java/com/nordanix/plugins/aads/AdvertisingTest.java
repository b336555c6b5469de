/*
 * Checks how Advertising sends each placement and the offer wall to a network, how SponsorPay
 * hands coins, and how a PlayHaven purchase reaches Unity. Before each test, setUp makes a fresh
 * activity Unity's own, sets PlayHavenGlu's and ChartboostGlu's static sessions back to null, and
 * clears the recorded shows, because those statics outlive a test. The PlayHaven token and secret
 * are always set, and each test adds its own keys.
 */
package com.nordanix.plugins.aads;

import static com.nordanix.plugins.GameHost.idle;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.chartboost.sdk.Chartboost;
import com.facebook.ads.InterstitialAd;
import com.nordanix.plugins.GameHost;
import com.nordanix.plugins.aads.chartboost.ChartboostGlu;
import com.nordanix.plugins.aads.playhaven.PlayHavenGlu;
import com.nordanix.plugins.aads.sponsorpay.SponsorPay;
import com.nordanix.plugins.aads.unity.UnityPlatformEnvironment;
import com.nordanix.plugins.aads.unity.UnityPlayHavenCallbacks;
import com.playhaven.PlayHavenSession;
import com.sponsorpay.SponsorPaySdk;
import com.tapjoy.Tapjoy;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingTest {
	private Activity activity;
	private AdsFactory factory;
	private final Map<String, String> props = new HashMap<String, String>();
	private final List<Reward> rewards = new ArrayList<Reward>();
	private final SponsorPay.Callbacks rewardsKept = new SponsorPay.Callbacks() {
		@Override
		public void onReward(Reward reward) {
			rewards.add(reward);
		}
	};

	@Before
	public void setUp() throws Exception {
		activity = GameHost.start();
		factory = new AdsFactory(new UnityPlatformEnvironment());
		// With session null again, PlayHavenGlu.show only logs until a test calls createPlayHaven.
		GameHost.resetStatics(PlayHavenGlu.class, "session");
		GameHost.resetStatics(ChartboostGlu.class, "cb");
		Tapjoy.shown.clear();
		InterstitialAd.loads.clear();
		Chartboost.sharedChartboost().shown.clear();
		props.put("PLAYHAVEN_TOKEN", "token");
		props.put("PLAYHAVEN_SECRET", "secret");
	}

	@Test
	public void showInterstitialRoutesEachPlacementToItsNetwork() {
		// "both" is listed for Tapjoy and for Facebook, yet only Facebook gets it: Tapjoy.shown
		// holds store alone, and Facebook loads ID_BOTH.
		props.put("TAPJOY_SUPPORTED_PLACEMENTS", "store, both");
		props.put("AADS_ADVERTISING_FACEBOOK_SUPPORTED_PLACEMENTS", "pause,both");
		// pause has no entry of its own, so "*" gives it ID_ANY, while both gets ID_BOTH.
		props.put("AADS_FACEBOOK_INTERSTITIAL_PLACEMENT_MAPPING", "*=ID_ANY,both=ID_BOTH");
		Advertising advertising = factory.createAdvertising(props, false);
		// At this point no network is set up. level_up shows up only once in PlayHaven and
		// Chartboost, so this early call is not kept for later.
		advertising.showInterstitial("level_up");
		factory.createFacebookAds(props);
		factory.createPlayHaven(new UnityPlayHavenCallbacks("Ads"), props, false);
		ChartboostGlu.init("app", "signature");

		advertising.showInterstitial("store");
		advertising.showInterstitial("pause");
		advertising.showInterstitial("both");
		advertising.showInterstitial("level_up");
		// Idles before the asserts, so shows posted to the main looper have run.
		idle();
		assertEquals(asList("store"), Tapjoy.shown);
		assertEquals(asList("ID_ANY", "ID_BOTH"), InterstitialAd.loads);
		assertEquals(asList("level_up"), PlayHavenSession.current.shownContent);
		// level_up is listed by no network, so it goes to both PlayHaven and Chartboost.
		assertEquals(asList("level_up"), Chartboost.sharedChartboost().shown);
	}

	@Test
	public void launchOfferWallOpensTheConfiguredWall() {
		Advertising tapjoy = factory.createAdvertising(props, false);
		// Without OFFER_WALL_ADVERTIZER the wall is Tapjoy's. No idle() is needed, since
		// runOnUiThread runs at once on this thread.
		tapjoy.launchOfferWall();
		assertEquals(asList("offerwall"), Tapjoy.shown);

		props.put("OFFER_WALL_ADVERTIZER", "sponsorpay");
		Advertising sponsorpay = factory.createAdvertising(props, false);
		factory.createSponsorPay(rewardsKept, "app", "user-1", "token", "gems");
		// SponsorPaySdk's count is static and carries over between tests, so the test compares
		// against the value it starts with.
		int opens = SponsorPaySdk.offerWallOpens;
		sponsorpay.launchOfferWall();
		assertEquals(opens + 1, SponsorPaySdk.offerWallOpens);
		// sendBroadcastSync delivers on this thread before it returns, so the count rises at once.
		LocalBroadcastManager.getInstance(activity).sendBroadcastSync(new Intent(Advertising.ACTION_LAUNCH_OFFER_WALL));
		assertEquals(opens + 2, SponsorPaySdk.offerWallOpens);
		sponsorpay.destroy();
		// After destroy() the broadcast opens no wall, so it reaches SponsorPay only through the
		// Advertising object.
		LocalBroadcastManager.getInstance(activity).sendBroadcastSync(new Intent(Advertising.ACTION_LAUNCH_OFFER_WALL));
		assertEquals(opens + 2, SponsorPaySdk.offerWallOpens);

		props.put("OFFER_WALL_ADVERTIZER", "flurry");
		// Either call may throw; the test needs only an UnsupportedOperationException.
		try {
			factory.createAdvertising(props, false).launchOfferWall();
			fail();
		} catch (UnsupportedOperationException expected) {
		}
	}

	@Test
	public void sponsorPayHandsEarnedCoinsOnceAsAReward() {
		// These 40 coins are earned before SponsorPay exists and are picked up by init's first
		// ask.
		SponsorPaySdk.earn("user-2", 40);
		factory.createSponsorPay(rewardsKept, "app", "user-2", "token", "gems");
		idle();
		props.put("OFFER_WALL_ADVERTIZER", "sponsorpay");
		Advertising advertising = factory.createAdvertising(props, false);
		advertising.launchOfferWall();
		SponsorPaySdk.closeOfferWall();
		idle();
		// Closing the wall asked again but found nothing new, so there is still one reward.
		assertEquals(1, rewards.size());
		Reward reward = rewards.get(0);
		assertEquals("sponsorpay 40 gems", reward.getSource() + " " + reward.getAmount() + " " + reward.getItem());

		// Five more coins give a reward of 5, not 45, because each ask returns only what was
		// earned since the last.
		SponsorPaySdk.earn("user-2", 5);
		advertising.launchOfferWall();
		SponsorPaySdk.closeOfferWall();
		idle();
		assertEquals(2, rewards.size());
		assertEquals(5, rewards.get(1).getAmount());
	}

	@Test
	public void aPurchasePickedInPlayHavenContentReachesUnity() {
		factory.createPlayHaven(new UnityPlayHavenCallbacks("Store"), props, false);
		// main_menu is listed by no network, so PlayHaven shows it, and that content is where the
		// purchase is picked.
		factory.createAdvertising(props, false).showInterstitial("main_menu");
		PlayHavenSession.current.pickPurchase("gems_100");
		idle();
		assertEquals("token", PlayHavenSession.current.token);
		// The message that reached Unity, written as object.method(argument).
		assertEquals(asList("Store.onPlayHavenShouldMakePurchase(gems_100)"), UnityPlayer.sentMessages);
		try {
			new UnityPlayHavenCallbacks(null);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}
}
