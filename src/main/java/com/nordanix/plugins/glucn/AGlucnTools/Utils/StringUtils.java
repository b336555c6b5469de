package com.nordanix.plugins.glucn.AGlucnTools.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class StringUtils {

    private static final char ESCAPE = '\\';

    public static boolean IsNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    // Join params with sep. With escape, the escape character and sep inside each param are
    // escaped, so UnpackParamsString(..., true) gives the params back.
    public static String PackParamsString(String[] params, String sep, boolean escape) {
        if (params == null || sep == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < params.length; i++) {
            if (i > 0) {
                sb.append(sep);
            }
            String param = params[i];
            if (escape) {
                param = param.replace(String.valueOf(ESCAPE), "" + ESCAPE + ESCAPE).replace(sep, ESCAPE + sep);
            }
            sb.append(param);
        }
        return sb.toString();
    }

    // Split str on sep. With escape, only unescaped seps split and each part is unescaped; a
    // dangling escape character gives null.
    public static String[] UnpackParamsString(String str, String sep, boolean escape) {
        if (str == null || IsNullOrEmpty(sep)) {
            return null;
        }
        if (!escape) {
            return str.split(Pattern.quote(sep), -1);
        }
        List<String> parts = new ArrayList<String>();
        StringBuilder cur = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c == ESCAPE) {
                if (++i == str.length()) {
                    return null;
                }
                cur.append(str.charAt(i));
            } else if (str.startsWith(sep, i)) {
                parts.add(cur.toString());
                cur.setLength(0);
                i += sep.length() - 1;
            } else {
                cur.append(c);
            }
        }
        parts.add(cur.toString());
        return parts.toArray(new String[parts.size()]);
    }
}
