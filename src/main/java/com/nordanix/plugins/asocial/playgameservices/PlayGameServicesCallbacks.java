/*
 * Listener that a host implements to receive Play Games Services events: invitations, achievement
 * and leaderboard loads, real-time room and peer changes, incoming messages, cloud save outcomes,
 * people loads, peer-to-peer links and service connection state. Each event has its own method, so
 * a caller tells outcomes apart by which method fires rather than by inspecting a status value.
 */
package com.nordanix.plugins.asocial.playgameservices;

import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.realtime.Room;

import java.util.List;

public interface PlayGameServicesCallbacks {
	// general
	public void onInvitationReceived(Invitation invitation);
	// achievements / leaders boards
	public void onAchievementsRetrievalComplete();
    /**
     * The percentile arrives as a string alongside the integer score.
     */
    public void onLeaderboardScoresRetrievalComplete(String percentile, int score);
   	public void onLeaderboardScoresRetrievalFailed(int status);
	// real time multi player
	public void onConnectedToRoom();
	public void onDisconnectedFromRoom();
	/**
	 * The participant lists carry participant IDs as strings.
	 */
	public void onPeerDeclined(List<String> participantIds);
	public void onPeerInvitedToRoom(List<String> participantIds);
	public void onPeerJoined(List<String> participantIds);
	public void onPeerLeft(List<String> participantIds);
	public void onPeersConnected(List<String> participantIds);
	public void onPeersDisconnected(List<String> participantIds);
	public void onRoomConnected();
	public void onRoomConnecting();
	public void onRoomAutoMatching(Room room);
	public void onReceivedMessage(String message);
	public void onUserCancelledInvitingFriends(int code);
	public void onUserCancelledAcceptingInvites(int code);
	public void onJoinedRoom();
	public void onLeftRoom();
	public void onRoomCreated(String roomId);
	// cloud
	public void onCloudConflict(int statusCode, String key, String resolvedData, String serverData);
	/**
	 * Each cloud load outcome has its own callback, all sharing the same status, key and data
	 * parameters.
	 */
	public void onCloudLoadSuccess(int statusCode, int stateKey, byte[] data);
	public void onCloudLoadSuccessPostConflictResolution(int statusCode, int stateKey, byte[] data);
	public void onCloudLoadNetworkError(int statusCode, int stateKey, byte[] data);
	public void onCloudLoadNoData(int statusCode, int stateKey, byte[] data);
	public void onCloudReconnectRequired(int statusCode, int stateKey, byte[] data);
	public void onPeopleLoaded(String result);
	public void onP2PDisconnected(String participantId);
	public void onP2PConnected(String participantId);
    /**
     * These callbacks report the games service connection itself, separately from the room
     * callbacks above.
     */
    public void onConnectedToPGS();
    public void onDisconnectedFromPGS();
   	public void onConnectionFailedToPGS();
}
