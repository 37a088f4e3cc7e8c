/*
 * Hands out SimpleDateFormat instances cached per thread and per pattern, all set to UTC. Each is
 * created on its first request, and later requests for the same pattern on the same thread get the
 * same object back.
 */
package com.mivorio.dev393814.app374311;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class DateFormatCache {
    private static final ThreadLocal<SoftReference<Map<String, SimpleDateFormat>>> formatCache =
            new SoftMapThreadLocal();

    public static SimpleDateFormat getDateFormat(String pattern, boolean localize) {
        Map<String, SimpleDateFormat> map = formatCache.get().get();
        // The soft reference can be cleared under memory pressure and then yields null; a new map
        // is installed and the formats are rebuilt on demand.
        if (map == null) {
            map = new HashMap<String, SimpleDateFormat>();
            formatCache.set(new SoftReference<Map<String, SimpleDateFormat>>(map));
        }
        SimpleDateFormat sdf = map.get(pattern);
        if (sdf == null) {
            // With localize, the default locale is used; otherwise Locale.US fixes the month and
            // day names.
            if (localize) {
                sdf = new SimpleDateFormat(pattern, Locale.getDefault());
            } else {
                sdf = new SimpleDateFormat(pattern, Locale.US);
            }
            // Every cached format parses and prints in UTC, whichever locale was chosen.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            map.put(pattern, sdf);
        }
        return sdf;
    }
}
