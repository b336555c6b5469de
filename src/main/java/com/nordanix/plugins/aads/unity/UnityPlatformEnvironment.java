package com.nordanix.plugins.aads.unity;

import android.app.Activity;

import com.nordanix.plugins.aads.AAdsPlatformEnvironment;
import com.unity3d.player.UnityPlayer;

/**
 * The platform environment of a Unity game: the current activity is Unity's.
 */
public class UnityPlatformEnvironment implements AAdsPlatformEnvironment {
    public Activity getCurrentActivity() {
        return UnityPlayer.currentActivity;
    }
}
