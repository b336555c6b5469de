/*
 * Stand-in for the Medio invite SDK: the answer to claiming rewards.
 */
package com.medio.client.android.eventsdk.invite;

import com.medio.services.spitback.model.backend.json.Invite;

import java.util.List;

public interface AcceptedRewardListener {
    void onAccept(List<Invite> rewards, boolean showMessage);

    void onAccept(Invite reward, boolean showMessage);
}
