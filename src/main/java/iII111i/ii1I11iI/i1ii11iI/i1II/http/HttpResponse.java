/*
 * Mutable result filled in by HttpClientManager with the status code, the message and either a
 * text body or raw bytes; any field that a failed call leaves unset keeps its default.
 */
package iII111i.ii1I11iI.i1ii11iI.i1II.http;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class HttpResponse {

    /**
     * The default of 500 makes a response that was never filled read as a server error, not a
     * success.
     */
    public int code = 500;

    public String message = "";

    public String body = "";

    /**
     * Set only by getSyncWithParams; null after text calls.
     */
    public byte[] bytes;

    /**
     * No shown code sets this; it only appears in toString.
     */
    public long timestamp = 0;

    public byte[] getBytes() {
        return bytes;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getBody() {
        return body;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return HexDecryptUtils.decrypt(new byte[0], 145) +
                body + '\'' +
                HexDecryptUtils.decrypt(new byte[0], 234) +
                code +
                HexDecryptUtils.decrypt(new byte[0], 231) +
                timestamp +
                Base64DecryptUtils.decrypt(new byte[0], 103) +
                message + '\'' +
                '}';
    }
}
