/*
 * Forwards PlayHaven purchase requests to a Unity game object: the constructor stores the object's
 * name and rejects null, and each request sends the product ID to that object's
 * onPlayHavenShouldMakePurchase method.
 */
package com.nordanix.plugins.aads.unity;

import com.nordanix.plugins.aads._amiscutils.ExceptionUtils;
import com.nordanix.plugins.aads.playhaven.PlayHavenCallbacks;
import com.unity3d.player.UnityPlayer;

public class UnityPlayHavenCallbacks implements PlayHavenCallbacks {
    private String gameObject;
    
    public UnityPlayHavenCallbacks(String gameObject) {
        ExceptionUtils.argumentNotNull(gameObject, "gameObject");
        
        this.gameObject = gameObject;
    }
    
    public void onPlayHavenShouldMakePurchase(String productId) {
        UnityPlayer.UnitySendMessage(gameObject, "onPlayHavenShouldMakePurchase", productId);
    }
}
