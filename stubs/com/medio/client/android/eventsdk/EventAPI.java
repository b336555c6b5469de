/*
 * Stand-in for the Medio event SDK's entry point: it keeps the session (the API key and whether a
 * session is open) and hands out the invite API.
 */
package com.medio.client.android.eventsdk;

import android.content.Context;

import com.medio.client.android.eventsdk.invite.InviteAPI;

public class EventAPI {
    public static String apiKey;
    public static boolean sessionOpen;
    private static final InviteAPI inviteApi = new InviteAPI();

    public static void configure(Context context, String key) {
        apiKey = key;
    }

    public static void openSession(Context context) {
        sessionOpen = true;
    }

    public static void closeSession(Context context) {
        sessionOpen = false;
    }

    public static InviteAPI invite() {
        return inviteApi;
    }
}
