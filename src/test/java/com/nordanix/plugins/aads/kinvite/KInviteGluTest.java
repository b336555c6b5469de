/*
 * Checks KInviteGlu's static Unity bridge. Calls before Init are ignored. Init opens an EventAPI
 * session with the key, and CheckRewards sends the summed rewards to the named Unity object once.
 * InviteAndEarn starts an invite and StopSession closes the session. Three statics are reset
 * first, because static state lasts between tests in one process.
 */
package com.nordanix.plugins.aads.kinvite;

import static com.nordanix.plugins.GameHost.idle;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.medio.client.android.eventsdk.EventAPI;
import com.medio.client.android.eventsdk.invite.InviteAPI;
import com.nordanix.plugins.GameHost;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KInviteGluTest {

    @Test
    public void invitesAndTheirRewardsReachUnityOnce() throws Exception {
        GameHost.start();
        GameHost.resetStatics(KInviteGlu.class, "mIsInitialized", "mAlreadyCheckingForRewards", "mUnityGameObjectName");
        InviteAPI server = EventAPI.invite();
        // invitesStarted is read first, so only its change is asserted later.
        int invites = server.invitesStarted;
        server.rewardAcceptedInvite("spring", 2);
        server.rewardAcceptedInvite("spring", 0);
        server.rewardAcceptedInvite("summer", 3);

        // Before Init every call does nothing.
        KInviteGlu.CheckRewards();
        KInviteGlu.InviteAndEarn();
        KInviteGlu.StartSession();
        idle();
        assertFalse(EventAPI.sessionOpen);
        assertEquals(invites, server.invitesStarted);
        assertTrue(UnityPlayer.sentMessages.isEmpty());

        KInviteGlu.Init("api-key", "Invites");
        idle();
        assertEquals("api-key", EventAPI.apiKey);
        assertTrue(EventAPI.sessionOpen);

        KInviteGlu.CheckRewards();
        idle();
        KInviteGlu.CheckRewards();
        idle();
        // The rewards 2, 0 and 3 sum to 5 and arrive in one message. The second check finds
        // nothing new and sends nothing more.
        assertEquals(asList("Invites.onGotRewards(5)"), UnityPlayer.sentMessages);

        // After a check that found nothing, a later check asks again.
        server.rewardAcceptedInvite("summer", 1);
        KInviteGlu.CheckRewards();
        idle();
        assertEquals(asList("Invites.onGotRewards(5)", "Invites.onGotRewards(1)"), UnityPlayer.sentMessages);

        KInviteGlu.InviteAndEarn();
        // InviteAndEarn raises invitesStarted by one, and StopSession closes the session that Init
        // opened.
        KInviteGlu.StopSession();
        idle();
        assertEquals(invites + 1, server.invitesStarted);
        assertFalse(EventAPI.sessionOpen);
    }
}
