/*
 * Runs SponsorPay's offer wall and coin rewards. init starts the SDK with the app and user ids,
 * registers a receiver for ACTION_LAUNCH_OFFER_WALL, and asks for coins once. Each broadcast opens
 * the wall, and each close of the wall asks the currency server again. Only a positive count
 * becomes a Reward of ("sponsorpay", coins, currency name). Receivers are kept per class in
 * LocalBroadcastManagerUtil, not per object, so a later init of any SponsorPay of this class drops
 * the receiver an earlier one registered.
 */
package com.nordanix.plugins.aads.sponsorpay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.nordanix.plugins.aads.AAdsPlatformEnvironment;
import com.nordanix.plugins.aads.Reward;
import com.nordanix.plugins.aads.util.LocalBroadcastManagerUtil;
import com.google.common.base.Preconditions;
import com.sponsorpay.SponsorPaySdk;

import org.slf4j.ext.XLogger;
import org.slf4j.ext.XLoggerFactory;

/**
 * Opens the SponsorPay offer wall on a local broadcast, and hands the coins that the user earned
 * there to the callbacks as a Reward.
 */
public class SponsorPay
{
	public static final String ACTION_LAUNCH_OFFER_WALL = "com.nordanix.plugins.aads.sponsorpay.LAUNCH_OFFER_WALL";

	public interface Callbacks
	{
		void onReward(Reward reward);
	}

	private final XLogger _log = XLoggerFactory.getXLogger(getClass());
	private final AAdsPlatformEnvironment _platformEnvironment;
	private final Callbacks _callbacks;
	private final String _appId;
	private final String _userId;
	private final String _securityToken;
	private final String _currencyName;

	public SponsorPay(final AAdsPlatformEnvironment platformEnvironment, final Callbacks callbacks, final String appId,
			final String userId, final String securityToken, final String currencyName)
	{
		_platformEnvironment = Preconditions.checkNotNull(platformEnvironment, "platformEnvironment == null");
		_callbacks = Preconditions.checkNotNull(callbacks, "callbacks == null");
		// Only the environment and the callbacks are checked. The ids, the token and the currency
		// name are passed on as given, null included.
		_appId = appId;
		_userId = userId;
		_securityToken = securityToken;
		_currencyName = currencyName;
	}

	public void init()
	{
		_log.entry();
		// The receiver is registered on the activity current at init. launchOfferWall reads the
		// current activity again each time, so a newer activity is used there.
		Activity activity = _platformEnvironment.getCurrentActivity();
		SponsorPaySdk.start(activity, _appId, _userId);

		LocalBroadcastManagerUtil lbm = LocalBroadcastManagerUtil.getInstance(getClass());
		// As in FacebookAds, a repeated init leaves a single receiver.
		lbm.unregisterAll();
		lbm.registerReceiver(activity, new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context context, Intent intent)
			{
				launchOfferWall();
			}
		}, new IntentFilter(ACTION_LAUNCH_OFFER_WALL));

		// This first ask picks up coins earned before init, as the 40 in AdvertisingTest, without
		// the wall ever opening.
		requestCoins();
	}

	private void launchOfferWall()
	{
		_log.entry();
		SponsorPaySdk.showOfferWall(_platformEnvironment.getCurrentActivity(), new SponsorPaySdk.OfferWallListener()
		{
			@Override
			public void onOfferWallClosed()
			{
				requestCoins();
			}
		});
	}

	// Asks the currency server for the coins earned since the last ask.
	private void requestCoins()
	{
		SponsorPaySdk.requestNewCoins(_securityToken, new SponsorPaySdk.CoinsListener()
		{
			@Override
			public void onCoins(int coins)
			{
				_log.debug("New coins: {}", coins);
				// A count of 0, as when nothing was earned since the last ask, gives no Reward. So
				// closing the wall without earning hands nothing on.
				if (coins > 0) {
					_callbacks.onReward(new Reward("sponsorpay", coins, _currencyName));
				}
			}
		});
	}
}
