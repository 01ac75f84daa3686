/*
 * Holds key-value settings parsed from a channel-specific config file. The singleton's constructor
 * finds the file with buildPath, reads it through ConfigLoader.readConfigText, decodes it with
 * Base64Codec and splits each line into a key and a value. Plain entries go into values, and
 * prefixed entries go into groupedValues under the last plain key. lookup and resolve return the
 * key itself when nothing matches, while findGroupValue returns an empty string.
 */
package app.asset.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;

public class ConfigStore {
   public HashMap<String, String> values;
   /**
    * Maps a group name to its own map of prefixed keys to values.
    */
   public HashMap<String, HashMap> groupedValues;
   public static ConfigStore instance;
   public static final String logTag;

   static {
      logTag = HexDecryptUtils.decrypt(new byte[]{}, 150);
   }

   /**
    * Built on the first call from the context passed then; later contexts are ignored.
    */
   public static ConfigStore getInstance(Context context) {
      if (instance == null) {
         instance = new ConfigStore(context);
      }
      return instance;
   }


   /**
    * Returning the key itself on a miss lets callers such as ConfigLoader.loadEntries detect an
    * unmapped name by equality.
    */
   public String lookup(String key) {

      if (values.containsKey(key)) {
         return values.get(key);
      } else {
         return key;
      }
   }


   public String resolve(String key, boolean exactMatch) {
      String str = Base64DecryptUtils.decrypt(new byte[]{}, 165)+key+HexDecryptUtils.decrypt(new byte[]{}, 167)+exactMatch;
      LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 56), str);
      // The loose path returns the first pattern whose first two split parts equal the key's;
      // HashMap order is unspecified, so when several patterns share those parts, which one wins
      // is not fixed.
      if (!exactMatch) {
         for (String pattern : values.keySet()) {
            if (pattern.contains(HexDecryptUtils.decrypt(new byte[]{}, 3)) && key.contains(Base64DecryptUtils.decrypt(new byte[]{}, 108)) ) {
               String str2 = Base64DecryptUtils.decrypt(new byte[]{}, 25)+pattern;
               LogUtils.trace(HexDecryptUtils.decrypt(new byte[]{}, 34), str2);
               String[] keyparts = key.split(HexDecryptUtils.decrypt(new byte[]{}, 130));
               String[] patparts = pattern.split(HexDecryptUtils.decrypt(new byte[]{}, 108));
               if (keyparts.length >= 2 && patparts.length >= 2) {
                  if (keyparts[0].equals(patparts[0]) && keyparts[1].equals(patparts[1])) {
                     return values.get(pattern);
                  }
               }
            }
         }
         return key;
      } else {
         if (values.containsKey(key)) {
            return values.get(key);
         } else {
            return key;
         }
      }
   }


   /**
    * A key matches when it contains key as a substring, and the first found in HashMap order wins;
    * empty arguments or an unknown group give an empty string.
    */
   public String findGroupValue(String group, String key) {
      String mappedValue = "";
      if (TextUtils.isEmpty(group) || TextUtils.isEmpty(key)) {
         return mappedValue;
      } else if (!groupedValues.containsKey(group)) {
         return mappedValue;
      } else {
         HashMap<String, String> groupValues = groupedValues.get(group);
         for (String sKey : groupValues.keySet()) {
            if (sKey.contains(key)) {
               mappedValue = groupValues.get(sKey);
               break;
            }
         }
         return mappedValue;
      }
   }


   /**
    * A null context returns an empty string without calling the loader.
    */
   public static String decryptConfig(String cachePath, Context context) {
      if (null == context) {
         return "";
      }
      return ConfigLoader.readConfigText(context, cachePath);
   }


   public ConfigStore(Context context) {
      values = new HashMap<String, String>();
      groupedValues = new HashMap<String, HashMap>();
      LogUtils.trace(logTag, HexDecryptUtils.decrypt(new byte[]{}, 212)+buildPath(ChannelUtils.getChannel(context)));
      String configData = decryptConfig(buildPath(ChannelUtils.getChannel(context)), context);
      // The file text is decoded by Base64Codec before it is parsed.
      byte[] decoded =  Base64Codec.decode(configData);
      configData = new String(decoded);

      if (!TextUtils.isEmpty(configData)) {
         String currentGroup = "";
         BufferedReader bReader = new BufferedReader(new InputStreamReader(
                 new ByteArrayInputStream(configData.getBytes(Charset.forName(HexDecryptUtils.decrypt(new byte[]{}, 112)))),
                 Charset.forName(HexDecryptUtils.decrypt(new byte[]{}, 91))));

         try {
            while (bReader.ready()) {
               String line = bReader.readLine();

               if (TextUtils.isEmpty(line)) {
                  continue;
               }
               String[] parts = line.split(HexDecryptUtils.decrypt(new byte[]{}, 49));
               // Lines that do not split into exactly two parts are skipped, so a value containing
               // the separator is dropped.
               if (parts == null || parts.length != 2) {
                  continue;
               }
               // entries with this prefix belong to the group of the last plain entry
               if (parts[0].startsWith(HexDecryptUtils.decrypt(new byte[]{}, 249)) && currentGroup != "") {
                  HashMap<String, String> subMap = groupedValues.containsKey(currentGroup) ? groupedValues.get(currentGroup) :
                          new HashMap<String, String>();
                  // The group map is put back each time, which registers a new map on the group's
                  // first entry.
                  groupedValues.put(currentGroup, subMap);
                  subMap.put(parts[0], parts[1]);
               } else {
                  // Matching text is stripped from both key and value, and the cleaned key becomes
                  // the group for the prefixed lines that follow.
                  currentGroup = parts[0].replaceAll(HexDecryptUtils.decrypt(new byte[]{}, 4), "");
                  values.put(currentGroup, parts[1].replaceAll(HexDecryptUtils.decrypt(new byte[]{}, 152), ""));
               }
            }
            LogUtils.trace(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 138)+values.size() );
         } catch (IOException readerException) {
         }
      } else {
         LogUtils.trace(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 44));
      }
   }

   /**
    * Splits the channel digest into a nested path: a digest starting 3fa9 gives 3/f/a9 and the
    * rest; the digest needs at least two characters.
    */
   public final String buildPath(String sChannel) {

      String seed = HashUtils.digestToHex(sChannel);
      String path = seed.substring(0, 1) + File.separator + seed.substring(1, 2) + File.separator +
              seed.substring(2);
      return path;
   }

}
