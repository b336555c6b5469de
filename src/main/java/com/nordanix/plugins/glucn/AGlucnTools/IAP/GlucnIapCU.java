package com.nordanix.plugins.glucn.AGlucnTools.IAP;

// China Unicom's billing: it needs the game's keys (through SetExtra) before Init, and has no
// exit dialog or sound setting.
public class GlucnIapCU extends GlucnIapBase {

    public String GetSdkName() {
        return "cu";
    }

    public boolean IsSdkRequiresExtraData() {
        return true;
    }
}
