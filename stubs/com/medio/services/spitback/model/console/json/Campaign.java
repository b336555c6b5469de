/*
 * Stand-in for the Medio invite SDK (outside code with a server behind it): an invite campaign.
 */
package com.medio.services.spitback.model.console.json;

public class Campaign {
    private final String id;

    public Campaign(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
