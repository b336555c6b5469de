/*
 * Wraps one shared Chartboost instance behind static calls from Unity. init must run first: after
 * checking that both credentials are non-empty, it creates and starts the instance and opens a
 * session on the UI thread, waits for that to finish, and stores the instance in cb. Every other
 * method checks cb first; while cb is null it logs an error and returns, except onBackPressed,
 * which just returns false.
 */
package com.nordanix.plugins.aads.chartboost;

import com.chartboost.sdk.Analytics.CBAnalytics;
import com.chartboost.sdk.Chartboost;
import com.nordanix.plugins.aads._amiscutils.AndroidUtils;
import com.nordanix.plugins.aads._amiscutils.ExceptionUtils;
import com.nordanix.plugins.aads._amiscutils.StringUtils;
import com.unity3d.player.UnityPlayer;

import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ChartboostGlu{

	private static final Logger log = Logger.getLogger( ChartboostGlu.class.getName() );
	
	/**
	 * Assigned only inside init's UI-thread task. It stays null if init returned early for missing
	 * credentials, and null is what the other methods treat as "not initialized".
	 */
	private static Chartboost cb = null;

	public static void init(final String AppID, final String AppSecret ){
		
		if( log.isLoggable(Level.FINER) ) log.finer( "ChartboostGlu.init("+AppID+",***)" );
		
		// If either value is empty the plugin is disabled: cb stays null, so later calls only log
		// errors.
		if( StringUtils.isEmpty(AppID) || StringUtils.isEmpty(AppSecret) ){		
			log.severe( "***********************************************************" );
			log.severe( "***********************************************************" );
			log.severe( "***********************************************************" );
			log.severe( "**********                WARNING                **********" );
			log.severe( "***********************************************************" );
			log.severe( "***********************************************************" );
			log.severe( "***********************************************************" );
			log.severe( "ChartboostGlu is disabled, because no AppID/AppSecret were passed in." );
			log.severe( "***********************************************************" );
			log.severe( "***********************************************************" );
			log.severe( "***********************************************************" );
			return;
		}
		
		try{
			
			// Chartboost must be set up on the UI thread; wait until it is done.
			AndroidUtils.runOnUIThreadBlocking( UnityPlayer.currentActivity, new Callable<Object>(){
				// Order matters: onCreate receives the credentials before onStart, and
				// startSession runs last, after cb is assigned, so its null check passes.
				public Object call() throws Exception {
					cb = Chartboost.sharedChartboost();

					cb.onCreate( UnityPlayer.currentActivity, AppID, AppSecret, null );

					cb.onStart( UnityPlayer.currentActivity );
					
					startSession();

					return null;
				}
			});
			
		} catch(Exception e){
			// Exceptions that reach here are logged, not rethrown, so init returns normally to its
			// caller.
			log.severe( ExceptionUtils.toString(e) );
		}
	}
		
	public static void startSession(){
		if( log.isLoggable(Level.FINER) ) log.finer( "ChartboostGlu.startSession()" );
		if( cb == null ){
			log.severe( "ChartboostGlu.startSession() called before init()" );
			return;
		}	
		cb.startSession();
	}

	public static void sendEvent( final String eventID ){
		if( log.isLoggable(Level.FINER) ) log.finer( "ChartboostGlu.sendEvent("+eventID+")" );
		if( cb == null ){
			log.severe( "ChartboostGlu.sendEvent called before init()" );
			return;
		}	
		// Events go through the shared analytics object, not cb; cb is checked only as the sign
		// that init succeeded.
		CBAnalytics.sharedAnalytics().trackEvent( eventID );
	}

	public static void show( final String placement ){
		if( log.isLoggable(Level.FINER) ) log.finer( "ChartboostGlu.show("+placement+")" );
		if( cb == null ){
			log.severe( "ChartboostGlu.show called before init()" );
			return;
		}
		cb.showInterstitial( placement );
	}
	
	public static void onDestroy(){
		if( log.isLoggable(Level.FINER) ) log.finer( "ChartboostGlu.onDestroy()" );
		if( cb == null ){
			log.severe( "ChartboostGlu.onDestroy() called before init()" );
			return;
		}
		cb.onDestroy(UnityPlayer.currentActivity);
	}
	
	/**
	 * Lets Chartboost handle the back key. Returns true if Chartboost consumed it,
	 * false if it did not or init() has not been called.
	 */
	public static boolean onBackPressed(){
		
		if( cb == null ){			
			return false;			
		} else {
			return cb.onBackPressed();			
		}
	}
}
