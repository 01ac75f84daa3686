package app.core.packer.reader;

import android.content.Context;

import org.json.JSONObject;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Reads the channel written into the APK Signing Block (pair id 0x71777777, a JSON object with a
 * "channel" field). "" when the APK has no such block.
 */
public final class ApkChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final long APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L;
    private static final long APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L;

    public static String getChannel(Context context) {
        try (RandomAccessFile apk = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            byte[] value = findPair(apk, CHANNEL_BLOCK_ID);
            if (value == null) return "";
            return new JSONObject(new String(value, StandardCharsets.UTF_8)).optString("channel", "");
        } catch (Exception e) {
            return "";
        }
    }

    static byte[] findPair(RandomAccessFile apk, int id) throws Exception {
        long eocd = findEocd(apk);
        if (eocd < 0) return null;
        ByteBuffer eocdBuf = read(apk, eocd + 16, 4);
        long cdOffset = eocdBuf.getInt() & 0xffffffffL;
        if (cdOffset < 32) return null;
        ByteBuffer footer = read(apk, cdOffset - 24, 24);
        long blockSize = footer.getLong();
        if (footer.getLong() != APK_SIG_BLOCK_MAGIC_LO || footer.getLong() != APK_SIG_BLOCK_MAGIC_HI) return null;
        long start = cdOffset - blockSize - 8;
        if (start < 0) return null;
        ByteBuffer pairs = read(apk, start + 8, (int) (blockSize - 24));
        while (pairs.remaining() >= 12) {
            long len = pairs.getLong();
            if (len < 4 || len > pairs.remaining()) return null;
            int pairId = pairs.getInt();
            if (pairId == id) {
                byte[] v = new byte[(int) (len - 4)];
                pairs.get(v);
                return v;
            }
            pairs.position(pairs.position() + (int) (len - 4));
        }
        return null;
    }

    private static long findEocd(RandomAccessFile apk) throws Exception {
        long len = apk.length();
        for (long p = len - 22; p >= Math.max(0, len - 22 - 0xffff); p--) {
            apk.seek(p);
            if (Integer.reverseBytes(apk.readInt()) == 0x06054b50) return p;
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile apk, long pos, int n) throws Exception {
        byte[] b = new byte[n];
        apk.seek(pos);
        apk.readFully(b);
        return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
    }
}
