/*
 * Routes the activity's key events to ChartboostGlu so that a back press Chartboost uses is
 * swallowed as a whole. onKeyDown sets a flag when Chartboost consumes the back key. The next
 * onKeyUp clears the flag and consumes that key-up, and onResume clears it so that a key-up missed
 * while paused cannot leave it set.
 */
package com.nordanix.plugins.aads.chartboost;

import android.app.Activity;
import android.view.KeyEvent;

import com.nordanix.plugins.AUnityInstaller.AndroidActivityListener;
import com.nordanix.plugins.aads._amiscutils.StringUtils;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ChartboostGluActivityListener extends AndroidActivityListener{
	
	private final Logger log = Logger.getLogger( ChartboostGluActivityListener.class.getName() );

	/**
	 * True between a consumed back key-down and the following key-up; onKeyUp checks it without
	 * looking at the key code of that key-up.
	 */
	private boolean chartboostBackKeyHandled;
	
	@Override
	public boolean onKeyDown(Activity activity, int keyCode, KeyEvent event)
	{
		if( log.isLoggable(Level.FINER) ){
			String str = StringUtils.format( "onKeyDown(%s, %d, %s)", activity, keyCode, event );
			log.finer( str );
		}

		if( keyCode == KeyEvent.KEYCODE_BACK && ChartboostGlu.onBackPressed() ) {
			// Consume event and go on to onKeyUp.
			chartboostBackKeyHandled = true;
			return true;
		}

		// If we haven't handled the event, continue processing.
		return false;
	}

	@Override
	public boolean onKeyUp(Activity activity, int keyCode, KeyEvent event)
	{
		if( log.isLoggable(Level.FINER) ){
			String str = StringUtils.format( "onKeyUp(%s, %d, %s)", activity, keyCode, event );
			log.finer( str );
		}
		// Also consume the key-up that belongs to a back press handled by Chartboost.
		if( chartboostBackKeyHandled ){
			chartboostBackKeyHandled = false;
			return true;
		}
		return false;
	}

	@Override
	public void onResume(Activity activity){
		if( log.isLoggable(Level.FINER) ){
			String str = StringUtils.format( "onResume(%s)", activity );
			log.finer( str );
		}
		chartboostBackKeyHandled = false;
	}	
}
