/*
 * Produces a random identifier by hashing the string form of a new random UUID.
 */
package app.util;

import java.util.UUID;

public final class RandomIdGenerator {
    public static String generateRandomId() {
        return Md5Util.hashString(UUID.randomUUID().toString());
    }
}
