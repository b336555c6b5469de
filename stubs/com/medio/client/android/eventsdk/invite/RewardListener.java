/*
 * Stand-in for the Medio invite SDK: the answer to a check for rewards.
 */
package com.medio.client.android.eventsdk.invite;

import com.medio.services.spitback.model.backend.json.Invite;
import com.medio.services.spitback.model.console.json.Campaign;

import java.util.HashMap;
import java.util.List;

public interface RewardListener {
    void onRewards(List<Invite> rewards, HashMap<String, Campaign> rewardMap, int totalClaimsAvailable);
}
