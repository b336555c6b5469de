package com.nordanix.plugins;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;

/** Plays the Unity game's part for the tests: its activity, its main looper, a fresh process. */
public final class GameHost {
	private GameHost() {
	}

	/** Starts the game's activity and makes it Unity's current activity. */
	public static Activity start() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		UnityPlayer.currentActivity = activity;
		UnityPlayer.sentMessages.clear();
		return activity;
	}

	/** Runs what is due on the main looper. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Sets static fields back to their defaults, as a new process of the game would have them. */
	public static void resetStatics(Class<?> type, String... fields) throws Exception {
		for (String name : fields) {
			Field f = type.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, f.getType() == boolean.class ? Boolean.FALSE : null);
		}
	}
}
