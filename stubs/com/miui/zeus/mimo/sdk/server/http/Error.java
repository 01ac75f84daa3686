/*
 * Stand-in for the Xiaomi MiMo ad SDK's request error kinds (com.miui.zeus.mimo.sdk.server.http.Error),
 * which ship only inside the vendor AAR.
 */
package com.miui.zeus.mimo.sdk.server.http;

public enum Error {
    EXCEPTION, NULL_RESPONSE, INVALID_RESPONSE, SERVER, NO_CONTENT;

    public int value() {
        return ordinal();
    }
}
