/*
 * Stand-in for the Medio invite SDK (outside code with a server behind it): an accepted invite
 * and the claims that it earned in its campaign.
 */
package com.medio.services.spitback.model.backend.json;

public class Invite {
    private final String campaignId;
    private final int claimAvailableCount;

    public Invite(String campaignId, int claimAvailableCount) {
        this.campaignId = campaignId;
        this.claimAvailableCount = claimAvailableCount;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public int getClaimAvailableCount() {
        return claimAvailableCount;
    }
}
