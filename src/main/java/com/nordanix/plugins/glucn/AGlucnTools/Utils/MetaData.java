/*
 * Reads the app's manifest meta-data. A missing key, no meta-data at all, or an unknown package
 * gives null, and an unknown package is also logged as an error.
 */
package com.nordanix.plugins.glucn.AGlucnTools.Utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MetaData {

    // Get a meta-data value of the app's manifest as a string, or null.
    public static String GetValue(Context context, String name) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Object value = ai.metaData == null ? null : ai.metaData.get(name);
            // Any type of value comes back through toString, so an int of 5 gives "5".
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            Debug.e("MetaData.GetValue: " + e.toString());
            return null;
        }
    }
}
