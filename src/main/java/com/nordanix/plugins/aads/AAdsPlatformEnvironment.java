package com.nordanix.plugins.aads;

import android.app.Activity;

/**
 * What the host (the Unity game) hands the ad plugins: the activity that they run on.
 */
public interface AAdsPlatformEnvironment
{
	Activity getCurrentActivity();
}
