/*
 * Gives Unity static helpers for reading manifest meta-data and showing toasts on the Unity
 * activity. A Handler on that activity's main looper is created when the class initializes, so the
 * activity must exist by first use. Toasts are posted to the Handler, so callers on any thread can
 * request one.
 */
package com.nordanix.plugins.glucn.AGlucnTools;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

import com.nordanix.plugins.glucn.AGlucnTools.Utils.MetaData;
import com.unity3d.player.UnityPlayer;

public class AGTUtils {

    private static final Handler handler = new Handler(AGTUtils.GetGameActivity().getMainLooper());

    // Get meta-data value from the manifest.
    public static String GetMetaDataValue(String name) {
        Activity gameActivity = AGTUtils.GetGameActivity();
        if (gameActivity == null) {
            throw new RuntimeException("AGTUtils.GetMetaDataValue: gameActivity is null.");
        }

        // The null check covers only the read above; MetaData.GetValue receives a second, separate
        // read of the current activity.
        return MetaData.GetValue(AGTUtils.GetGameActivity(), name);
    }

    // Show toast message.
    public static void ShowToastMessage(final String message) {
        handler.post(new Runnable() {
            public void run() {
                Toast.makeText(AGTUtils.GetGameActivity(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    ////////////////////////////////
    // Helper functions
    ////////////////////////////////
    private static Activity GetGameActivity() {
        return UnityPlayer.currentActivity;
    }
}
