/*
 * Base for one carrier's billing: a subclass names its SDK, and each call fetches
 * BillingSdk.forCarrier with that name anew. Extras set with SetExtra are handed over at Init, so
 * they must be set before it. Purchase results and exit confirmations go to the listener
 * GlucnIapManager holds when the SDK calls back, not when the call was made. By default a carrier
 * needs no extra data and has no exit dialog or sound setting.
 */
package com.nordanix.plugins.glucn.AGlucnTools.IAP;

import android.app.Activity;

import com.carrierbilling.BillingSdk;

import java.util.HashMap;

// One carrier's billing SDK. Purchase results and exit confirmations go to the registered listener.
public abstract class GlucnIapBase {

    private final HashMap<String, String> extras = new HashMap<String, String>();

    public abstract String GetSdkName();

    public boolean IsSdkRequiresExtraData() {
        return false;
    }

    public void SetExtra(String key, String value) {
        extras.put(key, value);
    }

    public void Init(Activity activity) {
        GetSdk().init(activity, extras);
    }

    public void BuyProduct(Activity activity, String productId, String productName, String[] params) {
        GetSdk().pay(activity, productId, new BillingSdk.PayCallback() {
            public void onResult(int code, String info) {
                // GetListener stays null until RegisterIapListener has been called.
                GlucnIapManager.GetListener().OnPurchaseResult(code, info);
            }
        });
    }

    public boolean SdkIsExitSupported() {
        return false;
    }

    public boolean SdkIsSoundEnabled() {
        return false;
    }

    public void SdkViewMoreGame(Activity activity) {
        GetSdk().openMoreGames(activity);
    }

    public void SdkExitGame(Activity activity) {
        GetSdk().showExitDialog(activity, new BillingSdk.ExitCallback() {
            public void onExitConfirmed() {
                GlucnIapManager.GetListener().OnSdkExitConfirmed();
            }
        });
    }

    protected BillingSdk GetSdk() {
        return BillingSdk.forCarrier(GetSdkName());
    }
}
