/*
 * Asymmetric encryption and decryption of strings with a key pair kept in the Android KeyStore.
 * Both public methods are synchronized, load a KeyStore and call ensureKeyPair first, which
 * creates a pair only when the alias it checks is absent. Creation goes through
 * KeyPairGeneratorSpec on API 18 to 22 and through reflection on API 23 and above; below API 18
 * nothing is created. Encryption uses the certificate's public key and returns Base64 text, and
 * decryption uses the private key to reverse it. Key-creation errors are only logged, so a missing
 * pair shows up later as a null result or a cipher exception.
 */
package com.xiaomi.onetrack.crypto;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;

/**
 * 基于Android KeyStore中的密钥对进行非对称加解密，支持Android 4.3及以上版本
 */
public class KeyStoreCipher {
    /**
     * Computed once at class load by readEmptyString; AesCipherUtils.sortedDigest also appends it
     * to its input.
     */
    public static final String emptyString = readEmptyString();

    private static final String keyStoreProvider = HexDecryptUtils.decrypt(new byte[]{}, 44);
    private static final String rsaTransform = Base64DecryptUtils.decrypt(new byte[]{}, 52);
    private static final String keyAlias = HexDecryptUtils.decrypt(new byte[]{}, 22);
    private static final String keyPairAlgorithm = HexDecryptUtils.decrypt(new byte[]{}, 230);

    /**
     * The store must be loaded before any alias lookup, since an unloaded KeyStore throws
     * KeyStoreException when queried.
     */
    public static synchronized String encryptWithKeyStore(Context context, String input) throws Exception {
        Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 10));
        KeyStore keyStore = KeyStore.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 148));
        keyStore.load(null);

        ensureKeyPair(context, keyStore);

        Certificate certificate = keyStore.getCertificate(Base64DecryptUtils.decrypt(new byte[]{}, 161));
        // A missing certificate, for example when creation was skipped below API 18 or failed,
        // makes this return null rather than throw.
        if (certificate != null) {
            cipher.init(Cipher.ENCRYPT_MODE, certificate.getPublicKey());
            byte[] rawBytes = cipher.doFinal(input.getBytes(HexDecryptUtils.decrypt(new byte[]{}, 251)));
            // Base64.DEFAULT inserts line breaks, and decryptWithKeyStore decodes with the same
            // flag.
            return Base64.encodeToString(rawBytes, Base64.DEFAULT);
        }
        return null;
    }

    /**
     * There is no null check here: a missing alias makes getKey return null, cipher.init then
     * fails, and the exception reaches the caller through the throws clause.
     */
    public static synchronized String decryptWithKeyStore(Context context, String encryptedInput) throws Exception {
        Cipher cipher = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 106));
        KeyStore keyStore = KeyStore.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 188));
        keyStore.load(null);

        ensureKeyPair(context, keyStore);

        PrivateKey privateKey = (PrivateKey)keyStore.getKey(HexDecryptUtils.decrypt(new byte[]{}, 132), null);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        byte[] encodedBytes = Base64.decode(encryptedInput, Base64.DEFAULT);
        byte[] decodedBytes = cipher.doFinal(encodedBytes);
        return new String(decodedBytes, Base64DecryptUtils.decrypt(new byte[]{}, 59));
    }

    /**
     * Decodes an empty byte array with a named charset; an unsupported charset is logged and the
     * result falls back to "".
     */
    private static String readEmptyString() {
        String emptyString = "";
        try {
            emptyString = new String(new byte[]{}, Base64DecryptUtils.decrypt(new byte[]{}, 160));
        } catch (Exception e) {
            Logger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 54), e.getMessage());
            emptyString = "";
        }
        return emptyString;
    }

    /**
     * Only checks whether the alias exists, so an existing pair is reused unchanged; any
     * Throwable, including reflection and linkage errors, is caught and only logged.
     */
    private static void ensureKeyPair(Context context, KeyStore keyStore) {
        try {
            if (!keyStore.containsAlias(HexDecryptUtils.decrypt(new byte[]{}, 227))) {
                // KeyStore-backed pair generation needs API 18, so older devices return here
                // without a key.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    return;
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    generateKeyPairCompat(context);
                } else {
                    generateKeyPairReflective();
                }
            }
        } catch (Throwable e) {
            Logger.logThrowable(HexDecryptUtils.decrypt(new byte[]{}, 51), Base64DecryptUtils.decrypt(new byte[]{}, 57), e);
        }
    }

    /**
     * The spec carries a certificate valid from now until one calendar year later, with serial
     * number 1337; generateKeyPair stores the pair in the provider's store, so its return value is
     * not kept.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private static void generateKeyPairCompat(Context context) throws KeyStoreException, NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        Calendar startDate = new GregorianCalendar();
        Calendar endDate = new GregorianCalendar();
        endDate.add(Calendar.YEAR, 1);

        KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                .setAlias(Base64DecryptUtils.decrypt(new byte[]{}, 177))
                .setSubject(new X500Principal(HexDecryptUtils.decrypt(new byte[]{}, 121)))
                .setSerialNumber(BigInteger.valueOf(1337L))
                .setStartDate(startDate.getTime())
                .setEndDate(endDate.getTime()).build();

        KeyPairGenerator generator = KeyPairGenerator.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 135), Base64DecryptUtils.decrypt(new byte[]{}, 56));
        generator.initialize(spec);
        generator.generateKeyPair();
    }

    // Builds the key pair spec through reflection on API 23 and above
    private static void generateKeyPairReflective() throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, InvalidAlgorithmParameterException, NoSuchProviderException, NoSuchAlgorithmException, LinkageError {
        // Builds the spec entirely by run-time lookups: a builder is constructed from an alias
        // string and a purpose mask, two string-array setters are invoked on it, and a no-argument
        // method returns the spec.
        Class<?> kps = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 177));
        if (kps == null) return;

        Constructor<?> builderConstructor = kps.getConstructor(String.class, int.class);
        Class<?> kpps = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 123));
        // Two static int fields are read and OR-ed into one mask for the builder constructor, so
        // the key is created with both purposes.
        int purposeSign = kpps.getDeclaredField(Base64DecryptUtils.decrypt(new byte[]{}, 26)).getInt(null);
        int purposeEncrypt = kpps.getDeclaredField(Base64DecryptUtils.decrypt(new byte[]{}, 31)).getInt(null);

        Object builder = builderConstructor.newInstance(HexDecryptUtils.decrypt(new byte[]{}, 2), purposeSign | purposeEncrypt);

        // The (Object) cast passes the String[] as a single argument; without it, invoke would
        // spread the array into separate varargs arguments.
        kps.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 76), String[].class).invoke(builder, (Object) new String[]{
                (String) (kpps.getDeclaredField(Base64DecryptUtils.decrypt(new byte[]{}, 186)).get(null)),
                (String) (kpps.getDeclaredField(Base64DecryptUtils.decrypt(new byte[]{}, 41)).get(null))});
        kps.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 107), String[].class).invoke(
                builder,
                (Object) new String[]{(String) (kpps.getDeclaredField(Base64DecryptUtils.decrypt(new byte[]{}, 206)).get(null))});

        // The spec comes back as Object and is later passed where an AlgorithmParameterSpec
        // parameter is expected.
        Object spec = kps.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 114)).invoke(builder);

        Class<?> kpgs = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 105));
        if (kpgs
                != null) {
            Method method = kpgs.getMethod(
                    Base64DecryptUtils.decrypt(new byte[]{}, 115),
                    new Class[]{String.class, String.class});
            // Invoked with a null receiver, so it is a static factory that takes two string names
            // and returns the KeyPairGenerator used below.
            KeyPairGenerator kpg = (KeyPairGenerator) method.invoke(null, new Object[]{Base64DecryptUtils.decrypt(new byte[]{}, 9), HexDecryptUtils.decrypt(new byte[]{}, 148)});
            Method method2 = kpgs.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 140), new Class[]{AlgorithmParameterSpec.class});

            // The generator is given the built spec before generateKeyPair, which stores the new
            // pair in the key store; the returned pair object is not kept.
            method2.invoke(kpg, new Object[]{spec});
            kpg.generateKeyPair();
        }
    }

}
