/*
 * Builds and initializes the ad integrations from a string property map and the shared platform
 * environment. Each create method reads its own property keys and turns parse failures into an
 * IllegalArgumentException that names the key and the raw value. It then constructs the
 * integration and calls its init before returning it, so callers get an object that is ready to
 * use. PlayHaven differs: it is set up through a static init and nothing is returned.
 */
package com.nordanix.plugins.aads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.nordanix.plugins.aads.facebook.FacebookAds;
import com.nordanix.plugins.aads.playhaven.PlayHavenGlu;
import com.nordanix.plugins.aads.sponsorpay.SponsorPay;
import com.nordanix.plugins.aads.util.AdTimer;
import com.nordanix.plugins.aads.util.SimpleAdTimer;
import com.nordanix.plugins.aads.util.StringUtils;
import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.Map;

public class AdsFactory
{
	private final AAdsPlatformEnvironment mPlatformEnvironment;
	
	public AdsFactory(AAdsPlatformEnvironment platformEnvironment)
	{
		mPlatformEnvironment = Preconditions.checkNotNull(platformEnvironment, "platformEnvironment == null");
	}
	
	public FacebookAds createFacebookAds(Map<String, String> properties)
	{
		return createFacebookAds(properties, null);
	}
	
	public FacebookAds createFacebookAds(Map<String, String> properties, String testDeviceId)
	{
		// The timeout is read in seconds; def is 20 * 60 = 1200 seconds and is passed to parseLong
		// as the fallback value.
		final String PROP_TIMEOUT = "AADS_FACEBOOK_INTERSTITIAL_TIMEOUT_SECONDS";
		String timeoutProp = properties.get(PROP_TIMEOUT);
		long def = 20 * 60L;
		long timeout = def;		
		try {
			timeout = StringUtils.parseLong(timeoutProp, def);
		} catch (NumberFormatException e) {
			String m = String.format("Failed to parse long in property '%s', value '%s", PROP_TIMEOUT, timeoutProp);
			throw new IllegalArgumentException(m, e);
		}
		
		Activity activity = mPlatformEnvironment.getCurrentActivity();
		SharedPreferences prefs = activity.getSharedPreferences("aads", Context.MODE_PRIVATE);
		// The timer gets the current activity's private "aads" preferences and the key
		// Advertising.PLUGIN_FACEBOOK, and the seconds are scaled to milliseconds, e.g. 1200 s
		// becomes 1,200,000 ms.
		AdTimer timer = new SimpleAdTimer(prefs, Advertising.PLUGIN_FACEBOOK, timeout * 1000L);
		
		String PROP_MAPPING = "AADS_FACEBOOK_INTERSTITIAL_PLACEMENT_MAPPING";
		String mappingProp = properties.get(PROP_MAPPING);
		Map<String, String> mapping;
		try {
			// Any RuntimeException from parsing is rewrapped here, so a malformed mapping fails at
			// creation rather than at show time; the map may hold a "*" entry, which FacebookAds
			// uses as the id for unmapped placements.
			mapping = StringUtils.parseMap(mappingProp);
		} catch (RuntimeException e) {
			String m = String.format("Failed to parse map in property '%s', value '%s", PROP_MAPPING, mappingProp);
			throw new IllegalArgumentException(m, e);
		}
		
		FacebookAds ret = new FacebookAds(mPlatformEnvironment, testDeviceId, mapping, timer);
		ret.init();
		return ret;
	}
	
	public Advertising createAdvertising(Map<String, String> properties, boolean debug)
	{
		String offerWallAdvertizerProp = "OFFER_WALL_ADVERTIZER";
		String offerWallAdvertizer = properties.get(offerWallAdvertizerProp);
		// Without OFFER_WALL_ADVERTIZER the offer wall goes to Tapjoy; any other value is kept as
		// given and is only rejected when launchOfferWall runs.
		if (offerWallAdvertizer == null)
			offerWallAdvertizer = Advertising.PLUGIN_TAPJOY;
		
		Map<String, String> interstitials = new HashMap<String, String>();
		
		String interstitialsTapjoyProp = "TAPJOY_SUPPORTED_PLACEMENTS";
		for (String placement : StringUtils.parseList(properties.get(interstitialsTapjoyProp))) {
			interstitials.put(placement, Advertising.PLUGIN_TAPJOY);
		}
		
		// The Facebook list is applied after the Tapjoy list, so a placement named in both ends up
		// mapped to Facebook.
		String interstitialsFacebookProp = "AADS_ADVERTISING_FACEBOOK_SUPPORTED_PLACEMENTS";
		for (String placement : StringUtils.parseList(properties.get(interstitialsFacebookProp))) {
			interstitials.put(placement, Advertising.PLUGIN_FACEBOOK);
		}
		
		Advertising ret = new Advertising(mPlatformEnvironment, offerWallAdvertizer, interstitials);
		ret.init();
		return ret;
	}
	
	public SponsorPay createSponsorPay(SponsorPay.Callbacks callbacks, String appId, String userId, String securityToken, String currencyName)
	{
		SponsorPay ret = new SponsorPay(mPlatformEnvironment, callbacks, appId, userId, securityToken, currencyName);
		ret.init();
		return ret;
	}
	
	public void createPlayHaven(PlayHavenGlu.Callbacks callbacks, Map<String, String> properties, boolean debug)
	{
		String tokenProp = "PLAYHAVEN_TOKEN";
		String token = properties.get(tokenProp);
		
		String secretProp = "PLAYHAVEN_SECRET";
		String secret = properties.get(secretProp);
		
		// Token and secret are passed on exactly as read, which is null when a key is absent.
		PlayHavenGlu.init(mPlatformEnvironment, callbacks, token, secret);
	}
}
