// Stand-in for com.dhxmgp.NativeConfig, a JNI config bridge (native library, not in the project).
// Values come from a map the host (or a test) fills; an unknown key answers "".
package com.dhxmgp;

import java.util.HashMap;
import java.util.Map;

public final class NativeConfig {
    public static final Map<String, String> values = new HashMap<>();

    public static String QVhacIg(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }
}
