// Stand-in for the native configuration library behind com.dhxmgp.NativeConfig (a JNI .so, not in the project).
// Values come from VALUES (empty unless a run or test puts some); an unknown key answers null.
package com.dhxmgp;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NativeConfig {
    public static final Map<String, String> VALUES = new ConcurrentHashMap<>();

    public static String resolveConfig(String key) { return key == null ? null : VALUES.get(key); }

    public static String QVhacIg(String key) { return key == null ? null : VALUES.get(key); }
}
