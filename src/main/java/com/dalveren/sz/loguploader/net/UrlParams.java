/*
 * Builds parameter strings: a key-sorted key=value list, and a URL with appended query parameters.
 * Neither method URL-encodes keys or values.
 */
package com.dalveren.sz.loguploader.net;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UrlParams {

    /**
     * Sorting by key makes equal maps give equal strings, e.g. {b=2, a=1, ""=x} gives a=1&b=2.
     * Empty keys are skipped and the trailing & is cut, so an empty map gives "". A null map or an
     * exception while sorting gives null.
     */
    public static String joinSortedParams(HashMap<String, Object> params) {
        try {
            StringBuilder sb = new StringBuilder();
            List<Map.Entry<String, Object>> infoMappingList = new ArrayList<>(params.entrySet());
            Collections.sort(infoMappingList, (o1, o2) -> (o1.getKey()).compareTo(o2.getKey()));

            for (Map.Entry<String, Object> mapping : infoMappingList) {
                if ("".equals(mapping.getKey())) {
                    continue;
                }
                String key = mapping.getKey();
                Object val = mapping.getValue();
                sb.append(key);
                sb.append("=");
                sb.append(val);
                sb.append("&");
            }
            String joinStr = sb.toString();
            return joinStr.isEmpty() ? joinStr : joinStr.substring(0, joinStr.length() - 1);
        } catch (Exception e) {
            // do nothing
        }
        return null;
    }

    /**
     * Order follows HashMap iteration, not key order. Entries with a null key or value are left
     * out, and "?" goes before the first kept entry only.
     */
    public static String buildUrlWithParams(String url, HashMap<String, Object> queryParams) {
        boolean first = true;
        StringBuilder sb = new StringBuilder(url);
        for (String key : queryParams.keySet()) {
            // 禁止NPE
            if (key == null || queryParams.get(key) == null) {
                continue;
            }

            if (first) {
                first = false;
                sb.append("?");
            } else {
                sb.append("&");
            }
            sb.append(key).append("=").append(queryParams.get(key));
        }

        return sb.toString();
    }
}
