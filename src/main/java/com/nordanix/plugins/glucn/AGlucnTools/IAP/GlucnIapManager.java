package com.nordanix.plugins.glucn.AGlucnTools.IAP;

public class GlucnIapManager {

    private static IGlucnIapListener listener;

    // Create the IAP instance of an SDK: "cm", "ct" or "cu"; null for any other name.
    public static GlucnIapBase CreateInstance(String sdk) {
        if ("cm".equals(sdk)) {
            return new GlucnIapCM();
        } else if ("ct".equals(sdk)) {
            return new GlucnIapCT();
        } else if ("cu".equals(sdk)) {
            return new GlucnIapCU();
        }
        return null;
    }

    // The listener to which the IAP instances report.
    public static void RegisterIapListener(IGlucnIapListener iapListener) {
        listener = iapListener;
    }

    static IGlucnIapListener GetListener() {
        return listener;
    }
}
