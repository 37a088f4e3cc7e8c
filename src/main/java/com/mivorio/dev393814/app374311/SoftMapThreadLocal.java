package com.mivorio.dev393814.app374311;

import java.lang.ref.SoftReference;
import java.util.HashMap;

final class SoftMapThreadLocal extends ThreadLocal {
    @Override
    protected final Object initialValue() {
        // Each thread starts with its own empty, softly held map.
        return new SoftReference(new HashMap());
    }
}
