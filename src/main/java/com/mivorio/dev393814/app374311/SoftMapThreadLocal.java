/*
 * ThreadLocal whose initial value, created on a thread's first get, is a soft reference to a new
 * empty map from pattern to SimpleDateFormat; DateFormatCache replaces the map if the reference is
 * cleared.
 */
package com.mivorio.dev393814.app374311;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

final class SoftMapThreadLocal extends ThreadLocal<SoftReference<Map<String, SimpleDateFormat>>> {
    @Override
    protected final SoftReference<Map<String, SimpleDateFormat>> initialValue() {
        return new SoftReference<Map<String, SimpleDateFormat>>(
                new HashMap<String, SimpleDateFormat>());
    }
}
