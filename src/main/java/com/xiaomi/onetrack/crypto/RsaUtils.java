/*
 * Encrypts byte arrays with an RSA public key, taken either from a Base64 string built into the
 * class or from X.509-encoded bytes the caller passes. Both public methods parse the key,
 * initialize a Cipher in encrypt mode and run doFinal in a single call. Any exception is logged
 * and null is returned, so callers must check for null. ConfigManager uses the embedded-key path
 * to wrap its per-request AES key.
 */
package com.xiaomi.onetrack.crypto;

import android.os.Build;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA工具类，提供RSA加密功能。
 */
public class RsaUtils {
    public static final String keyText = null;
    private static final String keyAlgorithm = null;
    private static final String cipherTransform = null;
    private static final String keyFormat = null;
    private static final String keyProvider = null;

    /**
     * 使用应用内置公钥加密数据
     * @param data 待加密数据
     * @return 加密后的数据, 失败返回null
     */
    public static byte[] encryptWithEmbeddedKey(byte[] data) throws Exception {
        try {
            // The embedded key goes through the Base64 parser, which picks its KeyFactory by
            // Android version.
            RSAPublicKey publicKey = parsePublicKeyFromBase64(Base64DecryptUtils.decrypt(new byte[]{}, 152));
            // Unlike encryptWithKey, this cipher is requested from an explicitly named provider.
            Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 3),
                    HexDecryptUtils.decrypt(new byte[]{}, 92));
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return cipher.doFinal(data);
        } catch (Exception e) {
            Logger.logError(Logger.formatTag(Base64DecryptUtils.decrypt(new byte[]{}, 103)),
                    Base64DecryptUtils.decrypt(new byte[]{}, 7), e);
        }
        // Reached only after an exception, despite the throws clause.
        return null;
    }

    private static RSAPublicKey parsePublicKey(byte[] keyBytes) throws Exception {
        KeyFactory keyFactory =  KeyFactory.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 108));
        // The cast throws ClassCastException if the bytes encode a non-RSA key; callers catch it
        // as a general Exception.
        return (RSAPublicKey)keyFactory.generatePublic(new X509EncodedKeySpec(keyBytes));
    }
    /**
     * 使用外部公钥加密数据
     * @param keyBytes 公钥数据
     * @param data 待加密数据
     * @return 加密后的数据, 失败返回null
     */
    public static byte[] encryptWithKey(byte[] keyBytes,byte[] data) {
        try {
            RSAPublicKey publicKey = parsePublicKey(keyBytes);
            // No provider is named here, so the platform's default choice applies.
            Cipher cipher = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 231));
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return cipher.doFinal(data);
        } catch (Exception e) {
            Logger.logError(HexDecryptUtils.decrypt(new byte[]{}, 80),
                    HexDecryptUtils.decrypt(new byte[]{}, 194), e);
        }
        return null;
    }

    private static RSAPublicKey parsePublicKeyFromBase64(String base64PublicKey) throws Exception {
        KeyFactory keyFactory;
        // From API level 28 on, the KeyFactory is requested without naming a provider; older
        // versions pass a provider name explicitly.
        if (Build.VERSION.SDK_INT >= 28) {
            keyFactory =  KeyFactory.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 239));
        } else {
            keyFactory =  KeyFactory.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 130),
                    Base64DecryptUtils.decrypt(new byte[]{}, 244));
        }

        // The string is Base64-decoded into X.509 SubjectPublicKeyInfo bytes before the factory
        // builds the key.
        return (RSAPublicKey)keyFactory.generatePublic(new X509EncodedKeySpec(CodecUtils.decodeBase64(base64PublicKey)));
    }
}
