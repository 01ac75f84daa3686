/*
 * Performs one UDP time exchange on port 123. requestTime sends a 48-byte client packet stamped
 * with local time, decodes the reply's timestamps, checks its header, and computes delay and clock
 * offset. Only on success does it store the offset, the estimated server time at receipt and the
 * elapsed-realtime reading at receipt, which the getters expose. Any failure returns false and
 * leaves those fields unchanged.
 */
package app.asset.util;

import android.os.SystemClock;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

public class NtpClient {
    public long clockOffset;
    public long ntpTime;
    public long referenceElapsedRealtime;

    public static class NtpException extends Exception {
        public NtpException(String str) {
            super(str);
        }
    }

    /**
     * Rejects a reply whose leap indicator is 3 (clock not synchronized), whose mode is neither 4
     * nor 5, whose stratum is 0 or above 15, or whose transmit timestamp decoded to zero.
     */
    public static void validateHeader(byte b, byte b2, int i, long j) throws NtpException {
        if (b == 3) {
            throw new NtpException(Base64DecryptUtils.decrypt(new byte[]{}, 153));
        } else if (b2 != 4 && b2 != 5) {
            final StringBuilder sb = new StringBuilder();
            sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 114));
            sb.append((int) b2);
            throw new NtpException(sb.toString());
        } else if (i == 0 || i > 15) {
            final StringBuilder sb2 = new StringBuilder();
            sb2.append(HexDecryptUtils.decrypt(new byte[]{}, 160));
            sb2.append(i);
            throw new NtpException(sb2.toString());
        } else if (j == 0) {
            throw new NtpException(HexDecryptUtils.decrypt(new byte[]{}, 32));
        }
    }

    public long getReferenceElapsedRealtime() {
        return this.referenceElapsedRealtime;
    }

    // 2208988800 is the number of seconds between 1900 (NTP epoch) and 1970 (Unix epoch)
    public final long readTimestamp(final byte[] bArr, final int i) {
        final long readUnsignedInt = readUnsignedInt(bArr, i);
        final long readUnsignedInt2 = readUnsignedInt(bArr, i + 4);
        // For example, seconds 2208988801 with fraction 0x80000000 gives 1000 +
        // 2147483648*1000/2^32 = 1500 ms. An all-zero field maps to 0 instead of a negative time.
        return (readUnsignedInt == 0 && readUnsignedInt2 == 0) ? 0 : (((readUnsignedInt2 * 1000) / 4294967296L) + ((readUnsignedInt - 2208988800L) * 1000));
    }

    public long getNtpTime() {
        return this.ntpTime;
    }

    public final void writeTimestamp(final byte[] buffer, int offset, long time) {
        if (time == 0) {
            Arrays.fill(buffer, offset, offset + 8, (byte) 0);
            return;
        }
        // For example, time 1500 gives seconds 1, NTP seconds 2208988801, and fraction 500 * 2^32
        // / 1000 = 0x80000000, written big-endian as 80 00 00 plus the last byte.
        long seconds = time / 1000L;
        long ntpSeconds = seconds + 2208988800L;
        buffer[offset++] = (byte) (int) (ntpSeconds >> 24);
        buffer[offset++] = (byte) (int) (ntpSeconds >> 16);
        buffer[offset++] = (byte) (int) (ntpSeconds >> 8);
        buffer[offset++] = (byte) (int) (ntpSeconds >> 0);
        long fraction = (time - seconds * 1000L) * 4294967296L / 1000L;
        buffer[offset++] = (byte) (int) (fraction >> 24);
        buffer[offset++] = (byte) (int) (fraction >> 16);
        buffer[offset++] = (byte) (int) (fraction >> 8);
        // lowest fraction byte is filled with random noise
        buffer[offset] = (byte) (int) (Math.random() * 255.0);
    }

    // reads four bytes as a big-endian unsigned 32-bit value
    public final long readUnsignedInt(byte[] buffer, int offset) {
        int b0 = buffer[offset];
        int b1 = buffer[offset + 1];
        int b2 = buffer[offset + 2];
        int b3 = buffer[offset + 3];
        // A byte with its top bit set is rebuilt as (b & 0x7f) + 128, so -1 reads as 255. The
        // result stays non-negative, e.g. FF FF FF FF gives 4294967295.
        return ((long) ((b0 & 0x80) == 128 ? (b0 & 0x7f) + 128 : b0) << 24)
                + ((long) ((b1 & 0x80) == 128 ? (b1 & 0x7f) + 128 : b1) << 16)
                + ((long) ((b2 & 0x80) == 128 ? (b2 & 0x7f) + 128 : b2) << 8)
                + ((b3 & 0x80) == 128 ? (b3 & 0x7f) + 128 : b3);
    }

    public long getClockOffset() {
        return this.clockOffset;
    }

    public boolean requestTime (final String str, final int i)
    {
        DatagramSocket datagramSocket = null;
        try
        {
            InetAddress inetAddress = InetAddress.getByName (str);
            datagramSocket = new DatagramSocket ();
            // Bounds the wait in receive to i milliseconds; a timeout throws and is reported as
            // false.
            datagramSocket.setSoTimeout (i);
            byte[] bArr = new byte[48];
            DatagramPacket datagramPacket = new DatagramPacket (bArr, bArr.length, inetAddress, 123);
            // leap indicator 0, version 3, mode 3 (client)
            bArr[0] = 27;
            long currentTimeMillis = System.currentTimeMillis ();
            long elapsedRealtime = SystemClock.elapsedRealtime ();
            writeTimestamp (bArr, 40, currentTimeMillis);
            datagramSocket.send (datagramPacket);
            datagramSocket.receive (new DatagramPacket (bArr, bArr.length));
            long responseElapsedRealtime = SystemClock.elapsedRealtime ();
            long elapsedRealtime2 = responseElapsedRealtime - elapsedRealtime;
            // Local receive time is estimated as send time plus the round trip measured on the
            // monotonic clock, not by a second wall-clock read.
            long j = currentTimeMillis + elapsedRealtime2;
            byte b = bArr[0];
            byte b2 = (byte) ((b >> 6) & 3);
            byte b3 = (byte) (b & 7);
            int i2 = bArr[1] & 255;
            // Offsets 24, 32 and 40 of the reply hold the echoed originate, server receive and
            // server transmit timestamps.
            long readTimestamp = readTimestamp (bArr, 24);
            long readTimestamp2 = readTimestamp (bArr, 32);
            long readTimestamp3 = readTimestamp (bArr, 40);
            validateHeader (b2, b3, i2, readTimestamp3);
            // Delay is the round trip minus server processing time. For example, with send 1000,
            // server receive 1600, transmit 1610 and round trip 40: receive is 1040, delay is 40 -
            // 10 = 30, and offset is ((1600 - 1000) + (1610 - 1040)) / 2 = 585.
            long j2 = elapsedRealtime2 - (readTimestamp3 - readTimestamp2);
            long j3 = ((readTimestamp2 - readTimestamp) + (readTimestamp3 - j)) / 2;
            LogUtils.debug (TimeSync.tag, Base64DecryptUtils.decrypt (new byte[]{}, 192) + inetAddress.toString () + HexDecryptUtils.decrypt (new byte[]{}, 108) + j2);
            LogUtils.debug (TimeSync.tag, HexDecryptUtils.decrypt (new byte[]{}, 5) + j2 + HexDecryptUtils.decrypt (new byte[]{}, 52) + HexDecryptUtils.decrypt (new byte[]{}, 103) + j3 + Base64DecryptUtils.decrypt (new byte[]{}, 175));
            this.clockOffset = j3;
            // In the example this gives 1040 + 585 = 1625, stored alongside the elapsed-realtime
            // reading taken at receipt.
            this.ntpTime = j + j3;
            this.referenceElapsedRealtime = responseElapsedRealtime;
            return true;
        }
        catch (Exception e)
        {
            LogUtils.debug (TimeSync.tag, HexDecryptUtils.decrypt (new byte[]{}, 165) + str + Base64DecryptUtils.decrypt (new byte[]{}, 243) + e.getMessage ());
            return false;
        }
        finally
        {
            // This runs on success and failure alike; the socket is null only when resolving the
            // host or creating the socket failed.
            if (datagramSocket != null)
            {
                datagramSocket.close ();
            }
        }
    }
}
