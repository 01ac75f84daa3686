/*
 * Turns text or bytes into a lowercase digest string by running a message digest and formatting
 * the result as a number. hashString handles null input and encoding, then passes the bytes to
 * toMd5Hex. toMd5Hex returns an empty string whenever digesting or formatting fails.
 */
package app.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.math.BigInteger;
import java.security.MessageDigest;

public final class Md5Util {
   static {
      HexDecryptUtils.decrypt(new byte[]{(byte)14},62);
      HexDecryptUtils.decrypt(new byte[]{(byte)102},87);
      Base64DecryptUtils.decrypt(new byte[]{},160);
      HexDecryptUtils.decrypt(new byte[]{(byte)78},125);
      HexDecryptUtils.decrypt(new byte[]{(byte)-30},214);
      HexDecryptUtils.decrypt(new byte[]{(byte)41},28);
      HexDecryptUtils.decrypt(new byte[]{(byte)-40},238);
      HexDecryptUtils.decrypt(new byte[]{(byte)-118},189);
      Base64DecryptUtils.decrypt(new byte[]{},94);
      Base64DecryptUtils.decrypt(new byte[]{},168);
      HexDecryptUtils.decrypt(new byte[]{(byte)58},91);
      Base64DecryptUtils.decrypt(new byte[]{},165);
      HexDecryptUtils.decrypt(new byte[]{(byte)-8},155);
      Base64DecryptUtils.decrypt(new byte[]{},222);
      HexDecryptUtils.decrypt(new byte[]{(byte)30},123);
      Base64DecryptUtils.decrypt(new byte[]{},174);
   }

   public static String hashString(String source) {
      if (source == null) {
         // Null input hashes the same as an empty string.
         source = "";
      }

      // getBytes uses the platform default charset, so the same text must encode the same way
      // wherever hashes are compared.
      return toMd5Hex(source.getBytes());
   }

   public static String toMd5Hex(byte[] data) {
      BigInteger number;
      try {
         MessageDigest digest = MessageDigest.getInstance(Base64DecryptUtils.decrypt(new byte[]{},100));
         digest.update(data);
         // Signum 1 makes the digest bytes a non-negative number even when the first byte has its
         // high bit set.
         number = new BigInteger(1, digest.digest());
      } catch (Exception e) {
         // An unavailable algorithm name yields an empty string rather than an exception.
         return "";
      }

      String format = Base64DecryptUtils.decrypt(new byte[]{},49);
      String result;
      try {
         result = String.format(format, number);
      } catch (Exception e) {
         result = "";
      }

      return result.toLowerCase();
   }
}
