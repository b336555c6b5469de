/*
 * Static entry point that routes Android activity lifecycle and result events to the Facebook and
 * Play Games handlers, and provides logging that is gated by a debug flag. Init should run first,
 * because it decides whether logging is on: either because it was requested or because a marker
 * file exists on external storage. onActivityResult dispatches by request code and ignores codes
 * it does not know. The saved-instance bundle is only stored, not used here.
 */
package com.nordanix.plugins.asocial;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.nordanix.plugins.asocial.facebook.FacebookGlu;
import com.nordanix.plugins.asocial.playgameservices.PlayGameServicesGlu;

import java.io.File;

/**
 * Plugin Entry Point
 */
public class ASocial {
	private static final String VERSION = "3.1.27";
	/**
	 * Public and mutable. Log and LogError print nothing while it is false.
	 */
	public static boolean DEBUG = false;
	public static final String SHAREDPREF_NAME = "asocial";
	/**
	 * Both Facebook codes are sent to FacebookGlu in onActivityResult.
	 */
	public static final int FACEBOOK_AUTHORIZE_ACTIVITY_RESULT_CODE = 32665;
	public static final int FACEBOOK_AUTHORIZE_ACTIVITY_RESULT_CODE_1 = 64206;
	/**
	 * These four codes are routed to PlayGameServicesGlu in onActivityResult.
	 */
	public static final int RC_RESOLVE = 9001;
	public static final int RC_UNUSED = 9002;
	public static final int RC_SELECT_PLAYERS = 10000;
	public static final int RC_CHOOSE_MATCH = 10001;
    /**
     * Holds whatever bundle SetBundleInstance last received, and is null until then.
     */
    public static Bundle mSavedInstanceState = null;

	public static void Init(boolean debug) {
		// Because of short-circuit evaluation, the external storage check is skipped when debug is
		// already true.
		DEBUG = debug || new File(Environment.getExternalStorageDirectory().toString() + "/.gludebug").exists();
		Log("ASocial Version: " + VERSION);
	}

  public static void SetBundleInstance(Bundle _savedInstanceState)
  {
      mSavedInstanceState = _savedInstanceState;
  }

	public static void Log(String msg) {
		if (DEBUG) {
			Log.d("ASocial", msg);
		}
	}

	public static void LogError(String msg) {
		if (DEBUG) {
			Log.e("ASocial", msg);
		}
	}
	
	/**
	 * Only logs; nothing is forwarded to either handler.
	 */
	public static void onStart() {
		Log("ASocial.onStart()");
	}

	public static void onStop() {
		PlayGameServicesGlu.onStop();
	}

	public static void onResume() {
		PlayGameServicesGlu.onResume();
	}
	
	public static void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Request codes outside the six constants match no case and are ignored.
		switch (requestCode)
		{
			case RC_RESOLVE:
			case RC_UNUSED:
			case RC_SELECT_PLAYERS:
			case RC_CHOOSE_MATCH:
				PlayGameServicesGlu.onActivityResult(requestCode, resultCode, intent);
				break;
			case FACEBOOK_AUTHORIZE_ACTIVITY_RESULT_CODE:
			case FACEBOOK_AUTHORIZE_ACTIVITY_RESULT_CODE_1:
				FacebookGlu.onActivityResult(requestCode, resultCode, intent);
				break;
		}
	}

    public static void onSaveInstanceState(Bundle outState)
    {
        // Only the Facebook handler receives the bundle to save state.
        FacebookGlu.onSaveInstanceState(outState);
    }
}
