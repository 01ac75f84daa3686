package com.xiaomi.onetrack.crypto;

import static org.junit.Assert.*;

import android.app.Application;

import com.xiaomi.onetrack.TrackLoopback;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.util.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J5: the token exchange. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CryptoConfigManagerTest {

    @Test
    public void tokenExchangeStopsOnTheHiddenKeyAlgorithmBeforeAnyRequest() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication(), "app-1");
        try (TrackLoopback server = new TrackLoopback("{}")) {
            System.setProperty(AppInfo.KEY_BASE_URL, server.url("/token"));
            try {
                String[] tokens = ConfigManager.getInstance().getTokens();
                assertEquals("", tokens[0]);
                assertEquals("", tokens[1]);
                assertTrue(server.requests.isEmpty());
            } finally {
                System.clearProperty(AppInfo.KEY_BASE_URL);
            }
        }
    }

    @Test
    public void failedDecryptToStringGivesNull() {
        // the cipher name is hidden, so decryption fails as with a wrong key
        assertNull(AesCipherUtils.decryptBase64ToString("AAAA", "k"));
        assertNull(AesCipherUtils.decryptHexToString("00", "k"));
    }
}
