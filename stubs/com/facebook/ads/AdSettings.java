/*
 * Stand-in for the Facebook Audience Network SDK (an ad service): the devices that get test ads.
 */
package com.facebook.ads;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class AdSettings {
    public static final Set<String> testDevices = new CopyOnWriteArraySet<String>();

    public static void addTestDevice(String deviceId) {
        testDevices.add(deviceId);
    }

    public static void clearTestDevices() {
        testDevices.clear();
    }
}
