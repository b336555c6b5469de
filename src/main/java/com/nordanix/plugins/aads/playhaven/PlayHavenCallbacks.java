package com.nordanix.plugins.aads.playhaven;

/**
 * What PlayHaven content asks of the game. It is one thing with PlayHavenGlu.Callbacks, which
 * AdsFactory names, so a PlayHavenCallbacks can be handed to AdsFactory.createPlayHaven.
 */
public interface PlayHavenCallbacks extends PlayHavenGlu.Callbacks {
}
