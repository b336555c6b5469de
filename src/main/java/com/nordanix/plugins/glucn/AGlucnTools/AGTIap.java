/*
 * Connects a Unity game to a carrier in-app purchase SDK. Init picks an SDK name, either as given
 * or by looking up the detected SIM operator in a SIM-to-SDK map. It then creates the instance
 * through GlucnIapManager and registers a listener that forwards purchase and exit events back to
 * Unity. Static fields hold the instance and its runtime name, and every later call shares them.
 * SDK calls and Unity messages are posted to the main looper of the Unity activity. When the SDK
 * needs extra data, Unity must answer OnAquireExtraIapData by calling SetExtraIapData, which then
 * initializes the SDK; otherwise Init starts initialization itself.
 */
package com.nordanix.plugins.glucn.AGlucnTools;

import android.app.Activity;
import android.os.Handler;

import com.nordanix.plugins.glucn.AGlucnTools.IAP.GlucnIapBase;
import com.nordanix.plugins.glucn.AGlucnTools.IAP.GlucnIapManager;
import com.nordanix.plugins.glucn.AGlucnTools.IAP.IGlucnIapListener;
import com.nordanix.plugins.glucn.AGlucnTools.Utils.Constants;
import com.nordanix.plugins.glucn.AGlucnTools.Utils.Debug;
import com.nordanix.plugins.glucn.AGlucnTools.Utils.SIM;
import com.nordanix.plugins.glucn.AGlucnTools.Utils.StringUtils;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

public class AGTIap {

    private static final String IAP_SDK_CM = "cm";
    private static final String IAP_SDK_CT = "ct";
    private static final String IAP_SDK_CU = "cu";

    private static final String IAP_STRATEGY_SPECIFIED = "specified";

    private static final String IAP_STRATEGY_AUTODETECT = "autodetect";

    /**
     * Built when the class initializes, from UnityPlayer.currentActivity. The activity must
     * therefore exist before AGTIap is first touched, and a null activity fails here rather than
     * at Init's own null check.
     */
    private static final Handler handler = new Handler(AGTIap.GetGameActivity().getMainLooper());

    private static GlucnIapBase iap;
    private static String runtimeIapSdk; // The IAP SDK actually used in runtime.

    /**
     * Filled only under the autodetect strategy and stays null under the specified strategy.
     */
    private static HashMap<String, String> simSdkMap;

    /**
     * Set before any argument check, so Init runs its body once: a later call returns true without
     * retrying, even if the first call failed.
     */
    private static boolean initCalled = false;

    // Initialize the IAP.
    // If format error on packedSimSdkMapStr, defaults to using default SIM-SDK map.
    // Returns 'true' on success, 'false' on failure.
    public static boolean Init(String iapSdkStrategy, String defaultIapSdk, String simSdkMapStr) {
        if (initCalled) {
            Debug.d("AGTIap.Init: Already inited, skipping.");
            return true;
        }
        initCalled = true;

        // Sanity checks
        if (iapSdkStrategy == null || defaultIapSdk == null) {
            Debug.e("AGTIap.Init: Argument null.");
            return false;
        }

        // Decide on IAP SDK to use.
        String decidedSdk;
        // Any other strategy throws instead of returning false.
        if (iapSdkStrategy.equals(IAP_STRATEGY_SPECIFIED)) {
            decidedSdk = defaultIapSdk;
        } else if (iapSdkStrategy.equals(IAP_STRATEGY_AUTODETECT)) {
            // A null or empty map string selects the default map. A malformed one makes
            // CreateSimSdkMap return null, which is replaced by the default map just below.
            AGTIap.simSdkMap = (simSdkMapStr != null) && (simSdkMapStr.length() != 0) ? AGTIap.CreateSimSdkMap(simSdkMapStr)
                    : AGTIap.CreateDefaultSimSdkMap();
            if (AGTIap.simSdkMap == null) {
                AGTIap.simSdkMap = AGTIap.CreateDefaultSimSdkMap();
            }
            decidedSdk = AGTIap.AutoDetectIapSdk(defaultIapSdk, AGTIap.simSdkMap);
        } else {
            throw new RuntimeException("AGTIap.Init: Unrecognized IAP strategy. This should never get hit.");
        }

        // Under the specified strategy an empty defaultIapSdk ends up here. Under autodetect it
        // does when the detected SIM has no map entry and the default is empty. Both cases throw
        // instead of returning false.
        if (StringUtils.IsNullOrEmpty(decidedSdk)) {
            throw new RuntimeException("AGTIap.Init: Decided IAP SDK is null. This should never get hit.");
        }

        // Create IAP instance based on the decided SDK.
        Activity gameActivity = AGTIap.GetGameActivity();
        if (gameActivity == null) {
            Debug.e("AGTIap.Init: Game activity is null.");
            return false;
        }

        // If this yields null, iap stays null, so SetExtraIapData returns early and the Sdk and
        // Buy methods cannot be used.
        AGTIap.iap = GlucnIapManager.CreateInstance(decidedSdk);
        if (AGTIap.iap == null) {
            Debug.e("AGTIap.Init: Failed instantiating IAP instance. Decided sdk = '" + decidedSdk + "'.");
            return false;
        }
        // Unity receives this name, not decidedSdk, in OnIapInitialized, and GetRuntimeIapSdk
        // returns it.
        AGTIap.runtimeIapSdk = AGTIap.iap.GetSdkName();

        if (StringUtils.IsNullOrEmpty(AGTIap.runtimeIapSdk)) {
            Debug.e("AGTIap.Init: Failed tp get runtime IAP SDK's name.");
            return false;
        }

        // Register IAP listener callback(s).
        GlucnIapManager.RegisterIapListener(new IGlucnIapListener() {
            // A null customInfo becomes an empty string, so both parts handed to PackParamsString
            // are non-null.
            public void OnPurchaseResult(int returnCode, String customInfo) {
                AGTIap.UnityOnBuyCompleteCallback(returnCode, (customInfo == null ? "" : customInfo));
            }

            public void OnSdkExitConfirmed() {
                AGTIap.UnityOnSdkExitConfirmedCallback();
            }
        });

        // Initialize IAP. If extra data is required, do so after receiving packed extra data, i.e. after the call of AGTIap.SetExtraIapData.
        if (!AGTIap.iap.IsSdkRequiresExtraData()) {
            // Initialize IAP if we do not need extra data.
            AGTIap.InitializeIAP();
        } else {
            // Notify Unity that we require extra data.
            AGTIap.UnityOnAquireExtraIapDataCallback(decidedSdk);
        }

        // True means setup has started. SDK initialization finishes later on the main looper and
        // reports through OnIapInitialized, or through OnAquireExtraIapData first when extra data
        // is needed.
        return true;
    }

    // Set extra IAP data from packed params string.
    public static void SetExtraIapData(String packedParamsStr) {
        if (StringUtils.IsNullOrEmpty(packedParamsStr)) {
            Debug.w("AGTIap.SetExtraIapData: Incoming packedParams is null or empty.");
            Debug.w("AGTIap.SetExtraIapData: Do nothing and return.");
            return;
        }

        if (AGTIap.iap == null) {
            Debug.w("AGTIap.SetExtraIapData: iap is null, this may due to that AGTIap.Init was not successful or has not been called.");
            Debug.w("AGTIap.SetExtraIapData: Do nothing and return.");
            return;
        }

        // Obtain param KV string array.
        String[] unpackedParams = StringUtils.UnpackParamsString(packedParamsStr, ";", true);
        // A result that is null or has no entries leaves the SDK uninitialized. Unity can call
        // again with a valid string, because nothing here is marked as done.
        if ((unpackedParams == null) || (unpackedParams.length == 0)) {
            Debug.w("AGTIap.SetExtraIapData: Could not resolve packed params string '" + packedParamsStr + "'.");
            Debug.w("AGTIap.SetExtraIapData: Do nothing and return.");
            return;
        }

        // Decode param KV string array and set the KVs.
        for (String param : unpackedParams) {
            // Each element is split again with the third argument false and must give exactly two
            // parts: the key, then the value.
            String[] kv = StringUtils.UnpackParamsString(param, ";", false);

            // One bad entry stops the loop. SetExtra calls already made for earlier entries stay
            // applied, but InitializeIAP is never reached.
            if ((kv == null) || (kv.length != 2)) {
                Debug.w("AGTIap.SetExtraIapData: Could not resolve param string '" + param + "'.");
                Debug.w("AGTIap.SetExtraIapData: iap will not be initialized.");
                return;
            }

            String key = kv[0];
            String value = kv[1];
            iap.SetExtra(key, value);
        }

        // Initialize IAP
        InitializeIAP();
    }

    // Get runtime IAP sdk.
    public static String GetRuntimeIapSdk() {
        return AGTIap.runtimeIapSdk;
    }

    // Buy product.
    public static void BuyProduct(final String productId, final String productName, final String payload) {
        // The payload is unpacked on the calling thread, so a null result returns before anything
        // is posted. The unpacked parts go to the SDK as purchase arguments.
        final String[] unpackedParams = StringUtils.UnpackParamsString(payload, ";", false);
        if (unpackedParams == null) {
            Debug.w("AGTIap.BuyProduct: unpackedParams is null.");
            return;
        }

        handler.post(new Runnable() {
            public void run() {
                // The runnable reads iap only when it runs on the main looper, so the purchase
                // depends on Init having set the instance by then.
                AGTIap.iap.BuyProduct(AGTIap.GetGameActivity(), productId, productName, unpackedParams);
            }
        });
    }

    /**
     * Runs on the caller's thread, unlike the posted calls, and needs iap set by a successful
     * Init.
     */
    public static boolean SdkIsExitSupported() {
        return AGTIap.iap.SdkIsExitSupported();
    }

    public static boolean SdkIsSoundEnabled() {
        return AGTIap.iap.SdkIsSoundEnabled();
    }

    public static void SdkViewMoreGame() {
        handler.post(new Runnable() {
            public void run() {
                AGTIap.iap.SdkViewMoreGame(AGTIap.GetGameActivity());
            }
        });
    }

    public static void SdkExitGame() {
        handler.post(new Runnable() {
            public void run() {
                AGTIap.iap.SdkExitGame(AGTIap.GetGameActivity());
            }
        });
    }

    ////////////////////////////////
    // Helper functions
    ////////////////////////////////

    private static HashMap<String, String> CreateDefaultSimSdkMap() {
        HashMap<String, String> simSdkMap = new HashMap<String, String>();
        // Each operator code maps to the SDK of the same name, so with autodetect and no custom
        // map the detected SIM type is used as the SDK name.
        simSdkMap.put(AGTIap.IAP_SDK_CM, AGTIap.IAP_SDK_CM);
        simSdkMap.put(AGTIap.IAP_SDK_CT, AGTIap.IAP_SDK_CT);
        simSdkMap.put(AGTIap.IAP_SDK_CU, AGTIap.IAP_SDK_CU);
        return simSdkMap;
    }

    /**
     * Parses entries of the form sim-sdk. For example, entries "cm-ct" and "cu-cu" give cm→ct and
     * cu→cu. Any entry that split("-") does not turn into exactly two parts, such as "cm" or
     * "cm-ct-cu", makes the whole result null.
     */
    private static HashMap<String, String> CreateSimSdkMap(String simSdkMapStr) {
        // Unpack SIM-SDK string
        String[] unpackedSimSdkMapStrList = StringUtils.UnpackParamsString(simSdkMapStr, ";", false);
        if ((unpackedSimSdkMapStrList == null) || (unpackedSimSdkMapStrList.length == 0)) {
            return null;
        }

        // Extract SIM/SDK entries.
        HashMap<String, String> simSdkMap = new HashMap<String, String>();
        for (String curSimSdkStr : unpackedSimSdkMapStrList) {
            String[] unpackedSimSdkEntry = curSimSdkStr.split("-");
            if (unpackedSimSdkEntry.length != 2) {
                return null;
            }

            String sim = unpackedSimSdkEntry[0];
            String sdk = unpackedSimSdkEntry[1];

            // The lookup only drives the debug message below; the put runs either way, overwriting
            // the earlier entry.
            String currentMappedSdk = simSdkMap.get(sim);

            // Check existing entries of current map.
            if (currentMappedSdk != null) {
                // Found currently existing entry; the later one wins.
                Debug.d("AGTIap.CreateSimSdkMap: Duplicate sim type found, skipping.");
            }

            // Store entry to map.
            simSdkMap.put(sim, sdk);
        }

        return simSdkMap;
    }

    // Auto detect IAP SDK. Fall back to default IAP SDK (defaultSdk) if SIM SP cannot
    // be recognized.
    private static String AutoDetectIapSdk(String defaultSdk, HashMap<String, String> simSdkMap) {
        Debug.d("AGTIap.AutoDetectIapSdk: Auto detecting SIM SP...");

        // Detect SIM
        String detectedSim = SIM.GetSPType(AGTIap.GetGameActivity());
        Debug.d("AGTIap.AutoDetectIapSdk: Detected SIM SP: '" + detectedSim + "'.");

        // Map SIM type to IAP SDK.
        String sdk = simSdkMap.get(detectedSim);

        // Default to default SDK if the SIM SP cannot be found in map.
        if (sdk == null) {
            Debug.d("AGTIap.AutoDetectIapSdk: SIM SP not found in SIM-SDK map, defaulting to SDK: '" + defaultSdk
                    + "'.");
            // Init has already rejected a null defaultIapSdk, and map values come from non-empty
            // split parts or the default map, so the returned name is never null.
            sdk = defaultSdk;
        }

        Debug.d("AGTIap.AutoDetectIapSdk: Decided SDK: '" + sdk + "'.");
        return sdk;
    }

    /**
     * Posted so the SDK's Init runs on the activity's main thread. Unity is notified only if Init
     * does not throw; an exception is logged, and Unity then never receives OnIapInitialized.
     */
    private static void InitializeIAP() {
        handler.post(new Runnable() {
            public void run() {
                try {
                    AGTIap.iap.Init(AGTIap.GetGameActivity());
                    AGTIap.UnityOnIapInitializedCallback(AGTIap.runtimeIapSdk);
                }
                catch (Exception e) {
                    Debug.e("AGTIap.Init: Exception caught.");
                    Debug.e("AGTIap.Init: Detail: " + e.toString());
                }
            }
        });
    }

    /**
     * Reads UnityPlayer.currentActivity on every call, so posted runnables use whichever activity
     * is current when they run.
     */
    private static Activity GetGameActivity() {
        return UnityPlayer.currentActivity;
    }

    ////////////////////////////////
    // Interaction with Unity
    ////////////////////////////////

    // Unity callbacks are done by calling Unity's UnitySendMessage.

    private static void UnityOnAquireExtraIapDataCallback(final String sdk) {
        // When called from Init the name has already passed the emptiness check there, so this
        // guard matters only for other callers.
        if (StringUtils.IsNullOrEmpty(sdk)) {
            Debug.e("AGTIap.UnityOnAquireExtraIapDataCallback: sdk is null or empty.");
            return;
        }

        handler.post(new Runnable() {
            public void run() {
                Debug.d("AGTIap.UnityOnAquireExtraIapDataCallback: Calling Unity OnAquireExtraIapData callback.");
                UnityPlayer.UnitySendMessage(Constants.UnityCallbackGameObjectName, "OnAquireExtraIapData", sdk);
            }
        });
    }

    private static void UnityOnIapInitializedCallback(final String sdk) {
        if (StringUtils.IsNullOrEmpty(sdk)) {
            Debug.e("AGTIap.UnityOnIapInitializedCallback: sdk is null or empty.");
            return;
        }

        // Normally reached from inside InitializeIAP's runnable, so this is a second post, and the
        // message goes out on a later pass of the looper.
        handler.post(new Runnable() {
            public void run() {
                Debug.d("AGTIap.UnityOnIapInitializedCallback: Calling Unity OnIapInitialized callback.");
                UnityPlayer.UnitySendMessage(Constants.UnityCallbackGameObjectName, "OnIapInitialized", sdk);
            }
        });
    }

    private static void UnityOnBuyCompleteCallback(int returnCode, String customInfo) {
        // The return code comes first and custom info second, joined by PackParamsString with ";",
        // because UnitySendMessage carries only one string.
        final String packedParamsString = StringUtils.PackParamsString(new String[] { String.valueOf(returnCode),
                customInfo }, ";", false);

        if (packedParamsString == null) {
            Debug.e("AGTIap.UnityOnBuyCompleteCallback: packedParamsString is null.");
            return;
        }

        handler.post(new Runnable() {
            public void run() {
                Debug.d("AGTIap.UnityOnBuyCompleteCallback: Calling Unity OnBuyComplete callback.");
                UnityPlayer.UnitySendMessage(Constants.UnityCallbackGameObjectName, "OnBuyComplete",
                        packedParamsString);
            }
        });
    }

    /**
     * Triggered through the listener registered in Init when the SDK reports that exit was
     * confirmed.
     */
    private static void UnityOnSdkExitConfirmedCallback() {
        handler.post(new Runnable() {
            public void run() {
                Debug.d("AGTIap.UnityOnBuyCompleteCallback: Calling Unity OnSdkExitConfirmed callback.");
                UnityPlayer.UnitySendMessage(Constants.UnityCallbackGameObjectName, "OnSdkExitConfirmed", null);
            }
        });
    }
}
