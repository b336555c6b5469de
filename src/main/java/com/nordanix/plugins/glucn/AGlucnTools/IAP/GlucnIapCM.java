package com.nordanix.plugins.glucn.AGlucnTools.IAP;

// China Mobile's billing: it has an exit dialog and a sound setting.
public class GlucnIapCM extends GlucnIapBase {

    public String GetSdkName() {
        return "cm";
    }

    public boolean SdkIsExitSupported() {
        return true;
    }

    public boolean SdkIsSoundEnabled() {
        return true;
    }
}
