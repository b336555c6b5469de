/*
 * Serves Facebook interstitials by placement name, mapping each placement to an ad id and keeping
 * one AdInterstitialWrapper per placement. Requests arrive either directly through show and
 * preload, or as a local broadcast sent by broadcastShow and handled by the receiver registered in
 * init. Both paths check the mapping on the caller's thread and then hand the real work to
 * AndroidUtils.runOnUIThread. The AdTimer gates doShow and is updated from onShown, and destroy
 * releases the receiver and every wrapper.
 */
package com.nordanix.plugins.aads.facebook;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.facebook.ads.AdSettings;
import com.nordanix.plugins.aads.AAdsPlatformEnvironment;
import com.nordanix.plugins.aads.util.AdTimer;
import com.nordanix.plugins.aads.util.AndroidUtils;
import com.nordanix.plugins.aads.util.LocalBroadcastManagerUtil;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.ext.XLogger;
import org.slf4j.ext.XLoggerFactory;

public class FacebookAds implements AdInterstitialWrapper.Listener
{
	private static final XLogger sLog = XLoggerFactory.getXLogger(FacebookAds.class);
	private final AAdsPlatformEnvironment _platformEnvironment;
	private final String _testDeviceId;
	private final Map<String, String> _placementMapping;
	/**
	 * Taken from the "*" entry and used for any placement without its own mapping; it is null when
	 * there is no such entry.
	 */
	private final String _defaultAdId;
	private final AdTimer _timer;
	private final Map<String, AdInterstitialWrapper> _ads;
	private LocalBroadcastManagerUtil.Disposable _disposer;

	public FacebookAds(final AAdsPlatformEnvironment platformEnvironment, final String testDeviceId,
			final Map<String, String> placementMapping, final AdTimer timer)
	{
		sLog.entry(platformEnvironment, testDeviceId, placementMapping, timer);
		
		this._platformEnvironment = Preconditions.checkNotNull(platformEnvironment, "platformEnvironment == null");

		_ads = new HashMap<String, AdInterstitialWrapper>();

		this._testDeviceId = testDeviceId;

		Preconditions.checkNotNull(placementMapping, "placementMapping == null");
		// Copied so that later changes to the caller's map do not alter the mapping.
		this._placementMapping = new HashMap<String, String>(placementMapping);
		this._defaultAdId = this._placementMapping.get("*");

		this._timer = Preconditions.checkNotNull(timer, "timer == null");
	}
	
	public static void broadcastShow(Context context, String placement)
	{
		FacebookAdsBroadcastReceiver.sendShow(context, placement);
	}

	public synchronized void init()
	{
		sLog.entry();
		
		LocalBroadcastManagerUtil lbm = LocalBroadcastManagerUtil.getInstance(getClass());
		lbm.unregisterAll();
		_disposer = lbm.registerReceiver(_platformEnvironment.getCurrentActivity(), new FacebookAdsBroadcastReceiver(this), new IntentFilter(FacebookAdsBroadcastReceiver.ACTION));
		
		// Test devices are cleared first, so a device id from an earlier init does not stay
		// registered when this instance has none.
		AdSettings.clearTestDevices();
		if (!Strings.isNullOrEmpty(_testDeviceId)) {
			AdSettings.addTestDevice(_testDeviceId);
		}
	}
	
	public synchronized void destroy()
	{
		sLog.entry();
		
		if (_disposer != null) {
			_disposer.dispose();
			_disposer = null;
		}
		
		// The wrappers are destroyed and the map is cleared, so a show after destroy creates new
		// wrappers instead of reusing destroyed ones.
		for (Map.Entry<String, AdInterstitialWrapper> e : _ads.entrySet()) {
			e.getValue().destroy();
		}
		_ads.clear();
	}

	public synchronized void show(final String placement)
	{
		sLog.entry(placement);

		Preconditions.checkNotNull(placement, "placement == null");

		// Throws IllegalArgumentException on the caller's thread for an unmapped placement;
		// because the mapping never changes, the later lookup in getAdInterstitial cannot fail.
		mapPlacement(placement); // check mapping exists

		AndroidUtils.runOnUIThread(new Runnable()
		{
			@Override
			public void run()
			{
				doShow(placement);
			}
		});
	}

	public synchronized void preload(final String placement)
	{
		sLog.entry(placement);

		Preconditions.checkNotNull(placement, "placement == null");

		mapPlacement(placement); // check mapping exists

		AndroidUtils.runOnUIThread(new Runnable()
		{
			@Override
			public void run()
			{
				doPreload(placement);
			}
		});
	}

	@Override
	public void onShown(AdInterstitialWrapper ad)
	{
		sLog.entry(ad);

		// The timer is keyed by placement name, not by ad id, so two placements that share an id
		// are timed separately.
		_timer.onShown(ad.getPlacement());
	}

	private synchronized void doShow(final String placement)
	{
		// The timer check runs inside the queued task, so a show refused here is silent to the
		// caller, unlike an unmapped placement.
		if (!_timer.canShow(placement)) {
			sLog.debug("Placement timeout - ignore {}", placement);
			return;
		}

		getAdInterstitial(placement).show();
	}

	private synchronized void doPreload(final String placement)
	{
		getAdInterstitial(placement).preload();
	}

	/**
	 * Wrappers are created lazily, one per placement; "menu" and "pause" both falling back to the
	 * "*" id still get two separate wrappers.
	 */
	private AdInterstitialWrapper getAdInterstitial(final String placement)
	{
		AdInterstitialWrapper ad = _ads.get(placement);
		if (ad == null) {
			String id = mapPlacement(placement);
			ad = AdInterstitialWrapper.create(_platformEnvironment.getCurrentActivity(), placement, id, this);
			_ads.put(placement, ad);
		}

		return ad;
	}

	private String mapPlacement(final String placement)
	{
		// Example: with {"*" -> idA, "level_end" -> idB}, "level_end" yields idB and "menu" yields
		// idA; without the "*" entry, "menu" throws.
		String ret = _placementMapping.get(placement);
		if (ret == null) {
			ret = _defaultAdId;
		}
		if (ret == null) {
			String m = String.format("No mapping for placement '%s'", placement);
			throw new IllegalArgumentException(m);
		}
		
		return ret;
	}
	
	private static class FacebookAdsBroadcastReceiver extends BroadcastReceiver
	{
		public static final String ACTION = "com.nordanix.plugins.aads.facebook.SHOW";
		
		private static final String KEY_PLACEMENT = "placement";
		
		private final FacebookAds _ads;
		
		private FacebookAdsBroadcastReceiver(FacebookAds ads)
		{
			_ads = ads;
		}
		
		public static void sendShow(Context context, String placement)
		{
			Intent intent = new Intent(ACTION);
			intent.putExtra(KEY_PLACEMENT, placement);
			// Synchronous send: the receiver runs inside this call, so a refused placement throws to
			// the caller.
			LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent);
		}

		@Override
		public void onReceive(Context context, Intent intent)
		{
			// A missing extra gives null, which show rejects with a NullPointerException from
			// checkNotNull.
			String placement = intent.getStringExtra(KEY_PLACEMENT);
			_ads.show(placement);
			
		}
	}
}
