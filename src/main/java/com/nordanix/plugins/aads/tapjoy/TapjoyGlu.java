/*
 * Both calls post to the UI thread of UnityPlayer.currentActivity: at once when called on that
 * thread, after returning otherwise. currentActivity is read again inside the runnable, so it must
 * still be set when the runnable runs.
 */
package com.nordanix.plugins.aads.tapjoy;

import com.tapjoy.Tapjoy;
import com.unity3d.player.UnityPlayer;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Opens the Tapjoy offer wall and shows Tapjoy placements on the game's activity.
 */
public class TapjoyGlu {

	private static final Logger log = Logger.getLogger( TapjoyGlu.class.getName() );

	public static void launch(){
		if( log.isLoggable(Level.FINER) ) log.finer( "TapjoyGlu.launch()" );
		UnityPlayer.currentActivity.runOnUiThread(new Runnable(){ public void run(){
			Tapjoy.showOfferwall( UnityPlayer.currentActivity );
		}});
	}

	public static void show( final String placement ){
		if( log.isLoggable(Level.FINER) ) log.finer( "TapjoyGlu.show("+placement+")" );
		UnityPlayer.currentActivity.runOnUiThread(new Runnable(){ public void run(){
			Tapjoy.showPlacement( UnityPlayer.currentActivity, placement );
		}});
	}
}
