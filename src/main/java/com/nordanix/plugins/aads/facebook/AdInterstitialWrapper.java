/*
 * Wraps one Facebook InterstitialAd for a single placement and drives it through a small state
 * machine, so show and preload can be called at any time. show loads on demand and displays the ad
 * once loading finishes, preload only starts a load, and the SDK callbacks move the state forward.
 * Dismissal and errors reset the state to INITIAL, so the next request loads a fresh ad. The
 * listener is told each time an ad is displayed.
 */
package com.nordanix.plugins.aads.facebook;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.common.base.MoreObjects;

import org.slf4j.ext.XLogger;
import org.slf4j.ext.XLoggerFactory;

class AdInterstitialWrapper implements InterstitialAdListener
{
	private static enum State
	{
		INITIAL, PRELOADING, PRELOADED, SHOWING, DESTROYED
	}

	public static interface Listener
	{
		void onShown(AdInterstitialWrapper ad);
	}

	private final XLogger _log = XLoggerFactory.getXLogger(AdInterstitialWrapper.class);
	private final InterstitialAd _ad;
	private final String _placement;
	private final String _id;
	private final Listener _listener;
	private State _state;

	private AdInterstitialWrapper(final Context context, final String placement, final String id,
			final Listener listener)
	{
		_ad = new InterstitialAd(context, id);
		_ad.setAdListener(this);
		_placement = placement;
		_id = id;
		_state = State.INITIAL;
		_listener = listener;
	}

	public static AdInterstitialWrapper create(final Context context, final String placement, final String id,
			final Listener listener)
	{
		return new AdInterstitialWrapper(context, placement, id, listener);
	}

	@Override
	public void onInterstitialDisplayed(final Ad ad)
	{
		_log.entry(ad);
		_listener.onShown(this);
	}

	@Override
	public void onInterstitialDismissed(final Ad ad)
	{
		_log.entry(ad);
		// Going back to INITIAL makes the next show or preload load again rather than try to show
		// an ad that was already used.
		_state = State.INITIAL;
	}

	@Override
	public void onError(final Ad ad, final AdError error)
	{
		_log.error("onError({}, {}, {})", ad, error.getErrorCode(), error.getErrorMessage());
		_state = State.INITIAL;
	}

	@Override
	public void onAdLoaded(final Ad ad)
	{
		_log.entry(ad);
		// SHOWING here means show was called while the ad was loading, so it is shown as soon as
		// it arrives; otherwise it waits as PRELOADED.
		if (_state == State.SHOWING) {
			_ad.show();
		}
		else {
			_state = State.PRELOADED;
		}
	}

	@Override
	public void onAdClicked(final Ad ad)
	{
		_log.entry(ad);
	}

	public String getPlacement()
	{
		return _placement;
	}

	public void show()
	{
		switch (_state) {
		case INITIAL:
			_ad.loadAd();
			_state = State.SHOWING;
			break;
		case PRELOADING:
			_state = State.SHOWING;
			break;
		case PRELOADED:
			_ad.show();
			_state = State.SHOWING;
			break;
		// SHOWING and DESTROYED ignore the call, so repeated show requests while one is pending or
		// visible have no effect.
		default:
			break;
		}
	}

	public void preload()
	{
		switch (_state) {
		case INITIAL:
			_ad.loadAd();
			_state = State.PRELOADING;
			break;
		default:
			break;
		}
	}

	public void destroy()
	{
		_ad.destroy();
		_state = State.DESTROYED;
	}

	@Override
	public String toString()
	{
		return MoreObjects.toStringHelper(AdInterstitialWrapper.class)
				.add("placement", _placement)
				.add("placementId", _id)
				.add("state", _state)
				.toString();
	}
}
