/*
 * Checks AGTIap, the static bridge between Unity and per-carrier billing SDKs, along with AGTUtils
 * and StringUtils. Results reach Unity as "AGlucnTools.Method(arg)" messages, sent only after
 * idle(). newProcess resets AGTIap's four statics and the message list to act as a fresh start, so
 * initWith can call Init many times in one test. initWith asserts that Init returned true and
 * returns the messages it produced. BillingSdk.forCarrier keeps one SDK per carrier, so counters
 * read from it span inits.
 */
package com.nordanix.plugins.glucn.AGlucnTools;

import static com.nordanix.plugins.GameHost.idle;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.carrierbilling.BillingSdk;
import com.nordanix.plugins.GameHost;
import com.nordanix.plugins.glucn.AGlucnTools.Utils.StringUtils;
import com.unity3d.player.UnityPlayer;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AGTIapTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = GameHost.start();
        newProcess();
    }

    private static void newProcess() throws Exception {
        GameHost.resetStatics(AGTIap.class, "iap", "runtimeIapSdk", "simSdkMap", "initCalled");
        UnityPlayer.sentMessages.clear();
    }

    private List<String> initWith(String strategy, String sdk, String map) throws Exception {
        newProcess();
        // A false result fails here, before idle() lets any message through.
        assertTrue(AGTIap.Init(strategy, sdk, map));
        idle();
        return UnityPlayer.sentMessages;
    }

    private void simOperator(String operator) {
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(operator);
    }

    @Test
    public void initInitialisesTheSpecifiedSdk() throws Exception {
        // After one successful Init, a call with all nulls still returns true and keeps cm as the
        // runtime sdk. In a fresh process, a null strategy or the unknown sdk "xx" makes Init
        // return false.
        assertEquals(asList("AGlucnTools.OnIapInitialized(cm)"), initWith("specified", "cm", null));
        assertTrue(AGTIap.Init(null, null, null));
        assertEquals("cm", AGTIap.GetRuntimeIapSdk());

        newProcess();
        assertFalse(AGTIap.Init(null, "cm", null));
        newProcess();
        assertFalse(AGTIap.Init("specified", "xx", null));
    }

    @Test
    public void anSdkThatNeedsKeysIsInitialisedOnceTheyAreSet() throws Exception {
        // cu needs keys, so Init asks Unity for extra data instead of reporting that it is
        // initialized. The first string, whose "appKey" element has no ";" and value, sends
        // nothing new. The string packed from "appId;42" and "appKey;k\" makes cu report
        // initialized.
        assertEquals(asList("AGlucnTools.OnAquireExtraIapData(cu)"), initWith("specified", "cu", null));
        AGTIap.SetExtraIapData("appId\\;42;appKey");
        idle();
        assertEquals(1, UnityPlayer.sentMessages.size());
        AGTIap.SetExtraIapData(StringUtils.PackParamsString(new String[] { "appId;42", "appKey;k\\" }, ";", true));
        idle();
        assertEquals("AGlucnTools.OnIapInitialized(cu)", UnityPlayer.sentMessages.get(1));
    }

    @Test
    public void autodetectPicksTheSdkOfTheSim() throws Exception {
        simOperator("46002");
        // The same sim operator gives ct under map "cm-ct;ct-cm" and cm under "cm=ct", so the map
        // string takes part in the pick.
        assertEquals(asList("AGlucnTools.OnIapInitialized(ct)"), initWith("autodetect", "cu", "cm-ct;ct-cm"));
        assertEquals(asList("AGlucnTools.OnIapInitialized(cm)"), initWith("autodetect", "ct", "cm=ct"));
        simOperator("46011");
        assertEquals(asList("AGlucnTools.OnIapInitialized(ct)"), initWith("autodetect", "cm", ""));
        // For this operator the result is cm, the same as the sdk argument.
        simOperator("31026");
        assertEquals(asList("AGlucnTools.OnIapInitialized(cm)"), initWith("autodetect", "cm", null));
    }

    @Test
    public void purchasesAreUnpaidAndTheExitIsConfirmedByTheUser() throws Exception {
        initWith("specified", "cm", null);
        UnityPlayer.sentMessages.clear();
        // Two BuyProduct calls yield a single message. Its "1;unpaid gems_100" is the billing
        // SDK's RESULT_UNPAID code and info, since purchases are answered unpaid unless
        // setPaid(true) is called.
        AGTIap.BuyProduct("gems_100", "100 gems", null);
        AGTIap.BuyProduct("gems_100", "100 gems", "level;3");
        idle();
        assertEquals(asList("AGlucnTools.OnBuyComplete(1;unpaid gems_100)"), UnityPlayer.sentMessages);

        assertTrue(AGTIap.SdkIsExitSupported());
        assertTrue(AGTIap.SdkIsSoundEnabled());
        BillingSdk cm = BillingSdk.forCarrier("cm");
        int opened = cm.moreGamesOpened;
        AGTIap.SdkViewMoreGame();
        // SdkExitGame only shows the exit dialog, so no message is sent yet. cm.confirmExit()
        // posts the callback to the main looper, and after idle() Unity gets
        // OnSdkExitConfirmed(null).
        AGTIap.SdkExitGame();
        idle();
        assertEquals(opened + 1, cm.moreGamesOpened);
        assertEquals(1, UnityPlayer.sentMessages.size());
        cm.confirmExit();
        idle();
        assertEquals("AGlucnTools.OnSdkExitConfirmed(null)", UnityPlayer.sentMessages.get(1));

        // ct also supports exit but reports sound off, unlike cm.
        initWith("specified", "ct", null);
        assertTrue(AGTIap.SdkIsExitSupported());
        assertFalse(AGTIap.SdkIsSoundEnabled());
    }

    @Test
    public void agtUtilsReadsMetaDataAndShowsToasts() {
        Bundle metaData = new Bundle();
        metaData.putString("CHANNEL", "store-7");
        metaData.putInt("VERSION_CODE", 12);
        // The bundle set on this package info is what GetMetaDataValue reads. The int 12 comes
        // back as the string "12", and a missing key comes back as null.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = metaData;
        assertEquals("store-7", AGTUtils.GetMetaDataValue("CHANNEL"));
        assertEquals("12", AGTUtils.GetMetaDataValue("VERSION_CODE"));
        assertEquals(null, AGTUtils.GetMetaDataValue("MISSING"));
        AGTUtils.ShowToastMessage("Saved");
        idle();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void escapedParamsUnpackToWhatWasPacked() {
        String[] params = { "a;b", "c\\d", "" };
        // Escaping puts "\" before ";" and before "\". So "a;b" becomes a\;b, c\d becomes c\\d,
        // and the empty last element leaves a trailing ";".
        String packed = StringUtils.PackParamsString(params, ";", true);
        assertEquals("a\\;b;c\\\\d;", packed);
        assertEquals(asList(params), asList(StringUtils.UnpackParamsString(packed, ";", true)));
        // Without escaping, "\" is an ordinary character, so a\;b splits into "a\" and "b". With
        // escaping, a lone trailing "\" gives null, as does null input.
        assertEquals(asList("a\\", "b"), asList(StringUtils.UnpackParamsString("a\\;b", ";", false)));
        assertEquals(null, StringUtils.UnpackParamsString("a\\", ";", true));
        assertEquals(null, StringUtils.UnpackParamsString(null, ";", true));
        assertEquals(Collections.singletonList(""), asList(StringUtils.UnpackParamsString("", ";", false)));
    }
}
