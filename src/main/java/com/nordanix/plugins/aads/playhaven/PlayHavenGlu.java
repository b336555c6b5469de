package com.nordanix.plugins.aads.playhaven;

import com.nordanix.plugins.aads.AAdsPlatformEnvironment;
import com.playhaven.PlayHavenSession;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Shows PlayHaven content per placement. A purchase that the user picks in the content is handed
 * to the callbacks with its product id.
 */
public class PlayHavenGlu {

	public interface Callbacks {
		void onPlayHavenShouldMakePurchase(String productId);
	}

	private static final Logger log = Logger.getLogger( PlayHavenGlu.class.getName() );

	/** Stays null until init(); show() only logs until then. */
	private static PlayHavenSession session = null;

	public static void init( AAdsPlatformEnvironment platformEnvironment, final Callbacks callbacks, String token, String secret ){
		if( log.isLoggable(Level.FINER) ) log.finer( "PlayHavenGlu.init("+token+",***)" );
		session = PlayHavenSession.open( platformEnvironment.getCurrentActivity(), token, secret, new PlayHavenSession.PurchaseListener(){
			public void onPurchase( String productId ){
				callbacks.onPlayHavenShouldMakePurchase( productId );
			}
		});
	}

	public static void show( final String placement ){
		if( log.isLoggable(Level.FINER) ) log.finer( "PlayHavenGlu.show("+placement+")" );
		if( session == null ){
			log.severe( "PlayHavenGlu.show called before init()" );
			return;
		}
		session.showContent( placement );
	}
}
