/*
 * Stand-in for the Medio invite SDK and its server. The server's side is kept here: the rewards
 * that accepted invites earned are added by a test or the example through rewardAcceptedInvite();
 * a check answers those not claimed yet, and claiming them removes them. Answers come on the main
 * looper, as the SDK's network answers would.
 */
package com.medio.client.android.eventsdk.invite;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.medio.services.spitback.model.backend.json.Invite;
import com.medio.services.spitback.model.console.json.Campaign;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InviteAPI {
    private final List<Invite> unclaimed = new ArrayList<Invite>();
    private final Handler main = new Handler(Looper.getMainLooper());
    public int invitesStarted;

    public synchronized void invite(Activity activity) {
        invitesStarted++;
    }

    /** The server records the claims that an accepted invite earned in a campaign. */
    public synchronized void rewardAcceptedInvite(String campaignId, int claims) {
        unclaimed.add(new Invite(campaignId, claims));
    }

    public synchronized void checkForRewards(Activity activity, final RewardListener listener) {
        final List<Invite> rewards = new ArrayList<Invite>(unclaimed);
        final HashMap<String, Campaign> campaigns = new HashMap<String, Campaign>();
        int total = 0;
        for (Invite inv : rewards) {
            campaigns.put(inv.getCampaignId(), new Campaign(inv.getCampaignId()));
            total += inv.getClaimAvailableCount();
        }
        final int totalClaims = total;
        main.post(new Runnable() {
            public void run() {
                listener.onRewards(rewards, campaigns, totalClaims);
            }
        });
    }

    public synchronized void acceptRewards(final List<Invite> rewards, final AcceptedRewardListener listener) {
        unclaimed.removeAll(rewards);
        main.post(new Runnable() {
            public void run() {
                listener.onAccept(rewards, true);
            }
        });
    }
}
