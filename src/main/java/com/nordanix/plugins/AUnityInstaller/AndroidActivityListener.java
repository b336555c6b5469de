package com.nordanix.plugins.AUnityInstaller;

import android.app.Activity;
import android.view.KeyEvent;

/**
 * Hooks that the game's activity calls on its plugins. A plugin overrides those it needs; a key
 * hook returns true when it consumed the event.
 */
public abstract class AndroidActivityListener {

	public boolean onKeyDown(Activity activity, int keyCode, KeyEvent event){
		return false;
	}

	public boolean onKeyUp(Activity activity, int keyCode, KeyEvent event){
		return false;
	}

	public void onResume(Activity activity){
	}
}
