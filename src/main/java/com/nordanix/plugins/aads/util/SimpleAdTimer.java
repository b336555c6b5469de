package com.nordanix.plugins.aads.util;

import android.content.SharedPreferences;

/**
 * Keeps, per placement, when it was last shown, in the given preferences, so a restart keeps it.
 * A placement may be shown when it was never shown or the timeout has passed since.
 */
public class SimpleAdTimer implements AdTimer
{
	private final SharedPreferences mPrefs;
	private final String mName;
	private final long mTimeoutMillis;

	public SimpleAdTimer(SharedPreferences prefs, String name, long timeoutMillis)
	{
		mPrefs = prefs;
		mName = name;
		mTimeoutMillis = timeoutMillis;
	}

	@Override
	public boolean canShow(String placement)
	{
		String key = key(placement);
		return !mPrefs.contains(key) || System.currentTimeMillis() - mPrefs.getLong(key, 0L) >= mTimeoutMillis;
	}

	@Override
	public void onShown(String placement)
	{
		mPrefs.edit().putLong(key(placement), System.currentTimeMillis()).apply();
	}

	private String key(String placement)
	{
		return mName + ".lastShown." + placement;
	}
}
