// Stand-in for the string-hiding library's hex decoder. It decodes nothing and reads no byte:
// each hidden string comes back as "h" followed by its key.
package com.android.lib.string.decrypt;

public class HexDecryptUtils {
    public static String decrypt(byte[] data, int key) {
        return "h" + key;
    }
}
