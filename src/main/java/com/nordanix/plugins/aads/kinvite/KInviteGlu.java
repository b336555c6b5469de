/*
 * Exposes an invite-and-reward event SDK to Unity through static methods. Init runs once: it posts
 * SDK configuration and a session open to the UI thread in that order, and remembers the Unity
 * game object that receives rewards. CheckRewards asks the SDK for pending rewards, accepts them
 * and forwards the claim count to Unity through Award. mAlreadyCheckingForRewards keeps a second
 * check from starting until the current one ends. The public methods other than Init return after
 * a log line when Init has not run.
 */
package com.nordanix.plugins.aads.kinvite;

import com.medio.client.android.eventsdk.EventAPI;
import com.medio.client.android.eventsdk.invite.AcceptedRewardListener;
import com.medio.client.android.eventsdk.invite.RewardListener;
import com.medio.services.spitback.model.backend.json.Invite;
import com.medio.services.spitback.model.console.json.Campaign;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class KInviteGlu {

	/**
	 * Set by the first Init and never cleared, so later Init calls are ignored even with a
	 * different key or object name.
	 */
	private static boolean mIsInitialized = false;
	private static Logger mLog = Logger.getLogger( KInviteGlu.class.getName() );
	private static String mUnityGameObjectName;
	/**
	 * Set when a check starts and cleared on each way it can end: before Init, when no claims are
	 * available, or in either onAccept callback.
	 */
	private static boolean mAlreadyCheckingForRewards;

	public static void Init(final String apiKey, String unityGameObjectName){
		if( !mIsInitialized ){
			mIsInitialized = true;
			mLog = Logger.getLogger( KInviteGlu.class.getName() );
			if( mLog.isLoggable(Level.FINER) ) mLog.finer( "Init(***)" );
			
			// runOnUiThread runs tasks posted from other threads in the order they were posted, so
			// configure runs before the openSession that StartSession posts below.
			UnityPlayer.currentActivity.runOnUiThread(new Runnable(){ public void run(){
				EventAPI.configure(UnityPlayer.currentActivity, apiKey);
			}});
						
			mAlreadyCheckingForRewards = false;
			mUnityGameObjectName = unityGameObjectName;
			StartSession();
		}
	}
	
	public static void StartSession(){
		if( !mIsInitialized ){
			if( mLog.isLoggable(Level.FINER) ) mLog.finer( "Calling StartSession() b4 Init()!" );
			return;
		}
		if( mLog.isLoggable(Level.FINER) ) mLog.finer( "StartSession()" );
		UnityPlayer.currentActivity.runOnUiThread(new Runnable(){ public void run(){
			EventAPI.openSession(UnityPlayer.currentActivity);
		}});
	}
	
	public static void StopSession(){
		if( !mIsInitialized ){
			if( mLog.isLoggable(Level.FINER) ) mLog.finer( "Calling StopSession() b4 Init()!" );
			return;
		}
		if( mLog.isLoggable(Level.FINER) ) mLog.finer( "StopSession()" );
		UnityPlayer.currentActivity.runOnUiThread(new Runnable(){ public void run(){
			EventAPI.closeSession(UnityPlayer.currentActivity);
		}});
	}
	
	public static void InviteAndEarn(){
		if( !mIsInitialized ){
			if( mLog.isLoggable(Level.FINER) ) mLog.finer( "Calling CheckForRewards() b4 Init()!" );
			return;
		}
		if( mLog.isLoggable(Level.FINER) ) mLog.finer( "InviteAndEarn()" );
		UnityPlayer.currentActivity.runOnUiThread(new Runnable(){ public void run(){
			
			EventAPI.invite().invite(UnityPlayer.currentActivity);
			
		}});
	}
		
	public static void CheckRewards(){
		// A call made while a check is in progress returns at once, without logging.
		if( !mAlreadyCheckingForRewards ){
			mAlreadyCheckingForRewards = true;
			
			if( !mIsInitialized ){
				if( mLog.isLoggable(Level.FINER) ) mLog.finer( "Calling CheckForRewards() b4 Init()!" );
				mAlreadyCheckingForRewards = false;
				return;
			}
			if( mLog.isLoggable(Level.FINER) ) mLog.finer( "CheckForRewards()" );
			UnityPlayer.currentActivity.runOnUiThread(new Runnable(){ public void run(){
				
				EventAPI.invite().checkForRewards(UnityPlayer.currentActivity, new RewardListener() {
				
					@Override
					public void onRewards(List<Invite> rewards, HashMap<String, Campaign> rewardMap, int totalClaimsAvailable) {
						if( mLog.isLoggable(Level.FINER) ) mLog.finer( "onRewards() + totalClaimsAvailable = "+totalClaimsAvailable );
						// With no claims, nothing is accepted and the flag is cleared here so that
						// a later CheckRewards can run.
						if( totalClaimsAvailable > 0 ){
							
							EventAPI.invite().acceptRewards(rewards, new AcceptedRewardListener(){

								@Override
								public void onAccept(List<Invite> rewards, boolean showMessage){
									mAlreadyCheckingForRewards=false;
									if( showMessage ){
										// Sums only positive claim counts. For example, invites
										// with counts 2, 0 and 3 give 5 and call Award(5), while a
										// list of all zeros sends nothing.
										int totalGems = 0;
										for( Invite inv : rewards ){
											if( inv.getClaimAvailableCount() > 0 ){
												totalGems += inv.getClaimAvailableCount();
											}
										}
										if( totalGems > 0 )Award( totalGems );
										
									}										
								}

								@Override
								public void onAccept(Invite reward, boolean showMessage){
									mAlreadyCheckingForRewards=false;
									if( showMessage && reward.getClaimAvailableCount() > 0 ){
										Award( reward.getClaimAvailableCount() );
									}										
								}
								
							});
						} else {
							mAlreadyCheckingForRewards = false;
						}
					}
				});
				
			}});
		}
	}
	
	// Sends the reward count to the Unity game object's onGotRewards method.
	private static void Award( int total ){
		if( mLog.isLoggable(Level.FINER) ) mLog.finer( "Award("+total+")" );
		// Skipped silently when there is no activity or no game object name is set; the count is
		// sent as a decimal string, for example "5".
		if( UnityPlayer.currentActivity != null && mUnityGameObjectName != null ) {
			UnityPlayer.UnitySendMessage(mUnityGameObjectName, "onGotRewards", Integer.toString(total));
		}
	}
}
