package com.nordanix.plugins.aads.util;

/**
 * Decides per placement whether an ad may be shown again.
 */
public interface AdTimer
{
	boolean canShow(String placement);

	void onShown(String placement);
}
