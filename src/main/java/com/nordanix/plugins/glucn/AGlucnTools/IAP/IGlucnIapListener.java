/*
 * Receives GlucnIapBase's purchase results, with the SDK's code and info, and its exit
 * confirmations.
 */
package com.nordanix.plugins.glucn.AGlucnTools.IAP;

public interface IGlucnIapListener {

    void OnPurchaseResult(int returnCode, String customInfo);

    void OnSdkExitConfirmed();
}
