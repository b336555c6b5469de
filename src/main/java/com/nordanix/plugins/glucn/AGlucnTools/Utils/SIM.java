/*
 * Maps the SIM's operator code from TelephonyManager to "cm", "cu" or "ct", the keys that
 * GlucnIapManager.CreateInstance takes. Anything else gives SP_UNKNOWN.
 */
package com.nordanix.plugins.glucn.AGlucnTools.Utils;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Arrays;
import java.util.List;

public class SIM {

    public static final String SP_UNKNOWN = "unknown";

    // SIM operators (MCC and MNC) of each service provider.
    private static final List<String> CHINA_MOBILE = Arrays.asList("46000", "46002", "46004", "46007", "46008");
    private static final List<String> CHINA_UNICOM = Arrays.asList("46001", "46006", "46009");
    private static final List<String> CHINA_TELECOM = Arrays.asList("46003", "46005", "46011");

    // Get the SIM's service provider: "cm", "ct", "cu", or SP_UNKNOWN.
    public static String GetSPType(Activity activity) {
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // An operator in none of the three lists gives SP_UNKNOWN, and so does null, since
        // contains(null) is false. The lists share no code, so the order of the checks changes no
        // result.
        String operator = tm.getSimOperator();
        if (CHINA_MOBILE.contains(operator)) {
            return "cm";
        } else if (CHINA_UNICOM.contains(operator)) {
            return "cu";
        } else if (CHINA_TELECOM.contains(operator)) {
            return "ct";
        }
        return SP_UNKNOWN;
    }
}
