package com.nordanix.plugins.glucn.AGlucnTools.IAP;

// China Telecom's billing: it has an exit dialog, and no sound setting.
public class GlucnIapCT extends GlucnIapBase {

    public String GetSdkName() {
        return "ct";
    }

    public boolean SdkIsExitSupported() {
        return true;
    }
}
