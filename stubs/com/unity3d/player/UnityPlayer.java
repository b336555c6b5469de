/*
 * Stand-in for the Unity engine's UnityPlayer, which the game hands the plugins. It holds the
 * current activity and, instead of reaching game objects, prints each message and keeps it where
 * a test can read it.
 */
package com.unity3d.player;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer {
    public static Activity currentActivity;

    /** Each message sent, as "gameObject.method(message)". */
    public static final List<String> sentMessages = new CopyOnWriteArrayList<String>();

    public static void UnitySendMessage(String gameObject, String method, String message) {
        String m = gameObject + "." + method + "(" + message + ")";
        System.out.println("UnitySendMessage " + m);
        sentMessages.add(m);
    }
}
