package com.nordanix.plugins.astats.kontagent;

import com.nordanix.plugins.astats.utils.Base64;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class KontagentUtils {

    /*
     * Keys passed through as-is; all other keys are packed into 'data'
     */
    static private final Collection<String> STANDARD_KEYS = new HashSet<String>(
            Arrays.asList("st1", "st2", "st3", "v", "l", "data", "tu", "n", "s"));

    /**
     * This function filters the parameters and creates the data field as needed.
     * 
     * @param params the receive parameters
     * @return return a new Map containing the modified parameters
     */
    public static Map<String, String> prepareParameters(Map<String, String> params) {
        // The incoming "data" is remembered so that only a value rebuilt from extra keys gets
        // encoded. A caller's own "data" with no extras passes through as given.
        String prevData = null;
        if (params != null) {
            prevData = params.get("data");
        }

        // filter the parameters and add the data if needed
        Map<String, String> ret = filterParameters(params);

        // encode the ret.data value
        if (ret != null) {
            String data = ret.get("data");
            if (data != null) {
                // Example: {"st1":"a","x":"1"} filters to {"st1":"a","data":"{\"x\":\"1\"}"}, and
                // the data value is then replaced by its Base64 form.
                if (!data.equals(prevData)) {
                    String encodedData = encodeData(data);
                    ret.put("data", encodedData);
                }
            }
        }

        return ret;
    }

    /**
     * Filters out unauthorized parameters from the specified map. If there were unauthorized
     * parameters, this function will add/update the 'data' value with the JSON-formatted data of
     * the unauthorized parameters, if they parameters were added (note, the values of the extra
     * parameters will be converted to string w/out checking whether or not they are strings.
     * 
     * @param params receive parameters which we'll filter
     * @return new map which contains the original values with only the authorized keys.
     */
    public static Map<String, String> filterParameters(Map<String, String> params) {
        // Null or empty input is returned as is, not copied.
        Map<String, String> ret = params;
        if (params != null && params.size() != 0) {
            int dataCount = 0;
            String dataJson = "{";

            ret = new HashMap<String, String>();
            // Key order inside the JSON follows HashMap iteration order, so it is not fixed.
            for (Map.Entry<String, String> pair : params.entrySet()) {
                if (STANDARD_KEYS.contains(pair.getKey())) {
                    ret.put(pair.getKey(), pair.getValue());
                }
                else {
                    if (dataCount > 0) {
                        dataJson += ",";
                    }
                    dataJson += "\"" + pair.getKey() + "\":\"" + pair.getValue() + "\"";
                    dataCount++;
                }
            }
            dataJson += "}";
            if (dataCount > 0) {
                // When any extra key exists, this overwrites a "data" value copied from the input.
                ret.put("data", dataJson);
            }
        }

        return ret;
    }

    /**
     * Encodes data as Base64 of its UTF-8 bytes
     * 
     * @param data The data string to be encoded
     * @return The encoded string
     */
    public static String encodeData(String data) {
        byte[] bytes = null;

        try {
            bytes = data.getBytes("UTF-8");
        }
        catch (Exception e) {
            /* ignore the error and just assume we don't have any special characters */
        }

        return Base64.encode(bytes);
    }
}
