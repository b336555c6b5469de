/*
 * Routes offer-wall and interstitial requests to the configured ad networks. The constructor turns
 * a placement-to-network map into a placement-to-presenter map and rejects unknown network names;
 * placements not in the map fall back to the PlayHaven plus Chartboost presenter. init registers a
 * local broadcast receiver, so an ACTION_LAUNCH_OFFER_WALL broadcast sent from elsewhere calls
 * launchOfferWall, and destroy removes that receiver. Offer walls go either to Tapjoy directly or
 * to SponsorPay through a synchronous local broadcast.
 */
package com.nordanix.plugins.aads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.nordanix.plugins.aads.chartboost.ChartboostGlu;
import com.nordanix.plugins.aads.facebook.FacebookAds;
import com.nordanix.plugins.aads.playhaven.PlayHavenGlu;
import com.nordanix.plugins.aads.tapjoy.TapjoyGlu;
import com.nordanix.plugins.aads.util.LocalBroadcastManagerUtil;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.ext.XLogger;
import org.slf4j.ext.XLoggerFactory;

public class Advertising
{
	public static final String PLUGIN_TAPJOY = "tapjoy";
	public static final String PLUGIN_FACEBOOK = "facebook";
	private static final String PLUGIN_PLAYHAVEN = "playhaven";
	private static final String PLUGIN_SPONSORPAY = "sponsorpay";

	public static final String ACTION_LAUNCH_OFFER_WALL = "com.nordanix.plugins.aads.LAUNCH_OFFER_WALL";

	private final XLogger _log = XLoggerFactory.getXLogger(getClass());
	private final AAdsPlatformEnvironment _platformEnvironment;
	private final String _offerWallAdvertizer;
	/**
	 * Used for any placement missing from _interstitialPresenters, and also for placements mapped
	 * to "playhaven".
	 */
	private final InterstitialPresenter _defaultInterstitialPresenter;
	private final Map<String, InterstitialPresenter> _interstitialPresenters;
	private LocalBroadcastManagerUtil.Disposable _disposer;

	public Advertising(final AAdsPlatformEnvironment platformEnvironment, final String offerWallAdvertizer,
			final Map<String, String> interstitials)
	{
		_log.entry(platformEnvironment, offerWallAdvertizer);
		this._platformEnvironment = Preconditions.checkNotNull(platformEnvironment, "platformEnvironment == null");
		this._offerWallAdvertizer = Preconditions.checkNotNull(offerWallAdvertizer, "offerWallAdvertizer == null");
		Preconditions.checkNotNull(interstitials, "interstitials == null");
		this._interstitialPresenters = new HashMap<String, InterstitialPresenter>();

		// One presenter instance per network is shared by every placement mapped to that network.
		InterstitialPresenter playHavenAndChartboost = new PlayHavenChartboostInterstitialPresenter();
		InterstitialPresenter tapjoy = new TapjoyInterstitialPresenter();
		InterstitialPresenter facebook = new FacebookInterstitialPresenter(_platformEnvironment);
		this._defaultInterstitialPresenter = playHavenAndChartboost;

		for (final Map.Entry<String, String> kv : interstitials.entrySet()) {
			final String network = kv.getValue();
			if (Objects.equal(network, PLUGIN_PLAYHAVEN)) {
				_interstitialPresenters.put(kv.getKey(), _defaultInterstitialPresenter);
			}
			else if (Objects.equal(network, PLUGIN_TAPJOY)) {
				_interstitialPresenters.put(kv.getKey(), tapjoy);
			}
			else if (Objects.equal(network, PLUGIN_FACEBOOK)) {
				_interstitialPresenters.put(kv.getKey(), facebook);
			}
			else {
				final String m = String.format("Unknown network '%s'", network);
				throw new IllegalArgumentException(m);

			}
		}
	}

	public void init()
	{
		_log.entry();

		// The helper is keyed by this class, and unregisterAll runs before registering so that
		// registrations it holds for this class are dropped before the new receiver is added;
		// destroy uses the returned Disposable.
		final LocalBroadcastManagerUtil lbm = LocalBroadcastManagerUtil.getInstance(getClass());
		lbm.unregisterAll();
		_disposer = lbm.registerReceiver(_platformEnvironment.getCurrentActivity(),
				new AdvertisingBroadcastReceiver(),
				new IntentFilter(
				ACTION_LAUNCH_OFFER_WALL));
	}

	public void destroy()
	{
		_log.entry();

		// The null check and the reset let destroy be called twice, or before init, without
		// effect.
		if (_disposer != null) {
			_disposer.dispose();
			_disposer = null;
		}
	}

	public void launchOfferWall()
	{
		_log.entry();
		if (Objects.equal(_offerWallAdvertizer, PLUGIN_TAPJOY)) {
			TapjoyGlu.launch();
		}
		else if (Objects.equal(_offerWallAdvertizer, PLUGIN_SPONSORPAY)) {
			sendBroadcast("com.nordanix.plugins.aads.sponsorpay.LAUNCH_OFFER_WALL");
		}
		else {
			final String m = String.format("Unsupported offer wall type '%s'. Check properties", _offerWallAdvertizer);
			throw new UnsupportedOperationException(m);
		}
	}

	public void showInterstitial(final String placement)
	{
		_log.entry(placement);
		// Example: with {"level_end" -> tapjoy}, "level_end" goes to Tapjoy while "menu" falls
		// through to the PlayHaven plus Chartboost presenter.
		InterstitialPresenter presenter = _interstitialPresenters.get(placement);
		if (presenter == null) {
			presenter = _defaultInterstitialPresenter;
		}
		presenter.show(placement);
	}

	private void sendBroadcast(final String action)
	{
		Context context = _platformEnvironment.getCurrentActivity();
		// sendBroadcastSync delivers to registered receivers on the calling thread before it
		// returns, so the SponsorPay launch is handled within launchOfferWall.
		LocalBroadcastManager.getInstance(context).sendBroadcastSync(new Intent(action));
	}

	private class AdvertisingBroadcastReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(final Context context, final Intent intent)
		{
			_log.entry(context, intent);
			// The filter already limits delivery to this action; the check keeps any other intent
			// from launching the offer wall.
			if (Objects.equal(intent.getAction(), ACTION_LAUNCH_OFFER_WALL)) {
				launchOfferWall();
			}
		}
	}

	private interface InterstitialPresenter
	{
		void show(String placement);
	}

	private static class PlayHavenChartboostInterstitialPresenter implements InterstitialPresenter
	{
		@Override
		public void show(final String placement)
		{
			// Both networks are asked for the same placement, one after the other.
			PlayHavenGlu.show(placement);
			ChartboostGlu.show(placement);
		}
	}

	private static class TapjoyInterstitialPresenter implements InterstitialPresenter
	{
		@Override
		public void show(final String placement)
		{
			TapjoyGlu.show(placement);
		}
	}

	private static class FacebookInterstitialPresenter implements InterstitialPresenter
	{
		private final AAdsPlatformEnvironment _platformEnvironment;

		public FacebookInterstitialPresenter(final AAdsPlatformEnvironment platformEnvironment)
		{
			_platformEnvironment = platformEnvironment;
		}

		@Override
		public void show(final String placement)
		{
			// Goes through a local broadcast instead of a FacebookAds reference; if no FacebookAds
			// receiver is registered, the broadcast reaches no one and nothing is shown.
			FacebookAds.broadcastShow(_platformEnvironment.getCurrentActivity(), placement);
		}
	}
}
