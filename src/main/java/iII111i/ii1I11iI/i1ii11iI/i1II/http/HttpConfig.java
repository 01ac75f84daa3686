/*
 * Holds the settings that HttpClientManager's constructor reads: three timeouts, 60 seconds each
 * by default, plus a header map that the client code here does not read.
 */
package iII111i.ii1I11iI.i1ii11iI.i1II.http;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpConfig {

    public int connectTimeout = 60;  //单位为秒

    public int readTimeout = 60;     //单位为秒

    public int writeTimeout = 60;    //单位为秒

    /**
     * LinkedHashMap keeps insertion order, so toString lists headers as added.
     */
    public Map<String,String> headers = new LinkedHashMap<>();

    @Override
    public String toString() {
        return HexDecryptUtils.decrypt(new byte[0], 108) +
                connectTimeout +
                Base64DecryptUtils.decrypt(new byte[0], 68) +
                headers +
                HexDecryptUtils.decrypt(new byte[0], 212) +
                readTimeout +
                Base64DecryptUtils.decrypt(new byte[0], 195) +
                writeTimeout +
                '}';
    }
}
