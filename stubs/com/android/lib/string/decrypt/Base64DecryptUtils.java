// Stand-in for the string-hiding library's Base64 decoder. It decodes nothing and reads no byte:
// each hidden string comes back as "b" followed by its key.
package com.android.lib.string.decrypt;

public class Base64DecryptUtils {
    public static String decrypt(byte[] data, int key) {
        return "b" + key;
    }
}
