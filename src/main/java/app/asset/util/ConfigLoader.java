/*
 * Locates and reads configuration text packaged with the app. extractAsset decrypts a packed asset
 * whose name comes from the channel digest, drops its trailing block and writes the rest under the
 * files directory as a zip, which readConfigText and readZipEntries then scan; when the asset or
 * zip is missing, the readers fall back to plain asset files. loadEntries picks one of three
 * sources once and keeps the choice in the static loadMode. Every path builds the name with
 * deriveFileName, so the extracted zip and its readers agree on it.
 */
package app.asset.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ConfigLoader {
    /**
     * readConfigText checks this flag; while it is false, each call extracts the asset before
     * reading.
     */
    public static boolean extracted = false;
    /**
     * 0 means no source is chosen yet; loadEntries sets one of the three constants below on first
     * use and keeps it for later calls, whatever name they pass.
     */
    public static int loadMode = 0;
    private static final int EXIST_ASSET = 1;
    private static final int EXIST_ZIP = 2;
    private static final int USE_RAW_NAME = 3;

    /**
     * Only runs aesDecrypt on raw cipher bytes; null input or a failed decrypt returns null.
     */
    public static byte[] decodeBase64(byte[] bData, String key){
        byte[] bRet = null;

        if(bData != null) {
            bRet = aesDecrypt(bData, key);
            if (bRet != null){
                new String(bRet);
            }
        }
        return bRet;
    }

    public static List<String> readAssetFiles(Context context, String sDir){
        String sRet = "";
        List<String> lRet = new ArrayList<String>();

        try {
            // Lists the asset directory without recursing; a missing or empty directory gives an
            // empty list rather than null.
            String[] files = context.getAssets().list(sDir);

            if (files != null && files.length > 0) {
                // 循环读取文件内容
                for (String filename : files) {
                    sRet = AssetUtils.readAsset(sDir + File.separator + filename, context);
                    // Files with empty text are skipped, so the list can be shorter than the
                    // directory listing.
                    if(!TextUtils.isEmpty(sRet)) {
                        lRet.add(sRet);
                    }
                }
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        String sT = Base64DecryptUtils.decrypt(new byte[]{}, 164) + sDir + HexDecryptUtils.decrypt(new byte[]{}, 53) + lRet;
        LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 82), sT);
        return lRet;
    }

    /**
     * Reads the first four bytes as a big-endian int: {0,0,1,2} gives 258. The array must hold at
     * least four bytes, and a leading byte of 0x80 or more makes the result negative.
     */
    public static int bytesToInt(byte[] bytes) {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            value +=
                    ((bytes[i] & 0xFF) << (8 * (3 - i)));
        }
        return value;
    }

    public static byte[] aesDecrypt(byte[] encryptedData, String key){
        byte[] bRet = null;

        try{
            // The padded key doubles as the IV.
            byte[] bKey = toKeyBytes(key);
            SecretKeySpec keyFactory = new SecretKeySpec(bKey, HexDecryptUtils.decrypt(new byte[]{}, 62));
            Cipher cipher = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 164));
            cipher.init(Cipher.DECRYPT_MODE, keyFactory, new IvParameterSpec(bKey));
            bRet = cipher.doFinal(encryptedData);
        }catch(Throwable e){
            e.printStackTrace();
            bRet = null;
        }
        return bRet;
    }

    public static List<String> readZipEntries(Context context, String nameRegex) {

        List<String> lRet = null;
        // The zip path is the files directory path with the derived name appended directly,
        // matching where extractAsset writes it.
        String fileName = deriveFileName(context);
        String filePath = context.getFilesDir().getAbsolutePath() + fileName;

        String str = HexDecryptUtils.decrypt(new byte[]{}, 59)+fileName+Base64DecryptUtils.decrypt(new byte[]{}, 249)+filePath;
        LogUtils.info(HexDecryptUtils.decrypt(new byte[]{}, 35), str);

        lRet = new ArrayList<String>();
        try {

            ZipFile zFile = new ZipFile(filePath);

            Enumeration<? extends ZipEntry> entries = zFile.entries();

            while(entries.hasMoreElements()) {
                ZipEntry fileEntry = entries.nextElement();

                if(fileEntry.isDirectory()) {
                    continue;
                }

                // A plain substring test, not a regular expression; loadEntries passes the name
                // plus a separator so only entries under that folder match.
                if(fileEntry.getName().contains(nameRegex)) {

                    Scanner scan = new Scanner(zFile.getInputStream(fileEntry));
                    StringBuilder sb = new StringBuilder();

                    while(scan.hasNextLine()) {
                        String line = scan.nextLine();
                        // Lines are joined without separators, so each entry becomes one string
                        // with its line breaks removed.
                        sb.append(line);
                    }
                    scan.close();

                    if(!TextUtils.isEmpty(sb.toString())) {
                        lRet.add(sb.toString());
                    }
                }
            }

            zFile.close();

            str = HexDecryptUtils.decrypt(new byte[]{}, 40);
            LogUtils.info(str, HexDecryptUtils.decrypt(new byte[]{}, 63) + lRet);

        }catch(Exception e) {
            e.printStackTrace();
            // Null means the zip could not be opened or read, unlike an empty list, which means
            // nothing matched.
            lRet = null;
        }
        return lRet;
    }

    /**
     * Same padding rule as AesHelper.padKey but encodes with the platform default charset; a null
     * key is caught and gives null, which then makes aesDecrypt fail and return null.
     */
    public static byte[] toKeyBytes(String sKey){
        byte[] bRet = null;

        try{
            byte[] bKey = sKey.getBytes();
            byte[] bValue = new byte[16];
            for(int i = 0; i < 16; i++){
                if(bKey.length > i) {
                    bValue[i] = bKey[i];
                }else {
                    bValue[i] = 0x30; //'0'
                }
            }

            bRet = bValue;

        }catch(Exception e){
            e.printStackTrace();
        }
        return bRet;
    }

    /**
     * The first character and the last three characters of the channel must be digits; their sum
     * sets how many leading hex characters of the channel digest are kept. For channel 5000123 the
     * sum is 5+1+2+3=11, so the name is the first 11 characters; a sum of 0 is raised to 5, and
     * the largest, 9+27=36, is cut to 32. A channel shorter than three characters, or with
     * non-digits in those places, throws.
     */
    public static String deriveFileName(Context context) {

        String sChannel = ChannelUtils.getChannel(context);
        String seed0 = sChannel.substring(0,1);
        String seed1 = sChannel.substring(sChannel.length() - 3, sChannel.length());


        int geneSum = Integer.valueOf(seed0);
        Integer.valueOf(seed1);

        // name length is the first digit plus the last three digits, clamped to 5..32
        for (int i = 0; i < seed1.length(); i++) {
            geneSum += Integer.valueOf(seed1.substring(i, i + 1));
        }

        int fileNameLen = geneSum < 5 ? 5 : geneSum > 32 ? 32 : geneSum;
        String encryptedPath = HashUtils.digestStringToHex(sChannel);
        String dirName = encryptedPath.substring(0, fileNameLen);

        return dirName;
    }

    static {
        ByteBuffer.allocate(8);
    }

    /**
     * Synchronized so concurrent calls to this method do not overlap their extraction and zip
     * reads.
     */
    public synchronized static String readConfigText(Context context, String configCachePath) {
        String sRet = "";

        String fileName = deriveFileName(context);

        if (TextUtils.isEmpty(fileName)) {
            LogUtils.info(HexDecryptUtils.decrypt(new byte[]{}, 58), Base64DecryptUtils.decrypt(new byte[]{}, 122));
        }

        // An alternative entry name derived from the requested path; an entry matching either form
        // is read.
        String assetPath = configCachePath.replaceAll(HexDecryptUtils.decrypt(new byte[]{}, 67), HexDecryptUtils.decrypt(new byte[]{}, 56));

        String sT = Base64DecryptUtils.decrypt(new byte[]{}, 209)+configCachePath +
                HexDecryptUtils.decrypt(new byte[]{}, 164)+assetPath;
        LogUtils.info(HexDecryptUtils.decrypt(new byte[]{}, 185), sT);

        // Extraction runs before the zip is opened so the read below sees the freshly written zip.
        if (!extracted) {
            extractAsset(context);
        }

        String filePath = context.getFilesDir().getAbsolutePath() + fileName;
        StringBuilder strBuildr = new StringBuilder();
        try {
            ZipFile zFile = new ZipFile(filePath);

            Enumeration<? extends ZipEntry> entries = zFile.entries();

            while(entries.hasMoreElements()) {
                ZipEntry fileEntry = entries.nextElement();
                if(fileEntry.getName().equals(configCachePath) || fileEntry.getName().equals(assetPath)) {
                    // Remembers the matched entry name so the asset fallback opens that name
                    // rather than the requested one.
                    configCachePath = fileEntry.getName();
                    Scanner scan = new Scanner(zFile.getInputStream(fileEntry));
                    while(scan.hasNextLine()) {
                        String line = scan.nextLine();
                        strBuildr.append(line);
                    }
                    scan.close();
                }
            }
            zFile.close();

            // No matching entry falls back to the asset at the same path, and the outer catch does
            // the same when the zip cannot be opened; if both fail the result is an empty string.
            if (TextUtils.isEmpty(strBuildr.toString())) {
                // fall back to the plain asset
                AssetManager assets = context.getAssets();
                StringBuilder assetBuilder = new StringBuilder();
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(assets.open(configCachePath)));
                    // The loop stops once the buffered stream reports no ready data, and lines are
                    // joined without separators.
                    while (reader.ready()) {
                        assetBuilder.append(reader.readLine());
                    }
                    sRet = assetBuilder.toString();
                    reader.close();
                } catch (IOException e) {
                }
            } else {
                sRet = strBuildr.toString();
            }
        }catch(Exception e) {
            e.printStackTrace();
            AssetManager assets = context.getAssets();
            StringBuilder assetBuilder = new StringBuilder();
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(assets.open(configCachePath)));
                while (reader.ready()) {
                    assetBuilder.append(reader.readLine());
                }
                sRet = assetBuilder.toString();
                reader.close();
            } catch (IOException e1) {
            }
        }

        return sRet;
    }

    /**
     * Returns the full decrypted bytes, trailer included, or null on any error, including a
     * missing asset or a failed decrypt, which surfaces as an exception at bytes.length.
     */
    public static byte[] extractAsset(Context context) {

        byte[] bRet = null;

        String fileName = deriveFileName(context);
        if (TextUtils.isEmpty(fileName)) {
            LogUtils.info(HexDecryptUtils.decrypt(new byte[]{}, 112), Base64DecryptUtils.decrypt(new byte[]{}, 38));
        }

        try {
            InputStream assetFstream = context.getAssets().open(fileName);
            // available() is taken as the whole asset size, and a single read is expected to fill
            // the buffer.
            byte[] bytes = new byte[assetFstream.available()];
            assetFstream.read(bytes);
            String key = Base64DecryptUtils.decrypt(new byte[]{}, 0);
            bytes = decodeBase64(bytes, key);

            // the last 4 bytes hold the length of a trailing block that is not written out
            byte[] sLen = new byte[4];
            for(int i = 0; i < 4; i++){
                sLen[i] = bytes[bytes.length - 4 + i];
            }

            // With 1000 decrypted bytes whose last four read 96, the zip keeps the first 900,
            // since the 4-byte length field is also removed; a trailer larger than the data gives
            // a negative size and throws.
            int slen = bytesToInt(sLen);
            byte[] zip = new byte[bytes.length - 4 - slen];
            for(int i = 0; i < zip.length; i++){
                zip[i] = bytes[i];
            }
            String destFilePath = context.getFilesDir().getAbsolutePath() + fileName;
            File f = new File(destFilePath);

            if(!f.exists()){
                f.createNewFile();
            }
            // false truncates any earlier zip instead of appending to it.
            FileOutputStream outStream = new FileOutputStream(destFilePath, false);

            byte[] buffer = zip;
            outStream.write(buffer, 0, buffer.length);
            outStream.flush();
            outStream.close();
            bRet = bytes;
        }catch(Exception e) {
            bRet = null;
        }

        return bRet;
    }

    public static List<String> loadEntries(Context context, String nameRegex) {

        List<String> lsRes = null;
        String fileName = deriveFileName(context);
        String str = HexDecryptUtils.decrypt(new byte[]{}, 49)+loadMode+HexDecryptUtils.decrypt(new byte[]{}, 15)+fileName+
                Base64DecryptUtils.decrypt(new byte[]{}, 14)+nameRegex;
        LogUtils.info(HexDecryptUtils.decrypt(new byte[]{}, 85), str);
        // The packed asset's presence wins. Otherwise lookup, which returns the name unchanged
        // when it has no mapping, decides: a mapped name reads its mapped asset directory, and an
        // unmapped one uses the name itself as the directory.
        if(loadMode == 0) {
            try {
                context.getAssets().open(fileName);
                loadMode = EXIST_ZIP;
            } catch (Exception e) {
                String cfgPath = ConfigStore.getInstance(context).lookup(nameRegex);
                String cfgPath1 = Base64DecryptUtils.decrypt(new byte[]{}, 7) + cfgPath;
                LogUtils.info(Base64DecryptUtils.decrypt(new byte[]{}, 155), cfgPath1);
                if(TextUtils.equals(nameRegex,  ConfigStore.getInstance(context).lookup(nameRegex))) {
                    loadMode = USE_RAW_NAME;
                }else {
                    loadMode = EXIST_ASSET;
                }
            }
        }

        if(loadMode == EXIST_ZIP) {
            // Only the zip mode can return null, when the zip cannot be read; the asset modes
            // return a list that may be empty.
            lsRes = readZipEntries(context, nameRegex + File.separator);
        }else if(loadMode == EXIST_ASSET) {
            lsRes = readAssetFiles(context, ConfigStore.getInstance(context).lookup(nameRegex));
        }else if (loadMode == USE_RAW_NAME) {
            lsRes = readAssetFiles(context, nameRegex);
        }

        return lsRes;
    }

}
