/*
 * Runs the game's plugins one after another inside a single Robolectric test and prints what each
 * returns or records as "call -> result", asserting nothing. The activity becomes Unity's current
 * activity first, because UnityPlatformEnvironment and TapjoyGlu read it. Plugins are then made
 * through one AdsFactory. Work that plugins post to the main looper is run by idle(), so each step
 * that posts is followed by idle() before its result is read. All steps share the SDKs' static
 * state, so each step sees what the earlier ones left.
 */
package com.nordanix.plugins;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;

import com.carrierbilling.BillingSdk;
import com.facebook.ads.InterstitialAd;
import com.google.common.collect.ImmutableMap;
import com.google.common.util.concurrent.ListenableFuture;
import com.jirbo.adcolony.AdColony.Ending;
import com.medio.client.android.eventsdk.EventAPI;
import com.nordanix.plugins.aads.AdsFactory;
import com.nordanix.plugins.aads.Advertising;
import com.nordanix.plugins.aads.Reward;
import com.nordanix.plugins.aads.chartboost.ChartboostGlu;
import com.nordanix.plugins.aads.chartboost.ChartboostGluActivityListener;
import com.nordanix.plugins.aads.facebook.FacebookAds;
import com.nordanix.plugins.aads.kinvite.KInviteGlu;
import com.nordanix.plugins.aads.sponsorpay.SponsorPay;
import com.nordanix.plugins.aads.unity.UnityPlatformEnvironment;
import com.nordanix.plugins.aads.unity.UnityPlayHavenCallbacks;
import com.nordanix.plugins.aads.video.AdColony;
import com.nordanix.plugins.aads.video.VideoAd;
import com.nordanix.plugins.astats.AStats;
import com.nordanix.plugins.astats.kontagent.KontagentUtils;
import com.nordanix.plugins.glucn.AGlucnTools.AGTIap;
import com.nordanix.plugins.glucn.AGlucnTools.AGTUtils;
import com.playhaven.PlayHavenSession;
import com.sponsorpay.SponsorPaySdk;
import com.tapjoy.Tapjoy;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the Unity game's part: Robolectric hosts the activity, and each plugin is called as the
 * game calls it. Where a service or the user decides, this sets it as they would. Run it with
 * mvn -B test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

	/**
	 * The test thread is the main looper's own thread, so work posted there waits until this runs
	 * it.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void print(String call, Object result) {
		System.out.println(call + " -> " + result);
	}

	@Test
	public void playTheGame() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		UnityPlayer.currentActivity = activity;
		AdsFactory ads = new AdsFactory(new UnityPlatformEnvironment());

		// Facebook interstitials.
		Map<String, String> props = ImmutableMap.of("AADS_FACEBOOK_INTERSTITIAL_PLACEMENT_MAPPING", "*=FB_ANY",
				"AADS_ADVERTISING_FACEBOOK_SUPPORTED_PLACEMENTS", "pause", "TAPJOY_SUPPORTED_PLACEMENTS", "store",
				"OFFER_WALL_ADVERTIZER", "sponsorpay", "PLAYHAVEN_TOKEN", "token");
		// The "*" entry gives the interstitial id for any placement without its own entry, so
		// level_end loads FB_ANY, just as pause gets ID_ANY in AdvertisingTest.
		FacebookAds facebook = ads.createFacebookAds(props);
		facebook.show("level_end");
		idle();
		print("FacebookAds.show(level_end)", "displayed " + InterstitialAd.displays);
		InterstitialAd.dismissShown();

		// Advertising, with SponsorPay's offer wall and PlayHaven's content.
		SponsorPaySdk.earn("player-1", 50);
		// SponsorPay asks for coins as it starts, so the 50 coins earned just before are printed
		// as a reward of 50 gems from "sponsorpay". A later ask with nothing new earned hands
		// nothing, because zero coins give no Reward.
		ads.createSponsorPay(new SponsorPay.Callbacks() {
			public void onReward(Reward reward) {
				print("SponsorPay reward", reward);
			}
		}, "app", "player-1", "token", "gems");
		ads.createPlayHaven(new UnityPlayHavenCallbacks("Store"), props, false);
		ChartboostGlu.init("chartboost-app", "chartboost-secret");
		Advertising advertising = ads.createAdvertising(props, false);
		advertising.launchOfferWall();
		print("Advertising.launchOfferWall()", "SponsorPay walls opened: " + SponsorPaySdk.offerWallOpens);
		// The user closes the wall, and SponsorPay then asks the currency server for new coins.
		SponsorPaySdk.closeOfferWall();
		// By the properties, store goes to Tapjoy and pause to Facebook. Neither lists main_menu,
		// so, like level_up in AdvertisingTest, it goes to PlayHaven and Chartboost.
		for (String placement : Arrays.asList("store", "pause", "main_menu")) {
			advertising.showInterstitial(placement);
		}
		idle();
		print("Advertising.showInterstitial(store, pause, main_menu)", "Tapjoy " + Tapjoy.shown
				+ ", Facebook displayed " + InterstitialAd.displays
				+ ", PlayHaven content " + PlayHavenSession.current.shownContent);
		// The user picks a purchase in the PlayHaven content. PlayHavenGlu hands its id to the
		// callbacks, which send it to the Unity object Store.
		PlayHavenSession.current.pickPurchase("gems_100");
		idle();

		// Chartboost and the back key.
		ChartboostGluActivityListener listener = new ChartboostGluActivityListener();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// AndroidActivityListener's key hooks return false, so a printed true means the Chartboost
		// listener consumed the back key.
		print("ChartboostGluActivityListener.onKeyDown(BACK)", listener.onKeyDown(activity, KeyEvent.KEYCODE_BACK, back));
		print("ChartboostGluActivityListener.onKeyUp(BACK)", listener.onKeyUp(activity, KeyEvent.KEYCODE_BACK, back));

		// AdColony rewarded video.
		AdColony adColony = AdColony.create(new UnityPlatformEnvironment(), "adcolony-app", Arrays.asList("zone1"), "player-1");
		com.jirbo.adcolony.AdColony.serveZone("zone1", 1, 10, Ending.WATCHED);
		VideoAd video = adColony.createVideoAd("zone1", "coins");
		ListenableFuture<Boolean> available = video.queryVideoAds();
		idle();
		// The future is read only after idle(), so work posted to the main looper has had its turn
		// to complete it.
		print("VideoAd.queryVideoAds()", available.get());
		ListenableFuture<Reward> reward = video.launch();
		idle();
		print("VideoAd.launch()", reward.get());

		// Invites.
		KInviteGlu.Init("medio-key", "Invites");
		EventAPI.invite().rewardAcceptedInvite("spring", 3);
		KInviteGlu.CheckRewards();
		idle();

		// Stats.
		AStats.init(false);
		print("AStats.isDebug()", AStats.isDebug());
		// The map is copied into a HashMap, since an ImmutableMap throws on any change.
		print("KontagentUtils.prepareParameters({st1=level, gems=5})",
				KontagentUtils.prepareParameters(new java.util.HashMap<String, String>(ImmutableMap.of("st1", "level", "gems", "5"))));

		// China carrier billing.
		print("AGTIap.Init(specified, cm, null)", AGTIap.Init("specified", "cm", null));
		idle();
		AGTIap.BuyProduct("gems_100", "100 gems", "level;3");
		AGTIap.SdkExitGame();
		idle();
		// The user confirms carrier cm's exit dialog. The exit callback that GlucnIapBase
		// registers reports this to the listener GlucnIapManager holds.
		BillingSdk.forCarrier("cm").confirmExit();
		idle();
		Bundle metaData = new Bundle();
		metaData.putString("CHANNEL", "store-7");
		// Puts CHANNEL into the app's manifest meta-data through Robolectric's package manager,
		// before anything reads it back through getApplicationInfo with GET_META_DATA, as
		// MetaData.GetValue does.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData = metaData;
		print("AGTUtils.GetMetaDataValue(CHANNEL)", AGTUtils.GetMetaDataValue("CHANNEL"));
		AGTUtils.ShowToastMessage("Thanks for playing");
		idle();
		print("AGTUtils.ShowToastMessage(Thanks for playing)", "toast " + ShadowToast.getTextOfLatestToast());
	}
}
